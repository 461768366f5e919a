/*
 * Inserts into sandia_last_saved_drum and reads one row back, either once or as live data.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnelin.waste.model.entity.SandiaLastSavedDrum

@Dao
interface SandiaLastSavedDrumDao {
    @Insert
    suspend fun insert(sandiaLastSavedDrum: SandiaLastSavedDrum): Long


    /**
     * The LiveData value is null while the table is empty; with no ORDER BY, the row chosen among
     * several is unspecified.
     */
    @Query("SELECT * FROM sandia_last_saved_drum LIMIT 1")
    fun getLive(): LiveData<SandiaLastSavedDrum?>

    @Query("SELECT * FROM sandia_last_saved_drum LIMIT 1")
    suspend fun get(): SandiaLastSavedDrum?

}
