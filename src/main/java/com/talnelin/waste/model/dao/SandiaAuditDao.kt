/*
 * Inserts, lists, looks up and deletes sandia_audit rows. getLive gives LiveData that Room
 * re-queries whenever the table changes.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.SandiaAudit

@Dao
interface SandiaAuditDao {
    /**
     * Returns the new rowid; a duplicate key aborts the insert.
     */
    @Insert
    suspend fun insert(sandiaAudit: SandiaAudit): Long


    @Query("SELECT * FROM sandia_audit")
    suspend fun getList(): List<SandiaAudit>


    @Query("SELECT * FROM sandia_audit")
    fun getLive(): LiveData<List<SandiaAudit>>

    /**
     * This matches the fullId column and gives null when the row is missing.
     */
    @Query("SELECT * FROM sandia_audit WHERE fullId = :id")
    suspend fun getByFullId(id: String): SandiaAudit?

    @Delete
    suspend fun delete(sandiaAudit: SandiaAudit)
}
