/*
 * Backs the splash screen's setup steps. It records in the configuration store whether login data
 * exists, runs push notification migration, checks whether the initial plugin consents were
 * already shown, and switches the network base URL in demo mode. The class keeps no state of its
 * own: each method reads or writes through the injected managers, so the caller sets the order of
 * the steps.
 */
package de.ey.navidabase.repository

import android.content.Context
import de.ey.commons.data.repository.PushNotificationMigrationHandler
import de.ey.commons.utils.isInitialConsentsShown
import de.ey.commons.utils.quadetiaPluginIds
import de.ey.navidabase.R
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.utilities.PluginConfigManager
import javax.inject.Inject

internal class SplashRepositoryImpl @Inject constructor(
    private val context: Context,
    private val pushNotificationMigrationHandler: PushNotificationMigrationHandler,
    configurationManager: OCConfigurationManager,
    private val masterDataManager: OCMasterDataManagerImpl,
    private val networkManager: OCNetworkManager
) : SplashRepository {

    private val configurationManager: OCConfigurationManager = configurationManager

    override suspend fun setLoginDataAvailable() {
        // setLoginDataNotAvailable writes false under the same key, so whichever of the two runs
        // last decides the stored value.
        configurationManager.saveConfigToStore(true, "loginDataIsAvailable")
    }

    override suspend fun setLoginDataNotAvailable() {
        configurationManager.saveConfigToStore(false, "loginDataIsAvailable")
    }

    override suspend fun migratePushNotifications() {
        pushNotificationMigrationHandler.migrate()
    }

    override fun isPluginConsentGiven(): Boolean {
        // Consent details come from the plugin config key "pluginConsentDetails" and are checked
        // against quadetiaPluginIds.
        val pluginConsentDetails = PluginConfigManager.instance.getConfig("pluginConsentDetails")
        return masterDataManager.isInitialConsentsShown(
            pluginConsentDetails
        )
    }

    /**
     * This method only ever switches to the demo URL; when demo mode is off, the current base URL
     * is left unchanged rather than reset.
     */
    override suspend fun updateBaseUrl() {
        // In demo mode the network layer points to the demo base URL
        isDemoModeActivated().takeIf { it }?.let {
            networkManager.setBaseURL(context.getString(R.string.demo_base_url))
        }
    }

    private suspend fun isDemoModeActivated(): Boolean {
        val isDemoModeActivated =
            configurationManager.getConfigFromStore("demoModeActivated") as? Boolean
        return isDemoModeActivated ?: false
    }
}
