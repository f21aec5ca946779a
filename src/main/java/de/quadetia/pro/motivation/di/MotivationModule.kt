/*
 * Binds each of the four motivation repository interfaces to its implementation in Hilt's
 * singleton component. Any class that injects one of the interfaces receives the matching Impl
 * instance.
 */
package de.quadetia.pro.motivation.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.quadetia.pro.motivation.data.repository.MotivationActivityRepository
import de.quadetia.pro.motivation.data.repository.MotivationActivityRepositoryImpl
import de.quadetia.pro.motivation.data.repository.MotivationCommonRepository
import de.quadetia.pro.motivation.data.repository.MotivationCommonRepositoryImpl
import de.quadetia.pro.motivation.data.repository.MotivationDashboardRepository
import de.quadetia.pro.motivation.data.repository.MotivationDashboardRepositoryImpl
import de.quadetia.pro.motivation.data.repository.MotivationDetailRepository
import de.quadetia.pro.motivation.data.repository.MotivationDetailRepositoryImpl

@InstallIn(SingletonComponent::class)
@Module
object MotivationModule {

    /**
     * Each provider simply returns its argument. Hilt must be able to construct the Impl type on
     * its own, for example through an injectable constructor, or the graph fails to compile.
     */
    @Provides
    internal fun provideMotivationActivityRepository(
        repository: MotivationActivityRepositoryImpl
    ): MotivationActivityRepository = repository

    @Provides
    internal fun provideMotivationCommonRepository(
        repository: MotivationCommonRepositoryImpl
    ): MotivationCommonRepository = repository

    @Provides
    internal fun provideMotivationDashboardRepository(
        repository: MotivationDashboardRepositoryImpl
    ): MotivationDashboardRepository = repository

    /**
     * These provider methods carry no scope annotation, so they add no caching of their own. How
     * often an Impl is created depends on that Impl's own binding.
     */
    @Provides
    internal fun provideMotivationDetailRepository(
        repository: MotivationDetailRepositoryImpl
    ): MotivationDetailRepository = repository
}
