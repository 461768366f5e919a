/*
 * Reads Drum rows for selection: one drum by wm252, and lists limited to wm354 = 0, grouped to one
 * row per wm252 and sorted by it. The lists can be narrowed by a substring of wm250 or wm256 and
 * by whether wm332 does or does not equal the given value. Inserts replace on conflict.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.Drum

@Dao
interface DrumDao {

    /**
     * wm250 and wm252 come back as id and text, and wm256, wm260 and wm332 come back under their
     * own names. If no row matches, the result is null.
     */
    @Suppress("AndroidUnresolvedRoomSqlReference")
    @Query(
        "SELECT wm250 as id, wm252 as text, wm256, wm260, wm332 FROM Drum WHERE wm252 = :drumId"
    )
    suspend fun getById(drumId: String): Drum?

    @Suppress("AndroidUnresolvedRoomSqlReference")
    @Query(
        "SELECT wm250 as id, wm252 as text, wm256, wm260, wm332 FROM Drum " +
                "WHERE wm250 LIKE '%' || :filter || '%' AND wm354 = 0 GROUP BY wm252 ORDER BY wm252"
    )
    /**
     * This filter matches wm250, while the two filtered queries that take incomingOutgoing match
     * wm256.
     */
    suspend fun getListFiltered(filter: String): MutableList<Drum>

    @Suppress("AndroidUnresolvedRoomSqlReference")
    @Query("SELECT wm250 as id, wm252 as text, wm256, wm260, wm332 FROM Drum WHERE wm354 = 0 GROUP BY wm252 ORDER BY wm252")
    suspend fun getList(): MutableList<Drum>

    /**
     * incomingOutgoing binds as one string, so NOT IN compares wm332 against that single value. A
     * row with a null wm332 is never included.
     */
    @Query(
        "SELECT wm250 as id, wm252 as text FROM Drum " +
                "WHERE wm332 NOT IN (:incomingOutgoing) AND wm256 LIKE '%' || :filter || '%' AND wm354 = 0 " +
                "GROUP BY wm252 ORDER BY wm252"
    )
    suspend fun getListFilteredNotInOutWO(filter: String, incomingOutgoing: String): MutableList<Drum>

    @Query("SELECT wm250 as id, wm252 as text FROM Drum WHERE wm332 NOT IN (:incomingOutgoing) AND wm354 = 0 GROUP BY wm252 ORDER BY wm252")
    suspend fun getListNotInOutWO(incomingOutgoing: String): MutableList<Drum>

    /**
     * This list also returns wm256 under the name sscCode, which the other list queries do not.
     */
    @Suppress("AndroidUnresolvedRoomSqlReference")
    @Query(
        "SELECT wm250 as id, wm252 as text, wm256 as sscCode FROM Drum " +
                "WHERE wm332 IN (:incomingOutgoing) AND wm354 = 0 GROUP BY wm252 ORDER BY wm252"
    )
    suspend fun getListInOutWO(incomingOutgoing: String): MutableList<Drum>

    /**
     * This is the IN counterpart of the NOT IN filter above, so each drum with wm354 = 0 and
     * non-null wm332 falls in exactly one of the two lists.
     */
    @Query(
        "SELECT wm250 as id, wm252 as text FROM Drum " +
                "WHERE wm332 IN (:incomingOutgoing) AND wm256 LIKE '%' || :filter || '%' AND wm354 = 0 " +
                "GROUP BY wm252 ORDER BY wm252"
    )
    suspend fun getListFilteredInOutWO(filter: String, incomingOutgoing: String): MutableList<Drum>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(drum: Drum): Long
}
