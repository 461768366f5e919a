/*
 * Keeps string-keyed values, by default in a ConcurrentHashMap; setProperty replaces existing
 * keys.
 */
package di.core

import java.util.concurrent.ConcurrentHashMap

/** Simple properties holder. */
data class Properties(val data: MutableMap<String, Any> = ConcurrentHashMap()) {
    fun <T> setProperty(key: String, value: T) { data[key] = value as Any }
}
