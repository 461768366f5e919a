/*
 * Reads DRUMToLocation rows live, as a list or as one row by wm791, and inserts or deletes
 * DrumToLocation rows.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.DrumToLocation

@Dao
interface DrumToLocationDao {

    @Query("SELECT * FROM DRUMToLocation")
    fun getLive(): LiveData<List<DrumToLocation>>

    @Query("SELECT * FROM DRUMToLocation")
    suspend fun getList(): MutableList<DrumToLocation>

    /**
     * The id may be null, but = against null matches nothing, so a null id returns null.
     */
    @Query("SELECT * FROM DRUMToLocation WHERE wm791 = :id")
    suspend fun getById(id: String?): DrumToLocation?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(drumToLocation: DrumToLocation): Long

    @Delete
    suspend fun delete(drumToLocation: DrumToLocation)
}
