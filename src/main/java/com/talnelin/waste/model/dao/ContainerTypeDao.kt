/*
 * Lists distinct ContainerTypes id/text pairs sorted by id, and inserts ContainerType rows.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.ContainerType

@Dao
interface ContainerTypeDao {

    /**
     * Rows that repeat both columns collapse into one entry, but an id with differing texts still
     * appears more than once.
     */
    @Query("SELECT DISTINCT wm139 as id, wm140 as text FROM ContainerTypes ORDER BY wm139")
    suspend fun getList(): MutableList<ContainerType>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(containerType: ContainerType): Long
}
