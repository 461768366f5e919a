/*
 * Lists and inserts stream rows, and filters them with a LIKE pattern on streamName.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.Stream

@Dao
interface StreamDao {
    @Query("SELECT * FROM stream")
    suspend fun getList(): List<Stream>

    /**
     * The pattern is used as given, so the caller adds the % wildcards.
     */
    @Query("SELECT * FROM stream WHERE streamName LIKE :filter")
    suspend fun getListFiltered(filter: String): List<Stream>

    @Insert
    suspend fun insert(stream: Stream): Long

}
