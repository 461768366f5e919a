/*
 * Keys a class by its full name, plus "::" and the qualifier value when present.
 */
package di.core

import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

fun keyOf(clazz: KClass<*>, qualifier: Qualifier?): String =
    qualifier?.value?.let { "${clazz.getFullName()}::$it" } ?: clazz.getFullName()
