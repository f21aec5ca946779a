/*
 * Decides whether the splash flow should offer an update and builds the dialog configuration for
 * it. getAppUpdateStatus reads the published version details as JSON from master data and compares
 * them with the installed version name through AppUpdateCheck. It reports a mandatory update when
 * the published entry is flagged mandatory or when the installed version is below the minimum
 * version. Otherwise it hands the optional prompt to the stored shown-version check.
 * getAppUpdateUIConfig does not depend on that result: it parses the plugin's splash config with
 * Gson and picks mandatory or optional texts from its update dialog section.
 */
package de.ey.navidabase.repository

import android.content.Context
import com.google.gson.Gson
import de.ey.commons.utils.getAppVersionName
import de.ey.navidabase.QuadetiaBasePlugin
import de.ey.navidabase.data.models.AppInfo
import de.ey.navidabase.data.models.LatestAppVersionDetails
import de.ey.navidabase.data.models.SplashConfig
import de.ey.navidabase.splash.model.AppUpdateStatus
import de.ey.navidabase.splash.model.AppUpdateUIConfig
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.utilities.PluginConfigManager
import javax.inject.Inject
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

internal class AppUpdateRepositoryImpl @Inject constructor(
    private val context: Context,
    configurationManager: OCConfigurationManagerImpl
) : AppUpdateRepository {

    private val configurationManager: OCConfigurationManager = configurationManager

    private val masterDataManager: OCMasterDataManagerImpl = OCMasterDataManagerImpl.instance

    /**
     * The master-data entry is decoded with a nullable serializer, so a missing key and a JSON
     * null both fall back to a default LatestAppVersionDetails.
     */
    override suspend fun getAppUpdateStatus(): AppUpdateStatus {
        // Fetch device and app version
        val latestAppVersionDetails = masterDataManager.getString("APP_VERSION_DETAILS")
            ?.let { Json.decodeFromString(LatestAppVersionDetails.serializer().nullable, it) }
            ?: LatestAppVersionDetails()
        // Without androidAppInfo, a default AppInfo is compared instead.
        val latestAppVersion = latestAppVersionDetails.androidAppInfo ?: AppInfo()
        // The installed version name is split by AppUpdateCheck, so it must consist only of dotted
        // integers.
        val deviceVersion = context.getAppVersionName()
        val appUpdateCheck = AppUpdateCheck(configurationManager, deviceVersion,
            latestAppVersion
        )

        // Published vs installed gives 1 only when the published version is strictly newer, e.g.
        // 2.1.0 vs 2.0.5; an equal or older published version skips all further checks and returns
        // no update.
        val appVersionComparisonResult = AppUpdateCheck.compareVersions(appUpdateCheck.appInfoVersionParts,
            appUpdateCheck.deviceVersionParts
        )

        return if (appVersionComparisonResult == 1)
            // The mandatory flag short-circuits the minimum-version check and never reads or
            // writes the stored shown-version.
            if (latestAppVersion.mandatory) AppUpdateStatus(
                shouldUpdate = true,
                isMandatory = true
            ) else {

                // Check if update has become mandatory
                val mandatoryUpdateVersionComparisonResult =
                    AppUpdateCheck.compareVersions(
                        listOf(
                            latestAppVersion.mandatoryMajorVersion,
                            latestAppVersion.mandatoryMinorVersion,
                            latestAppVersion.mandatoryPatchVersion
                        ), appUpdateCheck.deviceVersionParts
                    )

                // Minimum version vs installed version: 1 means the device is below the minimum
                // and must update. At or above the minimum (0 or -1), the optional prompt goes
                // through the stored shown-version check. E.g. minimum 2.0.0 and device 1.9.0
                // gives mandatory.
                when (mandatoryUpdateVersionComparisonResult) {
                    // The else branch below is the only path here that writes to the configuration
                    // store.
                    1 -> AppUpdateStatus(
                        shouldUpdate = true,
                        isMandatory = true
                    )

                    else -> appUpdateCheck.getNonMandatoryUpdateStatus()
                }
            }
        else AppUpdateStatus(
            shouldUpdate = false,
            isMandatory = false
        )
    }

    /**
     * The plugin config is parsed again on every call. The mandatory variant uses the close label
     * for the exit button and the optional variant uses the skip label; the title, update label
     * and store link are the same in both.
     */
    override fun getAppUpdateUIConfig(isMandatory: Boolean): AppUpdateUIConfig =
        // Fetch the configuration
        Gson().fromJson(
            PluginConfigManager.instance.getConfig(
                QuadetiaBasePlugin.instance.pluginId
            ),
            SplashConfig::class.java
        ).appUpdateDialogConfig.run {
            if (isMandatory) AppUpdateUIConfig(
                titleKey.localize(), mandatoryMessageKey.localize(),
                isMandatory = true, updateButtonText = updateButtonLabelKey.localize(),
                exitButtonText = closeButtonLabelKey.localize(), androidPlayStoreLink
            ) else AppUpdateUIConfig(
                titleKey.localize(), nonMandatoryMessageKey.localize(),
                isMandatory = false, updateButtonText = updateButtonLabelKey.localize(),
                exitButtonText = skipButtonLabelKey.localize(), androidPlayStoreLink
            )
        }
}
