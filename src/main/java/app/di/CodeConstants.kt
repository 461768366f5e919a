package app.di

private val firstCode = 52

private val secondCode = 53

/**
 * Accessors only; the values stay private to this file.
 */
fun getFirstCode(): Int {
    return firstCode
}

fun getSecondCode(): Int {
    return secondCode
}

/**
 * The same codes for callers that name them through the object, as properties or as calls.
 */
object CodeConstants {
    @get:JvmName("firstCode") val firstCode: Int get() = app.di.getFirstCode()
    @get:JvmName("secondCode") val secondCode: Int get() = app.di.getSecondCode()
    fun getFirstCode(): Int = app.di.getFirstCode()
    fun getSecondCode(): Int = app.di.getSecondCode()
}
