/*
 * Builds an UploadDrumRepository from two DAOs only, an UploadDrumDao and a SandiaUploadDrumDao,
 * and resolves neither the local nor the remote repository.
 */
package app.di

import app.waste.sync.UploadDrumRepository
import com.talnelin.waste.model.dao.SandiaUploadDrumDao
import com.talnelin.waste.model.dao.UploadDrumDao
import org.koin.core.definition.Definition

val UploadDrumDefinition: Definition<UploadDrumRepository> = {
    UploadDrumRepository(
        dao = get<UploadDrumDao>(),
        sandiaDao = get<SandiaUploadDrumDao>()
    )
}
