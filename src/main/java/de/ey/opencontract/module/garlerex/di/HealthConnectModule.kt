package de.ey.opencontract.module.garlerex.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.ey.opencontract.module.garlerex.core.OCHealthConnectManager
import de.ey.opencontract.module.garlerex.core.OCHealthConnectManagerImpl
import javax.inject.Singleton

/**
 * Provides the one Health Connect manager: the connector that the activity creates on it is the
 * one that every later call uses.
 */
@Module
@InstallIn(SingletonComponent::class)
object HealthConnectModule {

    @Provides
    @Singleton
    fun provideHealthConnectManager(): OCHealthConnectManager = OCHealthConnectManagerImpl()
}
