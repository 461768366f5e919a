/*
 * Reads every manifest_item row and inserts one; insert returns the new rowid.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.ManifestItem

@Dao
interface ManifestItemDao {
    @Query("SELECT * FROM manifest_item")
    suspend fun getList(): List<ManifestItem>

    @Insert
    suspend fun insert(manifestItem: ManifestItem): Long

}
