/*
 * Koin definition that wraps the resolved SandiaLastSavedDrumDao in a LastSavedDrumRepository and
 * takes no remote dependency.
 */
package app.di

import com.talnelin.waste.model.dao.SandiaLastSavedDrumDao
import org.koin.core.definition.Definition
import app.waste.sync.LastSavedDrumRepository

val lastSavedDrumDefinition: Definition<LastSavedDrumRepository> = {
    LastSavedDrumRepository(get<SandiaLastSavedDrumDao>())
}
