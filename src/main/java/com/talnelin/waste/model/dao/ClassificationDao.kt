/*
 * Lists distinct Classification id/text pairs sorted by id, and inserts Classification rows.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.Classification

@Dao
interface ClassificationDao {

    /**
     * DISTINCT drops only rows that are equal in both columns, so one id with two texts still
     * gives two entries.
     */
    @Query("SELECT DISTINCT wm18 as id, wm19 as text FROM Classification ORDER BY wm18")
    suspend fun getList(): MutableList<Classification>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(classification: Classification): Long
}
