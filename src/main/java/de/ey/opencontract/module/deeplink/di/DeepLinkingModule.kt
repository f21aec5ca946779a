package de.ey.opencontract.module.deeplink.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.ey.opencontract.module.authentication.core.OCAuthManager
import de.ey.opencontract.module.deeplink.OCDeepLinkManager
import de.ey.opencontract.module.deeplink.OCDeepLinkManagerImpl

/**
 * Hilt module installed in the singleton component; binds the deep link manager.
 */
@Module
@InstallIn(SingletonComponent::class)
object DeepLinkingModule {

    @Provides
    fun provideDeeplinkManager(authManager: OCAuthManager): OCDeepLinkManager =
        OCDeepLinkManagerImpl(authManager)
}
