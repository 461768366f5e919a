/*
 * Inserts, lists, looks up and deletes UploadItemSandia rows in sandia_upload_item. getLive
 * re-emits the table after each change.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.UploadItemSandia

@Dao
interface SandiaUploadItemDao {
    @Query("SELECT * FROM sandia_upload_item")
    suspend fun getList(): List<UploadItemSandia>

    @Insert
    suspend fun insert(uploadItemSandia: UploadItemSandia): Long


    @Query("SELECT * FROM sandia_upload_item")
    fun getLive(): LiveData<List<UploadItemSandia>>

    @Query("SELECT * FROM sandia_upload_item WHERE id = :id")
    suspend fun getById(id: String): UploadItemSandia

    /**
     * Deletes by primary key; if no row matches, nothing is deleted.
     */
    @Delete
    suspend fun delete(uploadItemSandia: UploadItemSandia)
}
