/*
 * Returns the DAO's nullable BuildingInfo list for one id, unchanged and uncached.
 */
package com.talnelin.waste.repository

import com.talnelin.waste.model.dao.BuildingInfoDao
import com.talnelin.waste.model.entity.BuildingInfo

class MapInfoRepository(private val infoDao: BuildingInfoDao) {
    suspend fun getInfo(id: Int): List<BuildingInfo>? = infoDao.getList(id)
}
