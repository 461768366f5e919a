/*
 * Lists, filters and inserts location rows, and turns a location name into its id.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.Location

@Dao
interface LocationDao {
    @Query("SELECT * FROM location")
    suspend fun getList(): List<Location>

    /**
     * The filter is used as given, so the caller adds any % wildcards.
     */
    @Query("SELECT * FROM location WHERE locationName LIKE :filter")
    suspend fun getListFiltered(filter: String): List<Location>

    @Insert
    suspend fun insert(location: Location): Long

    /**
     * Exact match on locationName; gives null when no row has that name.
     */
    @Query("SELECT id FROM location WHERE locationName = :name")
    suspend fun getIdByLocationName(name: String): String?

}
