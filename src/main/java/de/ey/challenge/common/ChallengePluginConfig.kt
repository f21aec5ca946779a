/*
 * Holds the sport challenge plugin's configuration as parsed from JSON by Gson: display strings
 * for the bonus, FAQ and overview sections, plus three nested objects carrying goal overview,
 * challenge overview and info screen settings. Each field is bound to its JSON key through
 * @SerializedName.
 */
package de.ey.challenge.common

import com.google.gson.annotations.SerializedName

/**
 * The JSON key, not the Kotlin property name, controls parsing, so goalOverviewUiConfig can be
 * renamed freely but its "goalOverview" key cannot. With no defaults there is no no-arg
 * constructor, so a key missing from the JSON can leave a field null despite its non-null type.
 */
data class ChallengePluginConfig(
    @SerializedName("challengesSportBonusTitle")
    val challengesSportBonusTitle: String,
    //FAQ
    @SerializedName("challengesSportFaqLinkText")
    val challengesSportFaqLinkText: String,
    @SerializedName("challengesSportFaqTitle")
    val challengesSportFaqTitle: String,
    //overview
    @SerializedName("challengesSportOverviewHeadlineActivegoal")
    val challengesSportOverviewHeadlineActivegoal: String,
    @SerializedName("challengesSportOverviewHeadlineHistory")
    val challengesSportOverviewHeadlineHistory: String,
    @SerializedName("challengesSportOverviewHeadlineInactivegoal")
    val challengesSportOverviewHeadlineInactivegoal: String,
    @SerializedName("challengesSportOverviewIntro")
    val challengesSportOverviewIntro: String,
    @SerializedName("challengesSportOverviewTitle")
    val challengesSportOverviewTitle: String,
    //ui configs
    @SerializedName("goalOverview")
    val goalOverviewUiConfig: GoalOverviewUiConfig,
    @SerializedName("challengeOverview")
    val challengeOverviewUiConfig: ChallengeOverviewUiConfig,
    @SerializedName("infoScreenConfig")
    val infoScreenConfig: InfoScreenConfig,
)
