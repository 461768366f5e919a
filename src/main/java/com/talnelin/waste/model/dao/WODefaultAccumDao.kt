package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.WODefaultAccum

@Dao
interface WODefaultAccumDao {
    /**
     * userId is a LIKE pattern: % or _ in it act as wildcards, and ASCII case is ignored.
     */
    @Query("SELECT * FROM workorder_default_accum WHERE userId LIKE :userId")
    suspend fun getList(userId: String): List<WODefaultAccum>

    @Insert
    suspend fun insert(woDefaultAccum: WODefaultAccum): Long

}
