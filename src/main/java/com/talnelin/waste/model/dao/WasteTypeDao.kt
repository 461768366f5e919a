package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.WasteType

@Dao
interface WasteTypeDao {
    @Query("SELECT * FROM wasteType")
    suspend fun getList(): List<WasteType>

    /**
     * Returns the new rowid; a duplicate primary key throws.
     */
    @Insert
    suspend fun insert(wasteType: WasteType): Long

}
