/*
 * Hilt module that supplies the Adobe analytics service to the singleton component for injection
 * into the manager.
 */
package de.ey.opencontract.module.analytics.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService

@Module
@InstallIn(SingletonComponent::class)
internal object OCAnalyticsModule {

    /**
     * Without a scope annotation each injection gets a new instance, but the settings live in the
     * companion object and are shared by all instances.
     */
    @Provides
    fun provideAdobeAnalyticsService(): OCAdobeAnalyticsService = OCAdobeAnalyticsService()
}
