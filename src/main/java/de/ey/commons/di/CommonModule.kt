package de.ey.commons.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.FeatureFlagRepositoryImpl
import de.ey.opencontract.module.configuration.OCConfigurationManager
import kotlinx.coroutines.runBlocking
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CommonModule {

    /**
     * Creates the feature flag repository, stores it as the shared instance and
     * initializes it before returning it.
     */
    @Provides
    @Singleton
    fun providesFeatureFlagRepository(
        @ApplicationContext context: Context,
        configurationManager: OCConfigurationManager
    ): FeatureFlagRepository {
        // Blocks the thread resolving this binding until initialize() returns, so every injected
        // repository is already initialized. Being @Singleton, this runs once per component.
        runBlocking {
            val repository: FeatureFlagRepository = FeatureFlagRepositoryImpl(context, configurationManager)
            // The shared instance is assigned before initialize() runs, and it is what gets
            // returned below.
            FeatureFlagRepository.defaultRepository = repository
            repository.initialize()
        }
        return checkNotNull(FeatureFlagRepository.defaultRepository)
    }
}
