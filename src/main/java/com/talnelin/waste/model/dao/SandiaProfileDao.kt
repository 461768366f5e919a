/*
 * Lists and inserts sandia_profile rows, and filters them by profileName with a LIKE pattern built
 * by the caller.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.SandiaProfile

@Dao
interface SandiaProfileDao {
    @Query("SELECT * FROM sandia_profile")
    suspend fun getList(): List<SandiaProfile>

    @Query("SELECT * FROM sandia_profile WHERE profileName LIKE :filter")
    suspend fun getListFiltered(filter: String): List<SandiaProfile>

    @Insert
    suspend fun insert(profile: SandiaProfile): Long

}
