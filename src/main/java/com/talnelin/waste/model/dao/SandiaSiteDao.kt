/*
 * Reads every sandia_site row and inserts one, returning its rowid.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.SandiaSite

@Dao
interface SandiaSiteDao {
    @Query("SELECT * FROM sandia_site")
    suspend fun getList(): List<SandiaSite>

    @Insert
    suspend fun insert(site: SandiaSite): Long

}
