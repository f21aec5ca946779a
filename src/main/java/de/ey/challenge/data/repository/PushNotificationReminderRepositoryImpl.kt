package de.ey.challenge.data.repository

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.google.gson.Gson

import de.ey.challenge.ChallengePlugin
import de.ey.challenge.data.mapper.toPushNotificationReminderUiState
import de.ey.challenge.goallisting.model.GoalListingTextConfig
import de.ey.challenge.pushnotificationreminder.viewmodel.PushNotificationReminderUiState
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.utilities.PluginConfigManager

import javax.inject.Inject

/**
 * Implementation of the PushNotificationReminderRepository interface.
 */
internal class PushNotificationReminderRepositoryImpl @Inject constructor(
    configurationManager: OCConfigurationManagerImpl,
    private val context: Context,
    private val pluginConfigManager: PluginConfigManager
) : PushNotificationReminderRepository {

    /**
     * Held as the OCConfigurationManager interface, so the methods below use only that contract,
     * not the injected implementation.
     */
    private val configurationManager: OCConfigurationManager = configurationManager

    /**
     * Stores `false` for the "userSkippedPushActivation" flag in the configuration manager.
     */
    override suspend fun dismissReminder() {
        // Same key that userSkippedPushNotification reads, so after this call that method returns
        // false.
        configurationManager.saveConfigToStore(false, "userSkippedPushActivation")
    }

    /**
     * Checks whether the user has skipped the push notification activation.
     *
     * @return Boolean The stored "userSkippedPushActivation" value, or false if no boolean is stored.
     */
    override suspend fun userSkippedPushNotification(): Boolean {
        // The safe cast makes a missing or non-boolean stored value read as false instead of
        // throwing.
        return configurationManager.getConfigFromStore("userSkippedPushActivation") as? Boolean ?: false
    }

    /**
     * Checks if notifications are currently enabled for the application.
     *
     * @return Boolean? True if notifications are enabled, false if disabled.
     */
    override fun isReminderEnabled(): Boolean? = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Retrieves the UI state for the push notification reminder dialog.
     *
     * The plugin configuration is deserialized into a `GoalListingTextConfig` and mapped to a
     * `PushNotificationReminderUiState`. If loading or parsing fails, a default
     * `PushNotificationReminderUiState` is returned.
     *
     * @return PushNotificationReminderUiState built from the plugin configuration,
     *         or the default state if the plugin config cannot be loaded or parsed
     * @see toPushNotificationReminderUiState for the mapping
     */
    override fun getUiState(): PushNotificationReminderUiState {
        // Any exception from reading, parsing or mapping the config falls back to a default UI
        // state instead of reaching the caller.
        return try {
            val gson = Gson()
            val goalListingTextConfig = gson.fromJson(
                pluginConfigManager.getConfig(ChallengePlugin.instance.pluginId),
                GoalListingTextConfig::class.java
            )
            goalListingTextConfig.toPushNotificationReminderUiState()
        } catch (e: Exception) {
            // Handle any parsing errors by returning default text configuration
            PushNotificationReminderUiState()
        }
    }

    /**
     * Checks if the push notification reminder for challenges should be shown to the user.
     *
     * @return Boolean The stored "shouldShowPushNotificationReminderChallenges" value,
     * or true if no boolean is stored.
     */
    override suspend fun shouldShowPushNotificationChallengeReminderPopup(): Boolean {
        // Defaults to true, so the popup counts as due until a boolean false is stored under this
        // key.
        return configurationManager.getConfigFromStore("shouldShowPushNotificationReminderChallenges") as? Boolean ?: true
    }
}
