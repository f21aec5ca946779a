/*
 * Registers Hilt providers in the singleton component. The vault wraps the application-context
 * store, and the configuration manager gets that vault and the network manager. The plugin-config
 * and localization providers return their existing shared instances.
 */
package de.ey.opencontract.module.configuration.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.configuration.dataStoreConfig
import de.ey.opencontract.module.localization.OCLocalizationManager
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.utilities.PluginConfigManager

/**
 * Binds the configuration vault, on the app's "dataStoreConfig" store, and the configuration
 * manager.
 */
@InstallIn(SingletonComponent::class)
@Module
internal object ConfigurationModule {

    /**
     * This provider has no scope annotation, so each injection gets a new vault object, but all of
     * them wrap the same process-wide store.
     */
    @Provides
    fun provideConfigVault(@ApplicationContext context: Context): OCConfigurationVault =
        OCConfigurationVault(context.dataStoreConfig)

    /**
     * This provider is also unscoped, so each injection builds a new manager with its own vault
     * object.
     */
    @Provides
    fun provideConfigManagerManager(
        configurationVault: OCConfigurationVault,
        networkManager: OCNetworkManager
    ): OCConfigurationManager = OCConfigurationManagerImpl(configurationVault, networkManager)

    /**
     * The one shared store of the plugin configs.
     */
    @Provides
    fun providePluginConfigManager(): PluginConfigManager = PluginConfigManager.instance

    /**
     * The one shared store of the localized texts.
     */
    @Provides
    fun provideLocalizationManager(): OCLocalizationManager = OCLocalizationManager.instance
}
