package app.di

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

object ObjectMapperDefinition : (u7.a_2, r7.a_2) -> ObjectMapper {
    /**
     * Extra JSON properties are skipped rather than throwing, so input with added fields still
     * parses.
     */
    override fun invoke(scope: u7.a_2, parameters: r7.a_2): ObjectMapper = jacksonObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
}
