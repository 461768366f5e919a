/*
 * Reads CAS rows as pick-list entries whose text is wm394 and wm395 joined by a space, filtered or
 * not, sorted by wm395, and inserts Cas rows.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.Cas

@Dao
interface CasDao {

    /**
     * If either column is null, SQLite makes the joined text null. The filter checks the two
     * columns separately.
     */
    @Query(
        "SELECT  wm394 as id, (wm394 || ' ' || wm395) as text FROM CAS WHERE wm394 LIKE '%' || :filter || '%' " +
                "OR wm395 LIKE '%' || :filter || '%' ORDER BY wm395"
    )
    suspend fun getListFiltered(filter: String): MutableList<Cas>

    @Query("SELECT  wm394 as id, (wm394 || ' ' || wm395) as text FROM CAS ORDER BY wm395")
    suspend fun getList(): MutableList<Cas>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(cas: Cas): Long
}
