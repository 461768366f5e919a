/*
 * Reads Building rows as id/text pairs for selection, filtered or not, maps a name back to its id,
 * and inserts Building rows.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.Building

@Dao
interface BuildingDao {

    @Query(
        "SELECT wm60 as id, wm61 as text FROM Building WHERE wm60 LIKE '%' || :filter || '%' " +
                "OR wm61 LIKE '%' || :filter || '%' ORDER BY wm60"
    )
    suspend fun getListFiltered(filter: String): MutableList<Building>

    @Query("SELECT wm60 as id, wm61 as text FROM Building ORDER BY wm60")
    suspend fun getList(): MutableList<Building>

    /**
     * Returns null when no row has that name. If several rows share it, Room returns the id from
     * the first row the query yields.
     */
    @Query("SELECT wm60 FROM Building WHERE wm61 = :name")
    suspend fun getIdByName(name: String): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(building: Building): Long
}
