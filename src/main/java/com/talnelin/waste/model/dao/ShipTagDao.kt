/*
 * Lists and inserts ShipTag rows, which are stored in the secondaryTag table.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.ShipTag

@Dao
interface ShipTagDao {
    @Query("SELECT * FROM secondaryTag")
    suspend fun getList(): List<ShipTag>

    /**
     * Matches tagId against a caller-built LIKE pattern.
     */
    @Query("SELECT * FROM secondaryTag WHERE tagId LIKE :filter")
    suspend fun getListFiltered(filter: String): List<ShipTag>

    @Insert
    suspend fun insert(shipTag: ShipTag): Long
}
