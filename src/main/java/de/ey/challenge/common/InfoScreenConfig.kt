package de.ey.challenge.common

import com.google.gson.annotations.SerializedName

/**
 * Texts of the overview info pages, one set for the challenge (bonus) overview and one for the goal
 * overview.
 */
data class InfoScreenConfig(
    @SerializedName("challengeOverview")
    val challengeOverviewUiConfig: InfoScreenUiConfig,
    @SerializedName("goalOverview")
    val goalOverviewUiConfig: InfoScreenUiConfig,
)

data class InfoScreenUiConfig(
    @SerializedName("infoContent")
    val infoContent: InfoContent,
)

/**
 * Header and footer text of one info page; both are localisation keys or plain text.
 */
data class InfoContent(
    @SerializedName("header")
    val header: String,
    @SerializedName("footer")
    val footer: String,
)
