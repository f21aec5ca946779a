/*
 * Parses the challenge plugin's JSON config with Gson and returns its static mental goal id, or
 * null when the config or the id is missing.
 */
package de.ey.commons.utils.navigation

import com.google.gson.Gson
import de.ey.commons.models.ChallengeMentalGoalConfig
import de.ey.opencontract.utilities.PluginConfigManager

/**
 * Retrieves the challenge detail text
 * @return the challenge detail text
 */
fun PluginConfigManager.getChallengeDetailText(): String? {
    val pluginId = "de.quadetia.pro.challenge"
    val gson = Gson()
    val challengeMentalGoalConfig = gson.fromJson(this.getConfig(pluginId), ChallengeMentalGoalConfig::class.java)
    // An empty goal id counts as absent, so callers get only null or a non-empty string.
    return if (challengeMentalGoalConfig == null || challengeMentalGoalConfig.staticMentalGoalDetails?.goalId == null ||
        challengeMentalGoalConfig.staticMentalGoalDetails?.goalId?.isEmpty() == true
    ) {
        null
    } else {
        challengeMentalGoalConfig.staticMentalGoalDetails?.goalId
    }
}
