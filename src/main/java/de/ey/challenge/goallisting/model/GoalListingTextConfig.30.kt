/*
 * Holds text that Gson reads from JSON: a description string for each goal difficulty and a title
 * for map activity selection.
 */
package de.ey.challenge.goallisting.model

import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.opencontract.module.localization.resolveLocalizedString
import kotlinx.serialization.Serializable

/**
 * Gson matches the keys given in SerializedName, so renaming these properties does not change
 * which JSON keys they read.
 */
class GoalListingTextConfig(
    @SerializedName("difficultyDescription")
    private val difficultyDescription: Map<GoalDifficulty, String>,
    @SerializedName("mapActivitySelectionTitle")
    private val mapActivitySelectionTitle: String,
) {

}
