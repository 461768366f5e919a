package app.di

object CoreModuleDefinition : (q7.a_2) -> Unit {
    override fun invoke(moduleDsl: q7.a_2) {
        // Each definition is saved as a single instance in the module's root scope.
        val contextScope = moduleDsl.b()
        // Both flags are false, and the second registration repeats these settings.
        val contextOptions = moduleDsl.d(false, false)
        contextScope.g(
            n7.a_2(contextScope, ContextService::class, null, ContextServiceDefinition, n7.e_2.Single, emptyList(), contextOptions)
        )

        // Each registration takes its own b() and d() values.
        val secondScope = moduleDsl.b()
        val secondOptions = moduleDsl.d(false, false)
        secondScope.g(
            n7.a_2(secondScope, SecondService::class, null, SecondServiceDefinition, n7.e_2.Single, emptyList(), secondOptions)
        )
    }
}
