/*
 * Lists and inserts transporters, and filters them by transporterName.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.Transporter

@Dao
interface TransporterDao {
    @Query("SELECT * FROM transporter")
    suspend fun getList(): List<Transporter>

    /**
     * The caller adds any wildcards; LIKE ignores ASCII case here.
     */
    @Query("SELECT * FROM transporter WHERE transporterName LIKE :filter")
    suspend fun getListFiltered(filter: String): List<Transporter>

    @Insert
    suspend fun insert(transporter: Transporter): Long

}
