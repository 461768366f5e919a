/*
 * Lists and inserts tanks, and filters them by tankName with a LIKE pattern the caller builds.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.Tank

@Dao
interface TankDao {
    @Query("SELECT * FROM tank")
    suspend fun getList(): List<Tank>

    @Query("SELECT * FROM tank WHERE tankName LIKE :filter")
    suspend fun getListFiltered(filter: String): List<Tank>

    @Insert
    suspend fun insert(tank: Tank): Long
}
