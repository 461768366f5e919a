/*
 * Reads profile lists from two DAOs, the regular one and the Sandia one, and fetches profile files
 * through the remote repository. Filter text is wrapped in "%" on both sides before it reaches a
 * DAO query. The ForUser methods return the full list unless filtering is requested and the filter
 * is non-empty. downloadProfileFile chooses the Sandia or regular download from the current user's
 * clientType.
 */
package app.waste.sync

import app.di.CodeConstants
import com.talnelin.waste.model.dao.ProfileDao
import com.talnelin.waste.model.dao.SandiaProfileDao
import com.talnelin.waste.model.entity.Profile
import com.talnelin.waste.model.entity.SandiaProfile
import com.talnelin.waste.repository.RemoteRepository

class ProfileUseCase(
    private val dao: ProfileDao,
    private val sandiaDao: SandiaProfileDao,
    private val remoteRepository: RemoteRepository,
    private val userUseCase: CurrentUserRepository
) {
    /**
     * If filtered is true and filter is "", the full list is returned. If filtered is false and
     * filter is "ab", the full list is returned too.
     */
    suspend fun getProfilesForUser(filtered: Boolean, filter: String): List<Profile> {
        return if (filtered && filter.isNotEmpty()) {
            getProfilesFiltered(filter)
        } else {
            getProfiles()
        }
    }

    suspend fun getProfiles(): List<Profile> {
        return dao.getList()
    }

    suspend fun getProfilesNotInOutWO(workOrder: String): List<Profile> {
        return dao.getListNotInOutWO(workOrder)
    }

    suspend fun getProfilesFiltered(filter: String): List<Profile> {
        // For example, a filter of "ab" is sent as "%ab%".
        return dao.getListFiltered("%$filter%")
    }

    suspend fun getProfilesFilteredNotInOutWO(filter: String, workOrder: String): List<Profile> {
        return dao.getListFilteredNotInOutWO("%$filter%", workOrder)
    }

    suspend fun getSandiaProfilesForUser(filtered: Boolean, filter: String): List<SandiaProfile> {
        return if (filtered && filter.isNotEmpty()) {
            getSandiaProfilesFiltered(filter)
        } else {
            getSandiaProfiles()
        }
    }

    suspend fun getSandiaProfiles(): List<SandiaProfile> {
        return sandiaDao.getList()
    }

    suspend fun getSandiaProfilesFiltered(filter: String): List<SandiaProfile> {
        return sandiaDao.getListFiltered("%$filter%")
    }

    suspend fun getIdByCode(code: String): String {
        // A missing code yields "" rather than null, so callers have to test for an empty string.
        return dao.getIdByCode(code) ?: ""
    }

    /**
     * Returns "" when there is no current user. The filter is passed unwrapped, and an unfiltered
     * request sends "".
     */
    suspend fun downloadProfileFile(filtered: Boolean, filter: String): String {
        val user = userUseCase.getCurrentUser() ?: return ""
        return if (user.clientType == CodeConstants.secondCode) {
            if (filtered) {
                remoteRepository.downloadSandiaProfiles(filter)
            } else {
                remoteRepository.downloadSandiaProfiles("")
            }
        } else {
            if (filtered) {
                remoteRepository.downloadProfiles(filter)
            } else {
                remoteRepository.downloadProfiles("")
            }
        }
    }
}
