/*
 * Records DrumToDrum rows and reads them whole, live or as lists, by destination drum in wm172, or
 * as one row by wm170 or wm52, with insert and delete.
 */
package com.talnelin.waste.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnelin.waste.model.entity.DrumToDrum

@Dao
interface DrumToDrumDao {

    @Query("SELECT * FROM DrumToDrum")
    fun getLive(): LiveData<List<DrumToDrum>>

    /**
     * getListNullable runs the same query with nullable items. Each lookup below uses =, so a null
     * argument matches no row and gives an empty list or null.
     */
    @Query("SELECT * FROM DrumToDrum")
    suspend fun getList(): MutableList<DrumToDrum>?

    @Query("SELECT * FROM DrumToDrum")
    suspend fun getListNullable(): MutableList<DrumToDrum?>?

    @Query("SELECT * FROM DrumToDrum WHERE wm172 = :destinationDrum")
    suspend fun getListByDestinationDrum(destinationDrum: String?): MutableList<DrumToDrum>?

    @Query("SELECT * FROM DrumToDrum WHERE wm170 = :id")
    suspend fun getById(id: String?): DrumToDrum?

    @Query("SELECT * FROM DrumToDrum WHERE wm52 = :fullId")
    suspend fun getByFullId(fullId: String?): DrumToDrum?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(drumToDrum: DrumToDrum): Long

    /**
     * Removes the row whose primary key equals the argument's, and other fields are not compared.
     */
    @Delete
    suspend fun delete(drumToDrum: DrumToDrum)
}
