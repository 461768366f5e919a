/*
 * Koin definition that builds an EmployeeRepository from the container's EmployeeDao and
 * RemoteRepository instances.
 */
package app.di

import com.talnelin.waste.model.dao.EmployeeDao
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition
import app.waste.sync.EmployeeRepository

val employeeDefinition: Definition<EmployeeRepository> = {
    EmployeeRepository(get<EmployeeDao>(), get<RemoteRepository>())
}
