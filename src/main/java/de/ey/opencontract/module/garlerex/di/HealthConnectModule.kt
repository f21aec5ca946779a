package de.ey.opencontract.module.garlerex.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.ey.opencontract.module.garlerex.core.OCHealthConnectManager
import de.ey.opencontract.module.garlerex.core.OCHealthConnectManagerImpl

/**
 * Provides the Health Connect manager; each request gets a new one.
 */
@Module
@InstallIn(SingletonComponent::class)
object HealthConnectModule {

    @Provides
    fun provideHealthConnectManager(): OCHealthConnectManager = OCHealthConnectManagerImpl()
}
