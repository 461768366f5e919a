/*
 * Reads every Distance row and inserts Distance rows with REPLACE.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.Distance

@Dao
interface DistanceDao {

    /**
     * DISTINCT over all columns drops only rows that are identical in every column.
     */
    @Query("SELECT DISTINCT * FROM Distance")
    suspend fun getList(): MutableList<Distance>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(distance: Distance): Long
}
