/*
 * Inserts markers, returning each new rowid, and exposes the whole marker table as live data.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.Marker

@Dao
interface MarkerDao {
    @Insert
    suspend fun insert(marker: Marker): Long

    @Query("SELECT * FROM marker")
    fun getLive(): LiveData<List<Marker>>

}
