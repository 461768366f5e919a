/*
 * Reads and writes AssignDrumToManifest rows: a LiveData view of the whole table, a plain list, a
 * lookup by wm252, and insert and delete.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.AssignDrumToManifest

@Dao
interface AssignDrumToManifestDao {

    @Query("SELECT * FROM AssignDrumToManifest")
    fun getLive(): LiveData<List<AssignDrumToManifest>>

    /**
     * This is not suspend, so it runs on the calling thread, and Room refuses main-thread queries
     * unless the database allows them.
     */
    @Query("SELECT * FROM AssignDrumToManifest")
    fun getList(): MutableList<AssignDrumToManifest>

    @Query("SELECT * FROM AssignDrumToManifest WHERE wm252 = :id")
    suspend fun getById(id: String): AssignDrumToManifest

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(assignDrumToManifest: AssignDrumToManifest): Long

    /**
     * The row to remove is found by the argument's primary key.
     */
    @Delete
    suspend fun delete(assignDrumToManifest: AssignDrumToManifest)
}
