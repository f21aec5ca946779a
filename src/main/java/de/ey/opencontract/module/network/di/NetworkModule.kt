package de.ey.opencontract.module.network.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandler
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import javax.inject.Singleton

/**
 * Hilt module installed in the singleton component.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    fun provideOCHttpClientProvider(@ApplicationContext context: Context): DefaultOCHttpClientProvider =
        DefaultOCHttpClientProvider(context)

    /**
     * One manager, so the interceptors, authenticator and base URL set at start serve every
     * request.
     */
    @Provides
    @Singleton
    fun provideOCNetworkManager(
        httpClientProvider: DefaultOCHttpClientProvider,
        exceptionHandler: OCExceptionHandler
    ): OCNetworkManager = OCNetworkManager(httpClientProvider, exceptionHandler)
}
