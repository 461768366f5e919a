package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.ManifestDrum

@Dao
interface ManifestDrumDao {
    @Query("SELECT * FROM manifest_drum")
    suspend fun getList(): List<ManifestDrum>

    /**
     * Caller adds any wildcards; a bare value matches only the whole sequence, ignoring ASCII
     * case.
     */
    @Query("SELECT * FROM manifest_drum WHERE sequence LIKE :filter")
    suspend fun getListFilteredBySequence(filter: String): List<ManifestDrum>

    @Insert
    suspend fun insert(manifestDrum: ManifestDrum): Long

}
