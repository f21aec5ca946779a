/*
 * Lets Hilt inject the interface anywhere in the app by returning the injected implementation
 * typed as the interface.
 */
package de.quadetia.pro.healthmagazin.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.quadetia.pro.healthmagazin.data.repository.HealthMagazineRepository
import de.quadetia.pro.healthmagazin.data.repository.HealthMagazineRepositoryImpl

/**
 * Binds the repository interface to its network implementation.
 */
@Module
@InstallIn(SingletonComponent::class)
object HealthMagazineModule {

    /**
     * Unscoped, so this provider adds no caching of its own; sharing depends on how the
     * implementation is declared.
     */
    @Provides
    fun provideHealthMagazineRepository(repository: HealthMagazineRepositoryImpl): HealthMagazineRepository =
        repository
}
