/*
 * Employee access: downloads come from RemoteRepository and local reads from EmployeeDao.
 * filterEmployees picks between the full list and a substring search.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.EmployeeDao
import com.talnelin.waste.model.entity.Employee
import com.talnelin.waste.repository.RemoteRepository

class EmployeeRepository(private val employeeDao: EmployeeDao, private val remoteRepository: RemoteRepository) {

    suspend fun downloadEmployees(useSearch: Boolean, setupEmployeeText: String): String {
        // When useSearch is false, the search text is ignored and an empty filter string is sent.
        return if (useSearch)
            remoteRepository.downloadEmployees(setupEmployeeText)
        else
            remoteRepository.downloadEmployees("")
    }

    suspend fun findEmployeeId(firstName: String, lastName: String): String {
        // When no id is found, this returns an empty string instead of null.
        return employeeDao.getIdByFirstAndLastName(firstName, lastName) ?: ""
    }

    suspend fun loadEmployees(): List<Employee> {
        return employeeDao.getList()
    }

    suspend fun searchEmployees(setupEmployeeText: String): List<Employee> {
        // Wraps the text in % on both sides for a wildcard match, so "ann" becomes "%ann%".
        return employeeDao.getListFiltered("%$setupEmployeeText%")
    }

    suspend fun filterEmployees(useSearch: Boolean, setupEmployeeText: String): List<Employee> {
        // Empty search text falls back to the full list even when useSearch is true.
        return if (useSearch && setupEmployeeText.isNotEmpty())
            searchEmployees(setupEmployeeText)
        else
            loadEmployees()
    }
}
