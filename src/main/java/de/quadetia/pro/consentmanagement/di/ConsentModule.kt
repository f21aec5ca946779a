package de.quadetia.pro.consentmanagement.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.quadetia.pro.consentmanagement.data.repository.ConsentRepository
import de.quadetia.pro.consentmanagement.data.repository.ConsentRepositoryImpl
import javax.inject.Singleton

/**
 * Bindings added here share the application-wide singleton lifetime.
 */
@InstallIn(SingletonComponent::class)
@Module
object ConsentModule {

    /**
     * The view models ask for the repository interface; the network implementation answers it,
     * one instance for the whole application.
     */
    @Provides
    @Singleton
    fun provideConsentRepository(repository: ConsentRepositoryImpl): ConsentRepository = repository
}
