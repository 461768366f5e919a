package di.core

/** Optional callbacks. */
data class Callbacks<T>(
    val onClose: ((T) -> Unit)? = null
)
