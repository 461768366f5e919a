package app.di

import app.waste.sync.SandiaSiteRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * SandiaSiteRepository takes sandiaSiteDao and remoteRepository, looked up in the scope passed as
 * p1.
 */
internal object SandiaSiteDefinition : Function2<Scope, DefinitionParameters, SandiaSiteRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SandiaSiteRepository {
       return SandiaSiteRepository(
           sandiaSiteDao = p1.get(),
           remoteRepository = p1.get()
       )
    }

}
