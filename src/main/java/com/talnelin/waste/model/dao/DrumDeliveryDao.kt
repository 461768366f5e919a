/*
 * Reads DrumDelivery rows as LiveData, as a plain list or as one row by wm253, and inserts or
 * deletes them.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.DrumDelivery

@Dao
interface DrumDeliveryDao {

    @Query("SELECT * FROM DrumDelivery")
    fun getLive(): LiveData<List<DrumDelivery>>

    /**
     * This is not suspend, so it queries on the calling thread, which Room refuses on the main
     * thread unless the database allows it.
     */
    @Query("SELECT * FROM DrumDelivery")
    fun getList(): MutableList<DrumDelivery>

    @Query("SELECT * FROM DrumDelivery WHERE wm253 = :id")
    suspend fun getById(id: String): DrumDelivery?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(drumDelivery: DrumDelivery): Long

    /**
     * The row is matched by the argument's primary key.
     */
    @Delete
    suspend fun delete(drumDelivery: DrumDelivery)
}
