/*
 * Reads Facility rows as id/text pairs, with wc22 as id and wc21 as text, sorted by wc21, and
 * inserts Facility rows.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.Facility

@Dao
interface FacilityDao {

    /**
     * Only wc21 is searched, so a value found only in wc22 returns nothing.
     */
    @Query(
        "SELECT wc22 as id, wc21 as text FROM Facility WHERE wc21 LIKE '%' || :filter || '%' ORDER BY wc21"
    )
    suspend fun getListFiltered(filter: String): MutableList<Facility>

    @Query("SELECT wc22 as id, wc21 as text FROM Facility ORDER BY wc21")
    suspend fun getList(): MutableList<Facility>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(epa: Facility): Long
}
