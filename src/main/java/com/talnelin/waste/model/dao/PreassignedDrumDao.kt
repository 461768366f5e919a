/*
 * Holds preassigned drums as live data with single-row inserts. delete takes no argument and
 * empties the whole table.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.PreassignedDrum

@Dao
interface PreassignedDrumDao {
    @Query("SELECT * FROM preassignedDrum")
    fun getLive(): LiveData<List<PreassignedDrum>>

    @Insert
    suspend fun insert(preassignedDrum: PreassignedDrum): Long

    @Query("DELETE FROM preassignedDrum")
    suspend fun delete()
}
