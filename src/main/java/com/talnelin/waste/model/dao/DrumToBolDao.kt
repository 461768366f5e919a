/*
 * Reads DrumToBOL rows live, as a list or as one row by wm791, and inserts or deletes DrumToBol
 * rows.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.DrumToBol

@Dao
interface DrumToBolDao {

    @Query("SELECT * FROM DrumToBOL")
    fun getLive(): LiveData<List<DrumToBol>>

    @Query("SELECT * FROM DrumToBOL")
    suspend fun getList(): MutableList<DrumToBol>

    /**
     * Returns null when no row has that wm791. If several rows match, Room returns the first one
     * the query yields.
     */
    @Query("SELECT * FROM DrumToBOL WHERE wm791 = :id")
    suspend fun getById(id: String): DrumToBol?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(drumToBol: DrumToBol): Long

    @Delete
    suspend fun delete(drumToBol: DrumToBol)
}
