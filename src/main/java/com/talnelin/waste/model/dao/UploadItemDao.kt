/*
 * Inserts, lists, looks up and deletes upload_item rows. getLive gives LiveData that Room
 * re-queries after the table changes.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.UploadItem

@Dao
interface UploadItemDao {
    @Query("SELECT * FROM upload_item")
    suspend fun getList(): List<UploadItem>

    @Insert
    suspend fun insert(uploadItem: UploadItem): Long


    @Query("SELECT * FROM upload_item")
    fun getLive(): LiveData<List<UploadItem>>

    @Query("SELECT * FROM upload_item WHERE id = :id")
    suspend fun getById(id: String): UploadItem

    /**
     * Deletes by primary key; an absent row is ignored.
     */
    @Delete
    suspend fun delete(uploadItem: UploadItem)
}
