/*
 * A Hilt module in the singleton component that binds each interface to its implementation class.
 * Injecting VorsorgekompassRepo or PushNotificationActivationDelegate then yields the Impl
 * instance that Hilt constructs.
 */
package de.quadetia.pro.vorsorgekompass.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.quadetia.pro.vorsorgekompass.data.repository.VorsorgekompassRepo
import de.quadetia.pro.vorsorgekompass.data.repository.VorsorgekompassRepoImpl
import de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.PushNotificationActivationDelegate
import de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.PushNotificationActivationDelegateImpl

@Module
@InstallIn(SingletonComponent::class)
object VorsorgekompassModule {

    /**
     * No scope annotation is present, so each injection may get a new instance unless the Impl
     * class is scoped itself.
     */
    @Provides
    fun provideVorsorgekompassRepo(repository: VorsorgekompassRepoImpl): VorsorgekompassRepo = repository

    @Provides
    fun providePushNotificationActivationDelegate(
        delegate: PushNotificationActivationDelegateImpl
    ): PushNotificationActivationDelegate = delegate
}
