/*
 * Reads DOTSpec rows whose wc21 equals -1, either all of them or filtered on wc10, sorted by wc10,
 * and inserts DotSpec rows.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.DotSpec

@Dao
interface DotspecDao {

    /**
     * A row whose wc21 is anything other than -1 never appears in either list, whatever the
     * filter.
     */
    @Query("SELECT * FROM DOTSpec WHERE wc21 = -1 AND wc10 LIKE '%' || :filter || '%' ORDER BY wc10")
    suspend fun getListFiltered(filter: String): MutableList<DotSpec>

    @Query("SELECT * FROM DOTSpec WHERE wc21 = -1 ORDER BY wc10")
    suspend fun getList(): MutableList<DotSpec>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(dotSpec: DotSpec): Long
}
