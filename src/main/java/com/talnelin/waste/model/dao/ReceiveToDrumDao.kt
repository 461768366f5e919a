/*
 * Stores receive_drum rows. It offers plain, nullable-typed and live reads of the table, lookups
 * by id or by manifest, insert and delete.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.ReceiveToDrum

@Dao
interface ReceiveToDrumDao {
    @Query("SELECT * FROM receive_drum")
    suspend fun getList(): List<ReceiveToDrum>

    @Query("SELECT * FROM receive_drum")
    suspend fun getListNullable(): List<ReceiveToDrum>?

    @Query("SELECT * FROM receive_drum")
    fun getLive(): LiveData<List<ReceiveToDrum>>

    @Query("SELECT * FROM receive_drum WHERE id = :id")
    suspend fun getById(id: String): ReceiveToDrum

    /**
     * Exact match on the manifest column; gives an empty list when no row matches.
     */
    @Query("SELECT * FROM receive_drum WHERE manifest = :manifest")
    suspend fun getListByManifest(manifest: String): List<ReceiveToDrum>

    @Insert
    suspend fun insert(receiveToDrum: ReceiveToDrum): Long

    /**
     * Deletes the row with the same primary key as the given entity.
     */
    @Delete
    suspend fun delete(receiveToDrum: ReceiveToDrum)
}
