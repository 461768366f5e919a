/*
 * Koin module that registers the repositories as singletons. Five are bound to definition values,
 * and RemoteRepository and LocalRepository are built inline from container dependencies.
 */
package app.di

import com.talnelin.waste.repository.DeleteRepository
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.LoginRepository
import com.talnelin.waste.repository.MapInfoRepository
import com.talnelin.waste.repository.MapRepository
import com.talnelin.waste.repository.RemoteRepository
import com.talnelin.waste.repository.UserRepository
import org.koin.dsl.module

val repositoryModule = module {
    single<LoginRepository>(definition = LoginRepositoryDefinition)
    single<UserRepository>(definition = UserRepositoryDefinition)
    single<DeleteRepository>(definition = DeleteRepositoryDefinition)
    single<MapInfoRepository>(definition = MapInfoRepositoryDefinition)
    single<MapRepository>(definition = MapRepositoryDefinition)
    // Each untyped get() infers its type from the matching constructor parameter, so these twelve
    // arguments resolve by position. In a container that loads this module, every
    // get<RemoteRepository>() receives this one shared instance.
    single { RemoteRepository(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // LocalRepository takes 45 dependencies, each inferred by position. Its single instance is
    // created on the first request and reused after that.
    single {
        LocalRepository(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
}
