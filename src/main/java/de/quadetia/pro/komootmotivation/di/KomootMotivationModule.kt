/*
 * Makes each repository interface injectable by passing the Hilt-supplied implementation straight
 * through as the interface type, so consumers depend only on the interfaces. Each Impl class must
 * itself be obtainable from the Dagger graph, since these methods only receive it as a parameter.
 * The providers carry no scope annotation, so installing them in SingletonComponent does not make
 * them singletons; whether an instance is reused depends on how each Impl is scoped.
 */
package de.quadetia.pro.komootmotivation.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationActivityRepository
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationActivityRepositoryImpl
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationCommonRepository
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationCommonRepositoryImpl
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationDashboardRepository
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationDashboardRepositoryImpl
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationDetailRepository
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationDetailRepositoryImpl

/**
 * Binds the komoot motivation repositories to their implementations; the bindings live for the
 * whole application.
 */
@Module
@InstallIn(SingletonComponent::class)
object KomootMotivationModule {

    /**
     * Dagger resolves the Impl argument and returns it unchanged, typed as the interface;
     * injection requests for KomootMotivationActivityRepository are satisfied through this method,
     * and the other three follow the same pattern.
     */
    @Provides
    fun provideKomootMotivationActivityRepository(
        repository: KomootMotivationActivityRepositoryImpl
    ): KomootMotivationActivityRepository = repository

    @Provides
    fun provideKomootMotivationCommonRepository(
        repository: KomootMotivationCommonRepositoryImpl
    ): KomootMotivationCommonRepository = repository

    @Provides
    fun provideKomootMotivationDashboardRepository(
        repository: KomootMotivationDashboardRepositoryImpl
    ): KomootMotivationDashboardRepository = repository

    @Provides
    fun provideKomootMotivationDetailRepository(
        repository: KomootMotivationDetailRepositoryImpl
    ): KomootMotivationDetailRepository = repository
}
