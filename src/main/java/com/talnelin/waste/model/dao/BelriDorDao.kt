/*
 * Stores BelriDor rows and reads them whole (as LiveData, a list or a nullable list), by tank in
 * wm01, or as one row by wm261 or wm906, with insert and delete.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.BelriDor

@Dao
interface BelriDorDao {

    @Query("SELECT * FROM BelriDor")
    fun getLive(): LiveData<List<BelriDor>>

    /**
     * getListNullable runs the same query and differs only in declared nullability. The lookups
     * below use =, so a null argument matches no row.
     */
    @Query("SELECT * FROM BelriDor")
    suspend fun getList(): MutableList<BelriDor>?

    @Query("SELECT * FROM BelriDor")
    suspend fun getListNullable(): MutableList<BelriDor?>?

    @Query("SELECT * FROM BelriDor WHERE wm01 = :tank")
    suspend fun getListByTank(tank: String?): MutableList<BelriDor>?

    @Query("SELECT * FROM BelriDor WHERE wm261 = :id")
    suspend fun getById(id: String?): BelriDor?

    @Query("SELECT * FROM BelriDor WHERE wm906 = :id")
    suspend fun getByFullId(id: String?): BelriDor?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(belriDor: BelriDor): Long

    /**
     * The row is matched by the argument's primary key.
     */
    @Delete
    suspend fun delete(belriDor: BelriDor)
}
