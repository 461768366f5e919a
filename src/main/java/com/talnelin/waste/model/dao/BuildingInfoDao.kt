/*
 * Gives a live view of all BuildingInfo rows and a suspend read of the rows whose wm252 equals an
 * Int id, and inserts with REPLACE.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.BuildingInfo

@Dao
interface BuildingInfoDao {

    @Query("SELECT * FROM BuildingInfo")
    fun getLive(): LiveData<List<BuildingInfo>>

    /**
     * When nothing matches, the result is an empty list.
     */
    @Query("SELECT * FROM BuildingInfo WHERE wm252 = :id")
    suspend fun getList(id: Int): MutableList<BuildingInfo>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(buildingInfo: BuildingInfo): Long
}
