package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.History

@Dao
interface HistoryDao {

    /**
     * Emits only the row with the highest id, or null when the table is empty.
     */
    @Query("SELECT * FROM History ORDER BY id DESC LIMIT 1")
    fun getLive(): LiveData<History>

    /**
     * Only the row with the highest id is changed.
     */
    @Suppress("AndroidUnresolvedRoomSqlReference")
    @Query(
        "UPDATE History SET totalUpload = totalUploaded + 1 WHERE id = (SELECT MAX(id) as id FROM History)"
    )
    suspend fun update(history: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(history: History): Long

    /**
     * Removes every History row.
     */
    @Query("DELETE FROM History")
    suspend fun delete()
}
