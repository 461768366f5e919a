/*
 * Reads, inserts and deletes ManifestToTank rows in tank_manifest. getLive returns LiveData that
 * Room re-queries after the table changes.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.ManifestToTank

@Dao
interface ManifestToTankDao {
    @Query("SELECT * FROM tank_manifest")
    suspend fun getList(): List<ManifestToTank>


    @Query("SELECT * FROM tank_manifest")
    fun getLive(): LiveData<List<ManifestToTank>>

    @Query("SELECT * FROM tank_manifest WHERE id = :id")
    suspend fun getById(id: String): ManifestToTank

    @Insert
    suspend fun insert(tankToManifest: ManifestToTank): Long

    /**
     * Deletes by the entity's primary key; an absent row is ignored.
     */
    @Delete
    suspend fun delete(tankToManifest: ManifestToTank)
}
