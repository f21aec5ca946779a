/*
 * Hilt module in the singleton component whose single provider returns the injected implementation
 * wherever the manager interface is requested.
 */
package de.ey.opencontract.module.garlerex.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.ey.opencontract.module.garlerex.core.OCGarlerexManager
import de.ey.opencontract.module.garlerex.core.OCGarlerexManagerImpl

/**
 * Binds the garlerex manager to its implementation.
 */
@Module
@InstallIn(SingletonComponent::class)
object GarlerexModule {

    /**
     * This provider has no scope annotation, so whether callers share one instance depends on how
     * the implementation type itself is bound.
     */
    @Provides
    fun provideGarlerexManager(
        manager: OCGarlerexManagerImpl,
    ): OCGarlerexManager = manager
}
