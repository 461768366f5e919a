/*
 * Lists and inserts sandia_drum rows, filters them by site and fetches one by id.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.SandiaDrum

@Dao
interface SandiaDrumDao {
    @Query("SELECT * FROM sandia_drum")
    suspend fun getList(): List<SandiaDrum>

    /**
     * The caller supplies any wildcards, and LIKE ignores ASCII case.
     */
    @Query("SELECT * FROM sandia_drum WHERE site LIKE :filter")
    suspend fun getListFiltered(filter: String): List<SandiaDrum>

    @Insert
    suspend fun insert(sandiaDrum: SandiaDrum): Long

    @Query("SELECT * FROM sandia_drum WHERE id = :drumId")
    suspend fun getById(drumId: String): SandiaDrum

}
