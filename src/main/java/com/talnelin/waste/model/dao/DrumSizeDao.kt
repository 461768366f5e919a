/*
 * Reads DrumSize id/text pairs sorted by id, either all of them or filtered, and inserts DrumSize
 * rows.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.DrumSize

@Dao
interface DrumSizeDao {

    /**
     * The filter matches wm134 or wm135. SQLite LIKE ignores ASCII case, so upper- and lower-case
     * input find the same rows.
     */
    @Query(
        "SELECT wm134 as id, wm135 as text FROM DrumSize WHERE wm134 LIKE '%' || :filter || '%' " +
                "OR wm135 LIKE '%' || :filter || '%' ORDER BY wm134"
    )
    suspend fun getListFiltered(filter: String): MutableList<DrumSize>

    @Query("SELECT wm134 as id, wm135 as text FROM DrumSize ORDER BY wm134")
    suspend fun getList(): MutableList<DrumSize>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(drumSize: DrumSize): Long
}
