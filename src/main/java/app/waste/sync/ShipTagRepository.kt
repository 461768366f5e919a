/*
 * Mirrors the employee lookups for ship tags: downloads go through RemoteRepository, and local
 * lists come from ShipTagDao, either in full or filtered by substring.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.ShipTagDao
import com.talnelin.waste.model.entity.ShipTag
import com.talnelin.waste.repository.RemoteRepository

class ShipTagRepository(private val shipTagDao: ShipTagDao, private val remoteRepository: RemoteRepository) {

    suspend fun downloadShipTags(useSearch: Boolean, setupShipTagText: String): String {
        // When useSearch is false, the text is ignored and an empty string is passed.
        return if (useSearch)
            remoteRepository.downloadShipTags(setupShipTagText)
        else
            remoteRepository.downloadShipTags("")
    }

    suspend fun loadShipTags(): List<ShipTag> {
        return shipTagDao.getList()
    }

    suspend fun filterShipTags(useSearch: Boolean, setupShipTagText: String): List<ShipTag> {
        // If useSearch is true but the text is empty, this returns the full list.
        return if (useSearch && setupShipTagText.isNotEmpty())
            searchShipTags(setupShipTagText)
        else
            loadShipTags()
    }

    suspend fun searchShipTags(setupShipTagText: String): List<ShipTag> {
        // Adds % on both sides, so "A1" is sent as "%A1%".
        return shipTagDao.getListFiltered("%$setupShipTagText%")
    }
}
