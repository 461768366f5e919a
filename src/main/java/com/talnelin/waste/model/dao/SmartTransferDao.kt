/*
 * Inserts, lists, looks up and deletes smart_transfer rows. getLive gives LiveData that Room
 * re-queries after the table changes.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.SmartTransfer

@Dao
interface SmartTransferDao {
    @Query("SELECT * FROM smart_transfer")
    suspend fun getList(): List<SmartTransfer>

    @Query("SELECT * FROM smart_transfer")
    fun getLive(): LiveData<List<SmartTransfer>>

    @Query("SELECT * FROM smart_transfer WHERE id = :id")
    suspend fun getById(id: String): SmartTransfer

    @Insert
    suspend fun insert(smartTransfer: SmartTransfer): Long

    /**
     * Deletes by primary key; a row that does not exist is ignored.
     */
    @Delete
    suspend fun delete(smartTransfer: SmartTransfer)
}
