/*
 * Reads every state row and inserts one, returning its rowid.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.State

@Dao
interface StateDao {
    @Query("SELECT * FROM state")
    suspend fun getList(): List<State>

    @Insert
    suspend fun insert(state: State): Long
}
