package de.ey.scalablenavigation.data.model.response

import com.google.gson.annotations.SerializedName
import de.ey.scalablenavigation.ui.feature.model.FeaturesPluginTextConfig
import de.ey.scalablenavigation.ui.home.model.HomePluginConfig

/**
 * Data class representing the scalable navigation configuration.
 *
 * @param home The home plugin config for home screen
 * @param features The features plugin config for features screen
 * @param yourDomain The your domain plugin config for your domain screen
 */
data class ScalableNavigationConfig(
    @SerializedName("home")  val home:HomePluginConfig,
    @SerializedName("features") val features: FeaturesPluginTextConfig,
    @SerializedName("settings") val settings: SettingsConfig,
    @SerializedName("yourDomain") val yourDomain: YourDomainConfig,
    @SerializedName("bottomNavigation")val bottomNavigation:BottomNavigationConfig,
    @SerializedName("newFeaturePopup") val newFeaturePopupConfig: NewFeaturePopupConfig
)
