/*
 * Backs the config binding for Dagger. get() delegates to the static companion method, which does
 * the same Gson parse of the plugin's JSON as the module.
 */
package de.ey.onboarding.di

import com.google.gson.Gson
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import de.ey.onboarding.OnboardingPlugin
import de.ey.onboarding.OnboardingPluginConfig
import de.ey.opencontract.utilities.PluginConfigManager

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
class OnboardingModule_ProvideOnboardingPluginConfigFactory : Factory<OnboardingPluginConfig> {
  /**
   * Each call reads and parses again, and no result is kept here.
   */
  override fun get(): OnboardingPluginConfig = provideOnboardingPluginConfig()

  companion object {
    // Parses the onboarding plugin's JSON configuration.
    @JvmStatic
    fun provideOnboardingPluginConfig(): OnboardingPluginConfig =
        Gson().fromJson(
            PluginConfigManager.instance.getConfig(OnboardingPlugin.instance.pluginId),
            OnboardingPluginConfig::class.java,
        )
  }

  /**
   * This object holds one shared factory, and since the class has no fields, that single instance
   * can serve every lookup.
   */
  object InstanceHolder {
    @JvmField
    val INSTANCE = OnboardingModule_ProvideOnboardingPluginConfigFactory()
  }
}
