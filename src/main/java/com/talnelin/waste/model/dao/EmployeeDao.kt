/*
 * Reads Employee rows as pick-list entries, resolves a pair of names back to an id, and inserts
 * employees with REPLACE.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.Employee

@Dao
interface EmployeeDao {

    /**
     * text is wm82, then a comma and space, then wm24, so wm82 A and wm24 B give "A, B". The
     * filter also checks wm23, which does not appear in the text.
     */
    @Query(
        "SELECT wm24 as id, (wm82 || ', ' || wm24) as text FROM Employee WHERE " +
                "wm24 LIKE '%' || :filter || '%' OR wm82 LIKE '%' || :filter || '%' " +
                "OR wm23 LIKE '%' || :filter || '%' ORDER BY wm82, wm24"
    )
    suspend fun getListFiltered(filter: String): MutableList<Employee>

    @Query("SELECT wm24 as id, (wm82 || ', ' || wm24) as text FROM Employee ORDER BY wm82, wm24")
    suspend fun getList(): MutableList<Employee>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(employee: Employee): Long

    /**
     * Null when no row matches both columns. If several rows match, Room returns the first one the
     * query yields.
     */
    @Query("SELECT wm24 FROM Employee WHERE wm82 = :firstName AND wm24 = :lastName")
    suspend fun getIdByFirstAndLastName(firstName: String, lastName: String): String?
}
