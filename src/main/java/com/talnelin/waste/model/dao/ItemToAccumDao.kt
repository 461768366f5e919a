/*
 * Reads, inserts and deletes ItemToAccum rows in item_accum. The suspend calls run once, while
 * getLive returns LiveData that Room re-queries after the table changes.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.ItemToAccum

@Dao
interface ItemToAccumDao {
    @Query("SELECT * FROM item_accum")
    suspend fun getList(): List<ItemToAccum>

    @Query("SELECT * FROM item_accum")
    fun getLive(): LiveData<List<ItemToAccum>>

    @Query("SELECT * FROM item_accum WHERE id = :id")
    suspend fun getById(id: String): ItemToAccum

    /**
     * Returns the new rowid; with Room's default conflict strategy, a duplicate key aborts the
     * insert with an exception.
     */
    @Insert
    suspend fun insert(itemToAccum: ItemToAccum): Long

    @Delete
    suspend fun delete(itemToAccum: ItemToAccum)
}
