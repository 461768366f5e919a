/*
 * Manages DrumToManifestWO rows in workorder_drum_manifest. It offers plain, nullable-typed and
 * live reads of the table, lookups by id or by manifest, insert and delete, and an in-place edit
 * that rewrites a row's drums, manifest, line and fullId.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.DrumToManifestWO

@Dao
interface WODrumToManifestDao {
    @Query("SELECT * FROM workorder_drum_manifest")
    suspend fun getList(): List<DrumToManifestWO>

    @Query("SELECT * FROM workorder_drum_manifest")
    suspend fun getListNullable(): List<DrumToManifestWO?>?

    @Query("SELECT * FROM workorder_drum_manifest")
    fun getLive(): LiveData<List<DrumToManifestWO>>

    @Query("SELECT * FROM workorder_drum_manifest WHERE id = :id")
    suspend fun getById(id: String): DrumToManifestWO

    /**
     * Exact match on the manifest column; gives an empty list when no row matches.
     */
    @Query("SELECT * FROM workorder_drum_manifest WHERE manifest = :manifest")
    suspend fun getListByManifest(manifest: String): List<DrumToManifestWO>

    @Insert
    suspend fun insert(drumToManifest: DrumToManifestWO): Long

    @Delete
    suspend fun delete(drumToManifest: DrumToManifestWO)

    /**
     * Overwrites the five listed columns of the row whose id equals oldRecordId. The id itself is
     * kept, and if no row has that id, nothing changes and no error is raised.
     */
    @Query("""
        UPDATE workorder_drum_manifest
        SET 
        incomingDrum = :incomingDrum, 
        outgoingDrum = :outgoingDrum, 
        manifest = :manifest, 
        manifestLine = :manifestLine, 
        fullId = :fullId
        WHERE id = :oldRecordId
    """)
    suspend fun edit(
        incomingDrum: String,
        outgoingDrum: String,
        manifest: String,
        manifestLine: String,
        fullId: String,
        oldRecordId: String
    )

}
