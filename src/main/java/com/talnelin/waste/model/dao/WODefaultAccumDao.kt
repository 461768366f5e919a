/*
 * Reads the wo_default_accum rows for one employee and inserts new rows.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.WODefaultAccum

@Dao
interface WODefaultAccumDao {
    /**
     * userId is the current user's employee id, matched exactly.
     */
    @Query("SELECT * FROM wo_default_accum WHERE employeeId = :userId")
    suspend fun getList(userId: String): List<WODefaultAccum>

    /**
     * Returns the new rowid; a duplicate key aborts the insert.
     */
    @Insert
    suspend fun insert(woDefaultAccum: WODefaultAccum): Long

}
