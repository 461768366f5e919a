/*
 * Lists and inserts operators; getListFiltered matches accNumber against a LIKE pattern that the
 * caller builds, including any wildcards.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.Operator

@Dao
interface OperatorDao {
    @Query("SELECT * FROM operator")
    suspend fun getList(): List<Operator>

    @Query("SELECT * FROM operator WHERE accNumber LIKE :filter")
    suspend fun getListFiltered(filter: String): List<Operator>

    @Insert
    suspend fun insert(operator: Operator): Long
}
