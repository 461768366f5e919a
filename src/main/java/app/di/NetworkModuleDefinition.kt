package app.di

import com.fasterxml.jackson.databind.ObjectMapper

object NetworkModuleDefinition : (q7.a_2) -> Unit {
    override fun invoke(moduleDsl: q7.a_2) {
        // Each definition is saved as a single instance in the module's root scope.
        val clientScope = moduleDsl.b()
        // Both flags are false, the same as the mapper below and CoreModuleDefinition.
        val clientOptions = moduleDsl.d(false, false)
        clientScope.g(
            n7.a_2(clientScope, r6.v_2::class, null, HttpClientDefinition, n7.e_2.Single, emptyList(), clientOptions)
        )

        // The mapper gets its own b() and d() values, not the client's.
        val mapperScope = moduleDsl.b()
        val mapperOptions = moduleDsl.d(false, false)
        mapperScope.g(
            n7.a_2(mapperScope, ObjectMapper::class, null, ObjectMapperDefinition, n7.e_2.Single, emptyList(), mapperOptions)
        )
    }
}
