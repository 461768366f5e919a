/*
 * Reads BOL rows as id/text pairs from wm226 and wm227, either all of them or filtered, sorted by
 * id, and inserts Bol rows.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.Bol

@Dao
interface BolDao {

    /**
     * There is no GROUP BY, so duplicate ids each give their own row. The filter matches either
     * column.
     */
    @Query(
        "SELECT wm226 as id, wm227 as text FROM BOL WHERE wm226 LIKE '%' || :filter || '%' " +
                "OR wm227 LIKE '%' || :filter || '%' ORDER BY wm226"
    )
    suspend fun getListFiltered(filter: String): MutableList<Bol>

    @Query("SELECT wm226 as id, wm227 as text FROM BOL ORDER BY wm226")
    suspend fun getList(): MutableList<Bol>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(bol: Bol): Long
}
