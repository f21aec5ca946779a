/*
 * Hilt module that lets the app inject repository and helper interfaces instead of their
 * implementations. Most providers hand back an implementation that Dagger has already built, so
 * that class must be constructible by Dagger on its own. A few providers build the implementation
 * themselves from the opencontract managers. The feature flag repository is created once. It is
 * published to the shared static field and initialized on the calling thread before anyone
 * receives it. Only the feature flag and user providers carry a scope here.
 */
package de.ey.commons.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import de.ey.commons.data.repository.ChallengesCommonRepository
import de.ey.commons.data.repository.ChallengesCommonRepositoryImpl
import de.ey.commons.data.repository.ChallengesFailedRepository
import de.ey.commons.data.repository.ChallengesFailedRepositoryImpl
import de.ey.commons.data.repository.ConfigFetchDelegate
import de.ey.commons.data.repository.ConfigFetchDelegateImpl
import de.ey.commons.data.repository.FeatureFlagRepository
import de.ey.commons.data.repository.FeatureFlagRepositoryImpl
import de.ey.commons.data.repository.HealthConnectRepository
import de.ey.commons.data.repository.HealthConnectRepositoryImpl
import de.ey.commons.data.repository.PushNotificationMigrationHandler
import de.ey.commons.data.repository.PushNotificationMigrationHandlerImpl
import de.ey.commons.data.repository.PushNotificationRepository
import de.ey.commons.data.repository.PushNotificationRepositoryImpl
import de.ey.commons.data.repository.QuadetiaProBaseRepository
import de.ey.commons.data.repository.QuadetiaProBaseRepositoryImpl
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.data.repository.UserCommonRepositoryImpl
import de.ey.commons.data.repository.aokconfig.AOKConfigRepository
import de.ey.commons.data.repository.aokconfig.AOKConfigRepositoryImpl
import de.ey.commons.data.repository.error.ErrorConfigRepository
import de.ey.commons.data.repository.error.ErrorConfigRepositoryImpl
import de.ey.commons.di.coroutine.ApplicationCoroutineScope
import de.ey.commons.di.coroutine.IODispatcher
import de.ey.commons.utils.LocationFetcher
import de.ey.commons.utils.network.ApiErrorTestHandler
import de.ey.commons.utils.network.ApiErrorTestHandlerImpl
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.garlerex.core.OCHealthConnectManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.notification.OCPushServiceImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import javax.inject.Singleton

/**
 * Installing in SingletonComponent makes these bindings visible to every Hilt component below the
 * application one.
 */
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
        // runBlocking holds whichever thread first resolves this dependency until initialize
        // finishes. Because the provider is @Singleton, this wait happens only once per component.
        runBlocking {
            val repository: FeatureFlagRepository = FeatureFlagRepositoryImpl(context, configurationManager)
            // The shared field is set before initialize runs, so any code that reads
            // defaultRepository during initialization already finds this instance.
            FeatureFlagRepository.defaultRepository = repository
            repository.initialize()
        }
        // Returns the value read back from the shared field rather than the local variable.
        // checkNotNull throws IllegalStateException if that field is null here.
        return checkNotNull(FeatureFlagRepository.defaultRepository)
    }

    /**
     * Binds the application context to plain Context, so injection sites without the qualifier
     * also receive the application context.
     */
    @Provides
    fun provideApplicationContext(@ApplicationContext context: Context): Context = context

    /**
     * Returns the injected implementation unchanged. The unqualified provider adds no scope of its
     * own.
     */
    @Provides
    fun provideApiErrorHandler(handler: ApiErrorTestHandlerImpl): ApiErrorTestHandler = handler

    /**
     * Unscoped, so each injection constructs a new LocationFetcher around the application context.
     */
    @Provides
    fun provideLocationFetcher(@ApplicationContext context: Context): LocationFetcher =
        LocationFetcher(context)

    @Provides
    fun providesAOKConfigRepository(repository: AOKConfigRepositoryImpl): AOKConfigRepository =
        repository

    @Provides
    fun provideConfigFetchDelegate(delegate: ConfigFetchDelegateImpl): ConfigFetchDelegate = delegate

    @Provides
    fun provideQuadetiaErrorRepository(repository: ErrorConfigRepositoryImpl): ErrorConfigRepository =
        repository

    @Provides
    fun providesQuadetiaProBaseRepository(
        repository: QuadetiaProBaseRepositoryImpl
    ): QuadetiaProBaseRepository = repository

    @Provides
    @Singleton
    fun providesUserCommonRepository(
        ocNetworkManager: OCNetworkManager,
        ocAnalyticsManager: OCAnalyticsManager,
        configurationManager: OCConfigurationManager,
        @ApplicationContext context: Context,
        masterData: OCMasterDataManagerImpl,
        @ApplicationCoroutineScope coroutineScope: CoroutineScope,
        @IODispatcher dispatcher: CoroutineDispatcher,
        pushService: OCPushServiceImpl
    ): UserCommonRepository = UserCommonRepositoryImpl(
        ocNetworkManager,
        ocAnalyticsManager,
        configurationManager,
        context,
        masterData,
        coroutineScope,
        dispatcher,
        pushService
    )

    /**
     * Plain interface binding with no scope added.
     */
    @Provides
    fun providesPushNotificationMigrationHandler(
        handler: PushNotificationMigrationHandlerImpl
    ): PushNotificationMigrationHandler = handler

    /**
     * Marked internal, so this binding function is visible only inside its Kotlin module.
     */
    @Provides
    internal fun providesPushNotificationRepository(
        repository: PushNotificationRepositoryImpl
    ): PushNotificationRepository = repository

    @Provides
    internal fun providesChallengesCommonRepository(
        repository: ChallengesCommonRepositoryImpl
    ): ChallengesCommonRepository = repository

    /**
     * Unscoped and built by hand, so every injection gets a new ChallengesFailedRepositoryImpl.
     */
    @Provides
    fun provideChallengesFailedRepository(
        configurationManager: OCConfigurationManager,
        masterDataManager: OCMasterDataManagerImpl
    ): ChallengesFailedRepository = ChallengesFailedRepositoryImpl(configurationManager, masterDataManager)

    /**
     * Each injection wraps the injected OCHealthConnectManager in a new
     * HealthConnectRepositoryImpl.
     */
    @Provides
    fun providesHealthConnectRepository(manager: OCHealthConnectManager): HealthConnectRepository =
        HealthConnectRepositoryImpl(manager)
}
