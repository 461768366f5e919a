package app.di

import app.waste.sync.SiteRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * SiteRepository takes siteDao and remoteRepository, looked up in the scope passed as
 * p1.
 */
internal object SandiaSiteDefinition : Function2<Scope, DefinitionParameters, SiteRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SiteRepository {
       return SiteRepository(
           siteDao = p1.get(),
           remoteRepository = p1.get()
       )
    }

}
