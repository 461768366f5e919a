/*
 * Reads DrumToManifest rows live, as a list read on the calling thread or as one row by wm021, and
 * inserts or deletes them.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.DrumToManifest

@Dao
interface DrumToManifestDao {

    @Query("SELECT * FROM DrumToManifest")
    fun getLive(): LiveData<List<DrumToManifest>>

    /**
     * This runs on the caller's thread because it is not suspend, so Room refuses it on the main
     * thread unless the database allows main-thread queries.
     */
    @Query("SELECT * FROM DrumToManifest")
    fun getList(): MutableList<DrumToManifest>

    @Query("SELECT * FROM DrumToManifest WHERE wm021 = :id")
    suspend fun getById(id: String): DrumToManifest?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(drumToManifest: DrumToManifest): Long

    @Delete
    suspend fun delete(drumToManifest: DrumToManifest)
}
