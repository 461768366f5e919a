/*
 * Reads drum entries from View_DrumItems for a pick list, one per wm252, with an optional
 * substring filter on wm256. It only reads.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Query
import com.talnelin.waste.model.entity.DrumItem

@Dao
interface DrumItemDao {

    /**
     * A row passes when wm456 is 0 or wm465 is 1, 2 or 3. For example, wm456 5 with wm465 2
     * passes, while wm456 5 with wm465 4 does not.
     */
    @Suppress("AndroidUnresolvedRoomSqlReference")
    @Query(
        "SELECT wm250 as id, wm252 as text, wm256 FROM View_DrumItems " +
                "WHERE (wm456 = 0 OR wm465 IN (1,2,3)) " +
                "GROUP BY wm252 ORDER BY wm252"
    )
    suspend fun getList(): MutableList<DrumItem>

    @Suppress("AndroidUnresolvedRoomSqlReference")
    @Query(
        "SELECT wm250 as id, wm252 as text, wm256 FROM View_DrumItems " +
                "WHERE (wm456 = 0 OR wm465 IN (1,2,3)) AND wm256 LIKE '%' || :filter || '%' " +
                "GROUP BY wm252 ORDER BY wm252"
    )
    suspend fun getListFiltered(filter: String): MutableList<DrumItem>
}
