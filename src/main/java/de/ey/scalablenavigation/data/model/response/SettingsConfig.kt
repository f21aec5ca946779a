package de.ey.scalablenavigation.data.model.response

import com.google.gson.annotations.SerializedName
import de.ey.scalablenavigation.ui.setting.screens.accessibility.viewmodel.model.AccessibilityPluginConfig
import de.ey.scalablenavigation.ui.setting.screens.biometric.viewmodel.model.BiometricConfig
import de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel.model.DataDeleteConfig
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.model.DataExportPluginConfig
import de.ey.scalablenavigation.ui.setting.screens.dataoverview.viewmodel.model.DataOverviewPluginConfig
import de.ey.scalablenavigation.ui.setting.screens.help.viewmodel.model.HelpSupportConfig
import de.ey.scalablenavigation.ui.setting.screens.imprint.viewmodel.model.ImprintPluginConfig
import de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel.model.ProfilePluginConfig
import de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel.model.PushNotificationPluginConfig
import de.ey.scalablenavigation.ui.setting.screens.settingshome.model.SettingConfigUIState
import de.ey.scalablenavigation.ui.setting.screens.webviewprivacyterms.viewmodel.model.PrivacyTermsConfig

/**
 * Configuration of the settings screens.
 */
data class SettingsConfig(
    @SerializedName("settingsPage") val settingsPage: SettingConfigUIState,
    @SerializedName("dataDelete") val dataDelete: DataDeleteConfig,
    @SerializedName("privacyAndTermsOfUse") val privacyAndTermsOfUse : PrivacyTermsConfig,
    @SerializedName("profile") val profile : ProfilePluginConfig,
    @SerializedName("biometric") val biometric : BiometricConfig,
    @SerializedName("accessibility") val accessibility : AccessibilityPluginConfig,
    @SerializedName("helpAndSupport") val helpAndSupport : HelpSupportConfig,
    @SerializedName("imprint") val imprint : ImprintPluginConfig,
    @SerializedName("dataOverView") val dataOverView : DataOverviewPluginConfig,
    @SerializedName("dataExport") val dataExport: DataExportPluginConfig,
    @SerializedName("pushNotification") val pushNotification: PushNotificationPluginConfig,
    @SerializedName("logoutConfirmationDialog") val appLogoutConfirmationDialog: LogoutConfirmationPluginConfig?,
)
