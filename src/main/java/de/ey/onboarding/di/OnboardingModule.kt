/*
 * Supplies the onboarding plugin's settings to the Hilt graph. It looks up this plugin's raw JSON
 * by plugin id in the shared config manager and deserializes it with Gson.
 */
package de.ey.onboarding.di

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.ey.onboarding.OnboardingPlugin
import de.ey.onboarding.OnboardingPluginConfig
import de.ey.opencontract.utilities.PluginConfigManager

/**
 * The module is installed in SingletonComponent, so any component in the app can inject the
 * config, but the binding itself carries no scope.
 */
@Module
@InstallIn(SingletonComponent::class)
object OnboardingModule {

    /**
     * Parses the onboarding plugin's JSON configuration anew on every request.
     */
    @Provides
    fun provideOnboardingPluginConfig(): OnboardingPluginConfig =
        Gson().fromJson(
            PluginConfigManager.instance.getConfig(OnboardingPlugin.instance.pluginId),
            OnboardingPluginConfig::class.java,
        )
}
