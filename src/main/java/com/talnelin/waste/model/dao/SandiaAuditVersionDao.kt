/*
 * Holds sandia_audit_version rows, read as a single row. deleteAll empties the table, so an insert
 * that follows it leaves exactly one row.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.SandiaAuditVersion

@Dao
interface SandiaAuditVersionDao {
    @Insert
    suspend fun insert(sandiaAuditVersion: SandiaAuditVersion): Long

    /**
     * There is no ORDER BY, so the row that LIMIT 1 picks is unspecified when the table holds more
     * than one.
     */
    @Query("SELECT * FROM sandia_audit_version LIMIT 1")
    fun getLive(): LiveData<SandiaAuditVersion>

    @Query("SELECT * FROM sandia_audit_version LIMIT 1")
    suspend fun get(): SandiaAuditVersion?

    @Query("DELETE FROM sandia_audit_version")
    suspend fun deleteAll()
}
