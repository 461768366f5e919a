/*
 * Lists, inserts and fetches sandia_item rows by id, and filters them by description.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.SandiaItem

@Dao
interface SandiaItemDao {
    @Query("SELECT * FROM sandia_item")
    suspend fun getList(): List<SandiaItem>

    /**
     * The LIKE pattern comes from the caller as given, so it must carry its own % wildcards.
     */
    @Query("SELECT * FROM sandia_item WHERE description LIKE :filter")
    suspend fun getListFiltered(filter: String): List<SandiaItem>

    @Insert
    suspend fun insert(sandiaItem: SandiaItem): Long

    @Query("SELECT * FROM sandia_item WHERE id = :sandiaItemId")
    suspend fun getById(sandiaItemId: String): SandiaItem

}
