/*
 * Reads manifests from the manifest table, from two workorder_incoming sources, and through a
 * profile and work order type join. Each of these four list reads has a LIKE variant with a
 * pattern the caller builds, and insert adds a manifest.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.Manifest

@Dao
interface ManifestDao {
    @Query("SELECT * FROM manifest")
    suspend fun getList(): List<Manifest>

    @Query("SELECT * FROM manifest WHERE manifestNumber LIKE :filter")
    suspend fun getListFiltered(filter: String): List<Manifest>

    @Query("SELECT * FROM workorder_incoming_not_bulk_transfer")
    suspend fun getListIncomingNotBulkWO(): List<Manifest>

    @Query("SELECT * FROM workorder_incoming_not_bulk_transfer WHERE manifestNumber LIKE :filter")
    suspend fun getListFilteredIncomingNotBulkWO(filter: String): List<Manifest>

    @Query("SELECT * FROM workorder_incoming_bulk_transfer")
    suspend fun getListIncomingBulkWO(): List<Manifest>

    /**
     * Unlike the other filtered reads, this one applies the pattern to id, not manifestNumber.
     */
    @Query("SELECT * FROM workorder_incoming_bulk_transfer WHERE id LIKE :filter")
    suspend fun getListFilteredIncomingBulkWO(filter: String): List<Manifest>

    /**
     * The INNER JOINs drop manifests that have no matching profile or no matching work order type.
     * incomingOutgoing must equal the type description exactly, so a value such as "Incoming"
     * selects only the manifests whose profile points at that type.
     */
    @Query("""
        SELECT kf.* FROM manifest as kf INNER JOIN profile as pro
        ON kf.manifestProfile = pro.id
        INNER JOIN workOrderType as wot 
        ON pro.workOrderType = wot.id
        WHERE wot.description = :incomingOutgoing 
    """)
    suspend fun getListWO(incomingOutgoing: String): List<Manifest>

    /**
     * This is the same join as getListWO, narrowed further by a LIKE pattern on manifestNumber.
     */
    @Query("""
        SELECT kf.* FROM manifest as kf INNER JOIN profile as pro
        ON kf.manifestProfile = pro.id
        INNER JOIN workOrderType as wot 
        ON pro.workOrderType = wot.id
        WHERE kf.manifestNumber LIKE :filter
        AND wot.description = :incomingOutgoing 
    """)
    suspend fun getListFilteredWO(
        filter: String,
        incomingOutgoing: String
    ): List<Manifest>

    /**
     * Returns the rowid of the new manifest.
     */
    @Insert
    suspend fun insert(manifest: Manifest): Long

}
