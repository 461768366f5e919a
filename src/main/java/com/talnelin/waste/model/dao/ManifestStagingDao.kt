/*
 * Keeps manifestStaging rows, looked up by drum. It offers one-off and live reads of the table,
 * insert and delete, and a query for the rows in a session that are still unsubmitted.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.ManifestStaging

@Dao
interface ManifestStagingDao {
    @Query("SELECT * FROM manifestStaging")
    suspend fun getList(): List<ManifestStaging>

    @Query("SELECT * FROM manifestStaging")
    fun getLive(): LiveData<List<ManifestStaging>>

    /**
     * Gives null when no row has this drum.
     */
    @Query("SELECT * FROM manifestStaging WHERE manifestStagingDrum = :drum")
    suspend fun getById(drum: String): ManifestStaging?

    @Insert
    suspend fun insert(manifestStaging: ManifestStaging): Long

    @Delete
    suspend fun delete(manifestStaging: ManifestStaging)

    /**
     * A row with a NULL secondaryTag fails the <> test, so it is left out as well as the rows
     * tagged shipTag.
     */
    @Query("SELECT * FROM manifestStaging WHERE sessionTag = :session AND secondaryTag <> :shipTag AND submitSequence IS NULL")
    suspend fun getDrumsNotSubmittedBySessionAndShipTag(session: String, shipTag: String): List<ManifestStaging>
}
