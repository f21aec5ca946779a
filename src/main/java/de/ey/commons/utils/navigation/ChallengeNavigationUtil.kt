package de.ey.commons.utils.navigation

import android.net.Uri

import com.google.gson.Gson

import de.ey.commons.models.ChallengeMentalGoalConfig
import de.ey.commons.utils.getSelectedAokIdentifier
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.utilities.PluginConfigManager

import java.util.Locale

const val AOKPLUS_BRAND_CODE: String = "AOKPLUS"

/**
 * This function returns the deeplink to navigate to the challenge mental goal screen,
 * or the stored external deeplink when it does not refer to a mental goal.
 * @return String - DeepLink Path to navigate to
 */
fun getChallengeDeeplink(): String {
    val gson = Gson()
    // Gson returns null for a null or empty config string, hence the safe calls on config below.
    val configString = PluginConfigManager.instance.getConfig("de.quadetia.pro.challenge")
    val config = gson.fromJson(configString, ChallengeMentalGoalConfig::class.java)
    val masterData = OCMasterDataManagerImpl.instance
    var goalDeeplink = ""
    // If the external deeplink contains MENTAL keyword, that translates to the planned deeplink
    if (masterData.getString("EXTERNAL_DEEPLINK_URL").orEmpty().isNotEmpty() && masterData.getString("EXTERNAL_DEEPLINK_URL").orEmpty().contains("MENTAL")
    ) {
        // Only AOKPLUS builds a goal link; any other brand returns an empty string for a mental
        // link.
        when (masterData.getSelectedAokIdentifier().uppercase(Locale.ROOT)) {
            // If the Brand code is AOKPLUS, build the deeplink to the mental goal detail screen
            AOKPLUS_BRAND_CODE -> {
                if (config?.staticMentalGoalDetails?.goalId != null) {
                    val deeplink =
                        "challenge/goal_detail_screen?goal_id=ID&goal_type=Mental&goal_db_id=0"
                    // Replace is case-sensitive, so goal_id and goal_db_id stay intact. Example:
                    // goalId 42 gives
                    // challenge/goal_detail_screen?goal_id=42&goal_type=Mental&goal_db_id=0.
                    goalDeeplink = deeplink.replace("ID", config.staticMentalGoalDetails.goalId)
                }
            }
        }
    } else {
        // If the External_Deeplink does not contain the MENTAL keyword, the stored deeplink is used as it is
        goalDeeplink = masterData.getString("EXTERNAL_DEEPLINK_URL") ?: ""
    }
    return goalDeeplink
}
/**
 * The value comes before the key here; an empty stored link makes getChallengeDeeplink return an
 * empty string.
 */
fun clearDeeplinkUrl() = OCMasterDataManagerImpl.instance.putString("", "EXTERNAL_DEEPLINK_URL")

fun saveDeeplink(deepLink: Uri?) {
    val masterData = OCMasterDataManagerImpl.instance
    // A null or empty link leaves the stored deeplink unchanged.
    if (!deepLink?.toString().isNullOrEmpty()) {
        masterData.putString(deepLink?.toString()?.resolveDeeplink() ?: "", "EXTERNAL_DEEPLINK_URL")
        deepLink?.path?.let {
            val isMentalHealthModule = it.uppercase(Locale.ROOT).contains("MENTAL", true)
        }
    }
}
