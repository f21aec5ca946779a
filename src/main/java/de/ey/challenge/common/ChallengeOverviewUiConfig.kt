/*
 * Maps the challenge overview screen's JSON configuration: optional titles and goals tab, a
 * required bonus tab and top menus.
 */
package de.ey.challenge.common

import com.google.gson.annotations.SerializedName

/**
 * If the JSON omits challengesTopMenus, the Kotlin default supplies six empty strings. bonusTab
 * has no default and must be passed when building this in code.
 */
data class ChallengeOverviewUiConfig(
    @SerializedName("challengesOverviewTitle")
    val challengesOverviewTitle: String? = null,
    @SerializedName("challengesOverviewGoalsTabTitle")
    val challengesOverviewGoalsTabTitle: String? = null,
    @SerializedName("challengesOverviewBonusTabTitle")
    val challengesOverviewBonusTabTitle: String? = null,
    @SerializedName("goalsTab")
    val goalsTab: GoalsTab? = null,
    @SerializedName("bonusTab")
    val bonusTab: BonusTab,
    @SerializedName("challengesTopMenus")
    val challengesTopMenus: ChallengesTopMenus = ChallengesTopMenus("", "", "", "", "", "")
)
