package de.ey.opencontract.module.notification.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.ey.opencontract.module.notification.OCPushService
import de.ey.opencontract.module.notification.OCPushServiceImpl

/**
 * Hilt module installed in the singleton component; it binds the push service.
 */
@Module
@InstallIn(SingletonComponent::class)
object PushNotificationModule {

    @Provides
    fun providePushService(): OCPushService = OCPushServiceImpl()
}
