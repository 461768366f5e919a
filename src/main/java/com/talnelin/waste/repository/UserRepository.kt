/*
 * Passes Client reads through to ClientDao: getUser is a suspend one-shot read that may return
 * null, and getUserLive returns observable LiveData.
 */
package com.talnelin.waste.repository

import androidx.lifecycle.LiveData

import com.talnelin.waste.model.dao.ClientDao
import com.talnelin.waste.model.entity.Client

class UserRepository(private val userDao: ClientDao) {
    suspend fun getUser(): Client? = userDao.get()
    fun getUserLive(): LiveData<Client?> = userDao.getLive()

}
