/*
 * Reads EPA rows as id/text pairs from wm133 and wm131, either all of them or filtered, and
 * inserts Epa rows.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.Epa

@Dao
interface EpaDao {

    /**
     * The filter matches wm133 or wm131 as a substring. Rows are ordered by wm033, which the query
     * does not return.
     */
    @Query(
        "SELECT wm133 as id, wm131 as text FROM EPA WHERE wm133 LIKE '%' || :filter || '%' " +
                "OR wm131 LIKE '%' || :filter || '%' ORDER BY wm033"
    )
    suspend fun getListFiltered(filter: String): MutableList<Epa>

    @Query("SELECT wm133 as id, wm131 as text FROM EPA ORDER BY wm033")
    suspend fun getList(): MutableList<Epa>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(epa: Epa): Long
}
