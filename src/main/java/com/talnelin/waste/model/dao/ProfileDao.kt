/*
 * Reads profiles, either all of them or only those whose work order type description equals, or
 * differs from, a given value. Each read has a LIKE-filtered variant, and the DAO also inserts
 * profiles and resolves a profile name to its id.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.Profile

@Dao
interface ProfileDao {
    @Query("SELECT * FROM profile")
    suspend fun getList(): List<Profile>

    /**
     * This filters on id, while the joined variants filter on profileName.
     */
    @Query("SELECT * FROM profile WHERE id LIKE :filter")
    suspend fun getListFiltered(filter: String): List<Profile>

    /**
     * The INNER JOIN drops any profile whose workOrderType matches no row.
     */
    @Query("""
        SELECT pro.* FROM profile as pro INNER JOIN workOrderType as wot 
        ON pro.workOrderType = wot.id
    	WHERE wot.description = :incomingOutgoing
    """)
    suspend fun getListInOutWO(incomingOutgoing: String): List<Profile>

    /**
     * Besides the join losses, a NULL description fails the <> test, so those profiles are left
     * out too.
     */
    @Query("""
        SELECT pro.* FROM profile as pro INNER JOIN workOrderType as wot 
        ON pro.workOrderType = wot.id
    	WHERE wot.description <> :incomingOutgoing
    """)
    suspend fun getListNotInOutWO(incomingOutgoing: String): List<Profile>

    @Query("""
        SELECT pro.* FROM profile as pro INNER JOIN workOrderType as wot 
        ON pro.workOrderType = wot.id
        WHERE pro.profileName LIKE :filter
    	AND wot.description = :incomingOutgoing
    """)
    suspend fun getListFilteredInOutWO(
        filter: String,
        incomingOutgoing: String
    ): List<Profile>

    @Query("""
        SELECT pro.* FROM profile as pro INNER JOIN workOrderType as wot 
        ON pro.workOrderType = wot.id
        WHERE pro.profileName LIKE :filter
    	AND wot.description <> :incomingOutgoing
    """)
    suspend fun getListFilteredNotInOutWO(
        filter: String,
        incomingOutgoing: String
    ): List<Profile>

    @Insert
    suspend fun insert(profile: Profile): Long

    /**
     * Exact match of code against profileName; gives null when nothing matches.
     */
    @Query("""
        SELECT id FROM profile
        WHERE profileName = :code
    """)
    suspend fun getIdByCode(code: String): String?

}
