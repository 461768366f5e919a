/*
 * Inserts, lists, looks up and deletes SandiaDrumToManifest rows in sandia_drum_to_manifest,
 * including a live view of the table.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.SandiaDrumToManifest

@Dao
interface SandiaDrumToManifestDao {
    @Insert
    suspend fun insert(sandiaDrumToManifest: SandiaDrumToManifest): Long


    @Query("SELECT * FROM sandia_drum_to_manifest")
    suspend fun getList(): List<SandiaDrumToManifest>


    @Query("SELECT * FROM sandia_drum_to_manifest")
    fun getLive(): LiveData<List<SandiaDrumToManifest>>

    @Query("SELECT * FROM sandia_drum_to_manifest WHERE id = :id")
    suspend fun getById(id: String): SandiaDrumToManifest

    /**
     * Room matches the row by primary key; a row that does not exist is skipped without error.
     */
    @Delete
    suspend fun delete(sandiaDrumToManifest: SandiaDrumToManifest)
}
