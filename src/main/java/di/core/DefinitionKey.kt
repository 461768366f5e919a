package di.core

import kotlin.reflect.KClass
import di.ext.typeName
import di.qualifier.Qualifier

/**
 * A qualifier value gives "Type::value"; a null qualifier or null value gives the bare type name.
 */
fun keyOf(clazz: KClass<*>, qualifier: Qualifier?): String =
    qualifier?.value?.let { "${typeName(clazz)}::$it" } ?: typeName(clazz)
