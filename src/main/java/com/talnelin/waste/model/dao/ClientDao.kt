/*
 * Treats the WcClient table as a single Client, with live and suspend reads, a replacing insert
 * and a full delete.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.Client

@Dao
interface ClientDao {

    /**
     * With several rows, Room returns the first one the query yields. With none, the value is
     * null.
     */
    @Query("SELECT * FROM WcClient")
    fun getLive(): LiveData<Client?>

    @Query("SELECT * FROM WcClient")
    suspend fun get(): Client?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(client: Client): Long

    @Query("DELETE FROM WcClient")
    suspend fun deleteAll()
}
