/*
 * Reads, inserts and deletes ItemToDrum rows in item_drum. The suspend calls run once, while
 * getLive returns LiveData that Room re-queries after the table changes.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.ItemToDrum

@Dao
interface ItemToDrumDao {
    @Query("SELECT * FROM item_drum")
    suspend fun getList(): List<ItemToDrum>

    @Query("SELECT * FROM item_drum")
    fun getLive(): LiveData<List<ItemToDrum>>

    @Query("SELECT * FROM item_drum WHERE id = :id")
    suspend fun getById(id: String): ItemToDrum

    @Insert
    suspend fun insert(itemToDrum: ItemToDrum): Long

    /**
     * Room deletes the row whose primary key matches the entity; if no row matches, nothing is
     * deleted.
     */
    @Delete
    suspend fun delete(itemToDrum: ItemToDrum)
}
