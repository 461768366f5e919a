package app.di

import okhttp3.OkHttpClient
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import com.fasterxml.jackson.databind.ObjectMapper

object NetworkModuleDefinition : (Module) -> Unit {
    override fun invoke(moduleDsl: Module) {
        // Each definition is saved as a single instance in the module's root scope.
        val clientScope = moduleDsl.rootScope
        // Both flags are false, the same as the mapper below and CoreModuleDefinition.
        val clientOptions = moduleDsl.makeOptions(false, false)
        clientScope.save(
            BeanDefinition(clientScope, OkHttpClient::class, null, HttpClientDefinition, Kind.Single, emptyList(), clientOptions)
        )

        // The mapper gets its own rootScope and makeOptions values, not the client's.
        val mapperScope = moduleDsl.rootScope
        val mapperOptions = moduleDsl.makeOptions(false, false)
        mapperScope.save(
            BeanDefinition(mapperScope, ObjectMapper::class, null, ObjectMapperDefinition, Kind.Single, emptyList(), mapperOptions)
        )
    }
}
