/*
 * Reads Item rows with wm350 = 0 as pick-list entries sorted by text, either all of them or
 * filtered, loads one full Item by wm38, and inserts Item rows.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.Item

@Dao
interface ItemDao {

    /**
     * wm39 is selected twice, under its own name and as id, so both receive the same value.
     */
    @Query("SELECT wm39, wm39 as id, wm258 as text FROM Item  WHERE wm350 = 0  ORDER BY text")
    suspend fun getList(): MutableList<Item>

    @Query(
        "SELECT wm39, wm39 as id, wm258 as text FROM Item WHERE " +
                "(wm39 LIKE '%' || :filter || '%' OR wm258 LIKE '%' || :filter || '%') AND wm350 = 0 " +
                "ORDER BY text"
    )
    suspend fun getListFiltered(filter: String): MutableList<Item>

    /**
     * This matches on wm38 rather than wm39, the lists' id, and ignores wm350. No match gives
     * null.
     */
    @Query("SELECT * FROM Item WHERE wm38 = :itemId")
    suspend fun getById(itemId: String): Item?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: Item): Long
}
