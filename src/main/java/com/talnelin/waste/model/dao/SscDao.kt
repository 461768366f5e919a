/*
 * Lists and inserts ssc rows, and filters them on the scc column.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.Ssc

@Dao
interface SscDao {
    @Query("SELECT * FROM ssc")
    suspend fun getList(): List<Ssc>

    /**
     * The column here is scc, not ssc; the caller supplies any wildcards.
     */
    @Query("SELECT * FROM ssc WHERE scc LIKE :filter")
    suspend fun getListFiltered(filter: String): List<Ssc>

    @Insert
    suspend fun insert(ssc: Ssc): Long

}
