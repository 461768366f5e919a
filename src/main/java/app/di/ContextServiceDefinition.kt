package app.di

import android.content.Context

object ContextServiceDefinition : (u7.a_2, r7.a_2) -> ContextService {
    /**
     * Parameters are ignored; the service is built from the scope's Context.
     */
    override fun invoke(scope: u7.a_2, parameters: r7.a_2): ContextService = ContextService(
        scope.g(Context::class, null, null)
    )
}
