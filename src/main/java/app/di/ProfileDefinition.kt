/*
 * Builds ProfileUseCase from four positional scope lookups. Koin resolves each one by the type the
 * constructor expects in that slot and ignores p2.
 */
package app.di

import app.waste.sync.ProfileUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfileDefinition : Function2<Scope, DefinitionParameters, ProfileUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ProfileUseCase {
        return ProfileUseCase(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get()
        )
    }
}
