/*
 * Reads and inserts unit rows; the imported entity Unit shadows kotlin.Unit in this file.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.Unit

@Dao
interface UnitDao {
    @Query("SELECT * FROM unit")
    suspend fun getList(): List<Unit>

    @Insert
    suspend fun insert(unit: Unit): Long

}
