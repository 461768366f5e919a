/*
 * Reads accumulation entries as id/text pairs for pick lists from two tables, Accumulations and
 * SatAccumulation, each with a full and a substring-filtered query, and inserts Accum rows.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.Accum

@Dao
interface AccumDao {

    /**
     * GROUP BY wm3 keeps one row per id, and SQLite picks which row of the group gives the text.
     * The filter matches either column, and a % or _ in it acts as a wildcard.
     */
    @Suppress("AndroidUnresolvedRoomSqlReference")
    @Query(
        "SELECT wm3 as id, wm14 as text FROM Accumulations WHERE wm3 LIKE '%' || :filter || '%' OR wm14 LIKE '%' || :filter || '%'" +
                " GROUP BY wm3 ORDER BY wm3"
    )
    suspend fun getListFiltered(filter: String): MutableList<Accum>

    @Suppress("AndroidUnresolvedRoomSqlReference")
    @Query("SELECT wm3 as id, wm14 as text FROM Accumulations GROUP BY wm3 ORDER BY wm3")
    suspend fun getList(): MutableList<Accum>

    /**
     * Same shape as the filtered query above, over sf2 and sf3 of SatAccumulation.
     */
    @Suppress("AndroidUnresolvedRoomSqlReference")
    @Query(
        "SELECT sf2 as id, sf3 as text FROM SatAccumulation WHERE sf2 LIKE '%' || :filter || '%' OR sf3 LIKE '%' || :filter || '%'" +
                " GROUP BY sf2 ORDER BY sf2"
    )
    suspend fun getListFilteredSatellite(filter: String): MutableList<Accum>

    @Suppress("AndroidUnresolvedRoomSqlReference")
    @Query("SELECT sf2 as id, sf3 as text FROM SatAccumulation GROUP BY sf2 ORDER BY sf2")
    suspend fun getListSatellite(): MutableList<Accum>

    /**
     * REPLACE removes any row that clashes on a unique key before inserting, and the result is the
     * new rowid.
     */
    @Suppress("AndroidUnresolvedRoomSqlReference")
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(accum: Accum): Long
}
