/*
 * Reads every row of the type table and inserts one, returning its rowid.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.Type

@Dao
interface TypeDao {
    @Query("SELECT * FROM type")
    suspend fun getList(): List<Type>

    @Insert
    suspend fun insert(type: Type): Long

}
