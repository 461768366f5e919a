/*
 * Reads every row of the package table and inserts one, returning the new rowid.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.PackType

@Dao
interface PackTypeDao {
    @Query("SELECT * FROM package")
    suspend fun getList(): List<PackType>

    @Insert
    suspend fun insert(packType: PackType): Long
}
