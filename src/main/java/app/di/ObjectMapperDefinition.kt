/*
 * Builds the Kotlin-aware Jackson mapper that NetworkModuleDefinition registers once; with
 * FAIL_ON_UNKNOWN_PROPERTIES off, {"id":1,"extra":2} maps to a class with only id instead of
 * throwing.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

object ObjectMapperDefinition : (Scope, DefinitionParameters) -> ObjectMapper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ObjectMapper = jacksonObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
}
