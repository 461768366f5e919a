/*
 * Holds the last-saved drum record. loadLastSavedDrum reads it once and may return null,
 * liveLastSavedDrum exposes the DAO's observable form, and saveLastSavedDrum inserts a new one.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.SandiaLastSavedDrumDao
import com.talnelin.waste.model.entity.SandiaLastSavedDrum

class LastSavedDrumRepository(private val lastSavedDrumDao: SandiaLastSavedDrumDao) {

    suspend fun loadLastSavedDrum() : SandiaLastSavedDrum? {
        return lastSavedDrumDao.get()
    }

    val liveLastSavedDrum = lastSavedDrumDao.getLive()

    suspend fun saveLastSavedDrum(lastSavedDrum: SandiaLastSavedDrum) {
        lastSavedDrumDao.insert(lastSavedDrum)
    }
}
