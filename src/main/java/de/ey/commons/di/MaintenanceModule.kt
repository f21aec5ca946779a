/*
 * Lets callers ask for the MaintenanceRepository interface while Dagger constructs
 * MaintenanceRepositoryImpl. The provider itself adds no scope.
 */
package de.ey.commons.di

import dagger.Module
import dagger.Provides
import de.ey.commons.data.repository.MaintenanceRepository
import de.ey.commons.data.repository.MaintenanceRepositoryImpl
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Binds the maintenance repository.
 */
@Module
@InstallIn(SingletonComponent::class)
object MaintenanceModule {

    @Provides
    fun provideMaintenanceRepository(repository: MaintenanceRepositoryImpl): MaintenanceRepository =
        repository
}
