/*
 * Copies values from the legacy NativeStorage preferences into the master-data and configuration
 * stores, and reports Skipped, Fail or Success. With no legacy file nothing is read. Otherwise the
 * stored tenant JSON gives a selection, which is looked up in the AOK_CONFIGURATIONS list and
 * saved as the selected item. A failed lookup returns Fail before the user id or the onboarding
 * flags are copied.
 */
package de.ey.navidabase.splash.migration

import de.ey.commons.data.model.AokConfiguration
import de.ey.commons.models.AokListModel
import de.ey.commons.utils.hash
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.json.JSONObject
import timber.log.Timber
import javax.inject.Inject

class SharedPreferencesMigrationDelegate @Inject constructor(
    configurationManager: OCConfigurationManagerImpl,
    private val preferenceManager: SharedPreferenceManager
) {
    private val configurationManager: OCConfigurationManager = configurationManager

    /**
     * Taken from a shared instance rather than injected.
     */
    private val masterDataManager: OCMasterDataManagerImpl = OCMasterDataManagerImpl.instance

    suspend fun migrateSharedPreferenceData(): SharedPreferencesMigrationResult {

        //migrate only if there is something to migrate
        if (!preferenceManager.hasLegacyStorageFile()) {
            return SharedPreferencesMigrationResult.Skipped
        }

        // A missing key gives an empty string, which is then read as an empty JSON object.
        val selectedTenant = preferenceManager.sharedPreferences.getString("AOK_SELECTED_TENANT", "")?: ""

        // Strips backslashes so that escaped quotes, as in {\"storedSelection\":\"plus\"}, become
        // parseable JSON.
        val cleanedInput = selectedTenant.trim().replace("\\", "")

        // An empty value is read as an empty object; throws if it is not a JSON object; nothing here catches it.
        val jsonObject = if (cleanedInput.isEmpty()) JSONObject() else JSONObject(cleanedInput)

        val storedSelection = jsonObject.optString("storedSelection", "")

        // Any other or missing selection gives an empty id, so the whole tenant block is skipped.
        val selectedAok = when (storedSelection) {
            "plus" -> "aokplus"
            "bawu" -> "aok"
            else -> ""
        }

        if (selectedAok.isNotEmpty()) {
            // Written before the lookup, so it stays set even when the lookup fails and Fail is
            // returned.
            masterDataManager.saveString(selectedAok, "SELECTED_AOK_IDENTIFIER")

            val item = try {
                val configurations = masterDataManager.getString("AOK_CONFIGURATIONS")
                // Throws if the list is absent, unparseable or lacks the id; the catch turns each
                // case into null.
                val aokConfig = Json.decodeFromString(ListSerializer(AokConfiguration.serializer()), configurations!!)
                    .first { it.id == selectedAok }.also {
                        Timber.d("****** Migration  selected AOK $it")

                    }

                AokListModel.AokListModelItem(
                    selectedAok,
                    aokConfig.name,
                    aokConfig.image,
                    aokConfig.href.url,
                    aokConfig.loginConfiguration,
                    aokConfig.servicePackages,
                    aokConfig.hasPush,
                    aokConfig.additionalInfo
                )
            } catch (exception: Exception) {
                Timber.d("**** Migratuion, could not save the selected Aok config")
                null
            }

            if (item == null) {
                return SharedPreferencesMigrationResult.Fail
            }

            val id = item.aokIdentifier
            // Saves the same identifier again, now next to the full item.
            masterDataManager.saveString(id, "SELECTED_AOK_IDENTIFIER")
            masterDataManager.saveObject(item, "SELECTED_AOK")

            // The identifier is also mirrored into the configuration preferences.
            configurationManager.savePrefValue(item.aokIdentifier, "SELECTED_AOK")

        }

        // Removes the surrounding quotes, so a value stored as "abc" becomes abc.
        val userId = preferenceManager.sharedPreferences.getString("LAST_LOGIN_USER", "")?.trim('"')?.trimEnd('"').orEmpty()

        if (userId.isNotEmpty()) {
            // Only the hash of the user id is stored.
            configurationManager.savePrefValue(userId.hash(), "CLASSIC_LAST_USER_ID")
        }

        val onboarded = jsonObject.optBoolean("isOnboarded", false)

        // Both paths return Success; the flag only decides whether the onboarding preferences are
        // written.
        if (onboarded) {
            configurationManager.savePrefValue(true, "pushActivationOnboardingDone")
            configurationManager.savePrefValue(false, "biometricInitialization")
            configurationManager.savePrefValue(true, "onboardingIntroduction")
            return SharedPreferencesMigrationResult.Success
        }

        return SharedPreferencesMigrationResult.Success
    }

    sealed class SharedPreferencesMigrationResult {
        object Success: SharedPreferencesMigrationResult()
        object Fail: SharedPreferencesMigrationResult()
        object Skipped: SharedPreferencesMigrationResult()
    }
}
