/*
 * Reads HMT rows as id/text pairs: all of them, those filtered on wm581, or those whose wm033
 * equals a given sscCode. Also inserts Hmt rows.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.Hmt

@Dao
interface HmtDao {

    /**
     * ORDER BY text sorts by the wm581 alias. Unlike the other two queries, this one does not
     * select wm033 as sscCode.
     */
    @Suppress("AndroidUnresolvedRoomSqlReference")
    @Query(
        "SELECT wm582 as id, wm581 as text FROM HMT WHERE wm581 LIKE '%' || :filter || '%'" +
                " ORDER BY text"
    )
    suspend fun getListFiltered(filter: String): MutableList<Hmt>

    /**
     * This is an exact match on wm033 with no ORDER BY, so rows come back in whatever order SQLite
     * yields.
     */
    @Suppress("AndroidUnresolvedRoomSqlReference")
    @Query(
        "SELECT wm582 as id, wm581 as text, wm033 as sscCode FROM HMT WHERE wm033 = :sscCode"
    )
    suspend fun getListBySscCode(sscCode: String): MutableList<Hmt>

    @Suppress("AndroidUnresolvedRoomSqlReference")
    @Query(
        "SELECT wm582 as id, wm581 as text, wm033 as sscCode FROM HMT ORDER BY text"
    )
    suspend fun getList(): MutableList<Hmt>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(hmt: Hmt): Long
}
