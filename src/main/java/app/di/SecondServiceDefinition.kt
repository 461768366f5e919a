package app.di

import android.content.Context

object SecondServiceDefinition : (u7.a_2, r7.a_2) -> SecondService {
    /**
     * Parameters are ignored; the service is built from the scope's Context.
     */
    override fun invoke(scope: u7.a_2, parameters: r7.a_2): SecondService = SecondService(
        scope.g(Context::class, null, null)
    )
}
