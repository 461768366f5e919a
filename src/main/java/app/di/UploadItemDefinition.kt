/*
 * Produces an UploadItemRepository from an UploadItemDao and a SandiaUploadItemDao resolved in the
 * Koin scope; it takes no repository dependencies.
 */
package app.di

import app.waste.sync.UploadItemRepository
import com.talnelin.waste.model.dao.SandiaUploadItemDao
import com.talnelin.waste.model.dao.UploadItemDao
import org.koin.core.definition.Definition

val UploadItemDefinition: Definition<UploadItemRepository> = {
    UploadItemRepository(
        dao = get<UploadItemDao>(),
        sandiaDao = get<SandiaUploadItemDao>()
    )
}
