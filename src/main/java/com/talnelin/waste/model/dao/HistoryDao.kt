/*
 * Keeps a text log in History: update appends to the newest row, getLive watches that row, and
 * delete clears the table.
 */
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
     * Emits the row with the highest id, or null while the table is empty.
     */
    @Query("SELECT * FROM History ORDER BY id DESC LIMIT 1")
    fun getLive(): LiveData<History>

    /**
     * Appends the line to the row with the highest id; an empty table gets row 1.
     */
    @Suppress("AndroidUnresolvedRoomSqlReference")
    @Query(
        "INSERT OR REPLACE INTO history (id, history) SELECT IFNULL(MAX(id), 1), " +
                "IFNULL((SELECT history FROM history ORDER BY id DESC LIMIT 1), '') || :history FROM history"
    )
    /**
     * For example, a newest row with id 3 holding ab, updated with cd, is rewritten as row 3
     * holding abcd. REPLACE swaps that row rather than adding a new one.
     */
    suspend fun update(history: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(history: History): Long

    @Query("DELETE FROM History")
    suspend fun delete()
}
