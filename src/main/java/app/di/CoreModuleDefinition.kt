package app.di

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module

object CoreModuleDefinition : (Module) -> Unit {
    override fun invoke(moduleDsl: Module) {
        // Each definition is saved as a single instance in the module's root scope.
        val contextScope = moduleDsl.rootScope
        // Both flags are false, and the second registration repeats these settings.
        val contextOptions = moduleDsl.makeOptions(false, false)
        contextScope.save(
            BeanDefinition(contextScope, PreferencesStore::class, null, ContextServiceDefinition, Kind.Single, emptyList(), contextOptions)
        )

        // Each registration takes its own rootScope and makeOptions values.
        val secondScope = moduleDsl.rootScope
        val secondOptions = moduleDsl.makeOptions(false, false)
        secondScope.save(
            BeanDefinition(secondScope, InternetChecker::class, null, SecondServiceDefinition, Kind.Single, emptyList(), secondOptions)
        )
    }
}
