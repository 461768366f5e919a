/*
 * Reads HandlingCodes id/text pairs sorted by id, either all of them or filtered, and inserts
 * HandlingCode rows.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.HandlingCode

@Dao
interface HandlingCodesDao {

    /**
     * The filter checks only wm404, the text column, but results sort by wm403, the id.
     */
    @Query(
        "SELECT wm403 as id, wm404 as text FROM HandlingCodes " +
                "WHERE wm404 LIKE '%' || :filter || '%' ORDER BY wm403"
    )
    suspend fun getListFiltered(filter: String): MutableList<HandlingCode>

    @Query("SELECT wm403 as id, wm404 as text FROM HandlingCodes ORDER BY wm403")
    suspend fun getList(): MutableList<HandlingCode>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(handlingCode: HandlingCode): Long
}
