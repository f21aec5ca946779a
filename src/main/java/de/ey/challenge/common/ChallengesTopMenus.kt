/*
 * Holds the accessibility labels for the challenge top menu's icon buttons, loaded from JSON by
 * Gson.
 */
package de.ey.challenge.common

import com.google.gson.annotations.SerializedName

/**
 * The fitness app button has two states and the fitness band button has three (not, half, fully
 * connected). Keys are matched case-sensitively, and the first key uses "iconButton" while the
 * others use "iconbutton".
 */
data class ChallengesTopMenus(
    @SerializedName("iconButtonFitnessappNotconnectedLabelA11y")
    val iconButtonFitnessappNotconnectedLabelA11y: String,
    @SerializedName("iconbuttonFitnessappConnectedLabelA11y")
    val iconbuttonFitnessappConnectedLabelA11y: String,
    @SerializedName("iconbuttonFitnessbandNotconnectedLabelA11y")
    val iconbuttonFitnessbandNotconnectedLabelA11y: String,
    @SerializedName("iconbuttonFitnessbandHalfconnectedLabelA11y")
    val iconbuttonFitnessbandHalfconnectedLabelA11y: String,
    @SerializedName("iconbuttonFitnessbandConnectedLabelA11y")
    val iconbuttonFitnessbandConnectedLabelA11y: String,
    @SerializedName("iconbuttonOptionsLabelA11y")
    val iconbuttonOptionsLabelA11y: String
)
