/*
 * Inserts, lists, looks up and deletes upload_drum rows. getLive gives LiveData that Room
 * re-queries after the table changes.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.UploadDrum

@Dao
interface UploadDrumDao {
    @Query("SELECT * FROM upload_drum")
    suspend fun getList(): List<UploadDrum>

    @Insert
    suspend fun insert(uploadDrum: UploadDrum): Long


    @Query("SELECT * FROM upload_drum")
    fun getLive(): LiveData<List<UploadDrum>>

    @Query("SELECT * FROM upload_drum WHERE id = :id")
    suspend fun getById(id: String): UploadDrum

    /**
     * Deletes by primary key; an absent row is ignored.
     */
    @Delete
    suspend fun delete(uploadDrum: UploadDrum)
}
