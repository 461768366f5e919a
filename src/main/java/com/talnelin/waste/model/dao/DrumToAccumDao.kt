/*
 * Keeps DrumToAccum rows: reads them all, live or as lists, reads them by wm80 or one by wm70, and
 * inserts or deletes them.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.DrumToAccum

@Dao
interface DrumToAccumDao {

    @Query("SELECT * FROM DrumToAccum")
    fun getLive(): LiveData<List<DrumToAccum>>

    /**
     * getListNullable repeats this query with nullable items. A null accum or id passed to the
     * lookups below compares with = and so matches no row, giving an empty list or null.
     */
    @Query("SELECT * FROM DrumToAccum")
    suspend fun getList(): MutableList<DrumToAccum>?

    @Query("SELECT * FROM DrumToAccum")
    suspend fun getListNullable(): MutableList<DrumToAccum?>?

    @Query("SELECT * FROM DrumToAccum WHERE wm80 = :accum")
    suspend fun getListByAccum(accum: String?): MutableList<DrumToAccum>?

    @Query("SELECT * FROM DrumToAccum WHERE wm70 = :id")
    suspend fun getById(id: String?): DrumToAccum?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(drumToAccum: DrumToAccum): Long

    /**
     * The row is matched by the argument's primary key, and other fields are not compared.
     */
    @Delete
    suspend fun delete(drumToAccum: DrumToAccum)
}
