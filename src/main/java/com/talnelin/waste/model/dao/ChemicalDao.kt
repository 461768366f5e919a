/*
 * Reads CHEMICAL rows as id/text pairs sorted by wm263, either all of them or filtered, and
 * inserts Chemical rows.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.Chemical

@Dao
interface ChemicalDao {
    /**
     * The filter checks only wm263, so a value that appears only in wm262 finds nothing.
     */
    @Query(
        "SELECT wm262 as id, wm263 as text FROM CHEMICAL WHERE wm263 LIKE '%' || :filter || '%'" +
                " ORDER BY wm263"
    )
    suspend fun getListFiltered(filter: String): MutableList<Chemical>

    @Query(
        "SELECT wm262 as id, wm263 as text FROM CHEMICAL ORDER BY wm263"
    )
    suspend fun getList(): MutableList<Chemical>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(chemical: Chemical): Long
}
