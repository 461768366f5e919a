/*
 * Builds the OkHttpClient that NetworkModuleDefinition registers as a Single, shared by
 * LoginRepository and MapRepository; connect, read and write each time out after 60 seconds.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object HttpClientDefinition : (Scope, DefinitionParameters) -> OkHttpClient {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()
}
