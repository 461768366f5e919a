/*
 * Inserts, lists, looks up and deletes UploadSandiaDrum rows in sandia_upload_drum. getLive
 * re-emits the table after each change.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.UploadSandiaDrum

@Dao
interface SandiaUploadDrumDao {
    @Query("SELECT * FROM sandia_upload_drum")
    suspend fun getList(): List<UploadSandiaDrum>

    @Insert
    suspend fun insert(uploadSandiaDrum: UploadSandiaDrum): Long


    @Query("SELECT * FROM sandia_upload_drum")
    fun getLive(): LiveData<List<UploadSandiaDrum>>

    @Query("SELECT * FROM sandia_upload_drum WHERE id = :id")
    suspend fun getById(id: String): UploadSandiaDrum

    /**
     * Deletes by primary key; if no row matches, nothing is deleted.
     */
    @Delete
    suspend fun delete(uploadSandiaDrum: UploadSandiaDrum)
}
