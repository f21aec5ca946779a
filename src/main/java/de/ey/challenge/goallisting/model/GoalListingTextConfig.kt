package de.ey.challenge.goallisting.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

data class GoalListingTextConfig(
    @SerializedName("goalOverview")
    private val goalOverview: GoalOverview,
    @SerializedName("goalListing")
    private val goalListing: GoalListing,
    @SerializedName("goalDetail")
    val goalDetail: GoalDetail,
    @SerializedName("challengeDetail")
    val challengeDetail: ChallengeDetail,
    @SerializedName("komoot")
    val komoot: Komoot,
    @SerializedName("exerciseDetailScreen")
    val exerciseDetailScreen: ExerciseDetails? = null,
) {

    data class Komoot(
        @SerializedName("connectWithKomootLinkText")
        val connectWithKomootLinkText: String,
        @SerializedName("disconnectWithKomootLinkText")
        val disconnectWithKomootLinkText: String,
        @SerializedName("disconnectKomootAlertTitle")
        val disconnectKomootAlertTitle: String,
        @SerializedName("disconnectKomootAlertDisconnectButtonText")
        val disconnectKomootAlertDisconnectButtonText: String,
        @SerializedName("disconnectKomootAlertCancelButtonText")
        val disconnectKomootAlertCancelButtonText: String
    )

    data class ChallengeDetail(
        @SerializedName("yourProgress")
        val yourProgress: String,
        @SerializedName("yourProgressValueUnit")
        val yourProgressValueUnit: String,
        @SerializedName("goal")
        val goal: ChallengeDetailBoxData,
        @SerializedName("challengeStart")
        val challengeStart: ChallengeDetailBoxData,
        @SerializedName("challengeEnd")
        val challengeEnd: ChallengeDetailBoxData,
        @SerializedName("yourProgressSectionTitle")
        val yourProgressSectionTitle: String,
        @SerializedName("challengeProgress")
        val challengeProgress: ChallengeDetailBoxData,
        @SerializedName("challengeJourney")
        val challengeJourney: ChallengeDetailBoxData,
        @SerializedName("aboutChallengeSectionTitle")
        val aboutChallengeSectionTitle: String,
        @SerializedName("aboutChallengeSectionTabs")
        val aboutChallengeSectionTabs: List<ChallengeDetailAboutTab>
    )

    data class ChallengeDetailAboutTab(
        @SerializedName("title")
        val title: String,
        @SerializedName("content")
        val content: String
    )

    /**
     * Only value may be absent, so a box with a title alone stays valid. Callers must handle a
     * null value.
     */
    data class ChallengeDetailBoxData(
        @SerializedName("title")
        val title: String,
        @SerializedName("value")
        val value: String? = null,
    )

    data class GoalOverview(
        @SerializedName("compassButton")
        val compassButton: CompassButton,
        @SerializedName("openAddActivityBottomSheetCreateAnActivityButtonText")
        val openAddActivityBottomSheetCreateAnActivityButtonText: String,
        @SerializedName("abdominalExerciseCardTitle")
        val abdominalExerciseCardTitle: String,
    )

    data class CompassButton(
        @SerializedName("title")
        val title: String,
        @SerializedName("packageName")
        val packageName: String
    )

    data class GoalListing(
        @SerializedName("disconnectedFromKomoot")
        val disconnectedFromKomoot: String,
        @SerializedName("connectedToKomoot")
        val connectedToKomoot: String,
        @SerializedName("komootErrorWhileTryingToConnect")
        val komootErrorWhileTryingToConnect: String,
    )

    data class GoalDetail(
        @SerializedName("noAchievementsYet")
        val noAchievementsYet: String,
        @SerializedName("allCaughtUp")
        val allCaughtUp: String,
        @SerializedName("seeMore")
        val seeMore: String,
        @SerializedName("complete")
        val complete: String,
        @SerializedName("yourGoal")
        val yourGoal: String,
        @SerializedName("createAnActivityText")
        val createAnActivityText: String,
        @SerializedName("nextStepsSectionTitle")
        val nextStepsSectionTitle: String,
        @SerializedName("activityJourneySectionTitle")
        val activityJourneySectionTitle: String,
        @SerializedName("activityJourneyFooterText")
        val activityJourneyFooterText: String,
        @SerializedName("aboutGoalSectionTitle")
        val aboutGoalSectionTitle: String,
        @SerializedName("contentForAboutGoalSectionTabs")
        val contentForAboutGoalSectionTabs: List<DynamicTitleContentTabs>,
        @SerializedName("badgeNumberText")
        val badgeNumberText: String,
        @SerializedName("streakNumberText")
        val streakNumberText: String,
        @SerializedName("remainingDaysToCompleteSemanticText")
        val remainingDaysToCompleteSemanticText: String,
    )

    data class ExerciseDetails(
        @SerializedName("title")
        val title: String,
        @SerializedName("whatYouAchieved")
        val whatYouAchieved: WhatYouAchieved,
        @SerializedName("aboutTheExercise")
        val aboutTheExercise: AboutTheExercise
    )

    data class WhatYouAchieved(
        @SerializedName("sectionTitle")
        val sectionTitle: String,
        @SerializedName("footerText")
        val footerText: String
    )

    data class AboutTheExercise(
        @SerializedName("sectionTitle")
        val sectionTitle: String,
        @SerializedName("tabs")
        val tabs: List<DynamicTitleContentTabs>
    )

    data class DynamicTitleContentTabs(
        @SerializedName("dynamicTitle")
        val dynamicTitle: DynamicTitle,
        @SerializedName("content")
        val content: String
    )

    /**
     * The JSON supplies both the list and fallbackTitle. If the list is empty, fallbackTitle is
     * the only title text available.
     */
    data class DynamicTitle(
        @SerializedName("substringBasedOnGoalProgress")
        val substringBasedOnGoalProgress: List<String>,
        @SerializedName("fallbackTitle")
        val fallbackTitle: String
    )
    
    @Keep
    data class BonusAppNavigationButton(
        @SerializedName("link")
        val link: String = "",
        @SerializedName("title")
        val title: String = "",
        @SerializedName("androidPackageId")
        val androidPackageId: String = "",
        @SerializedName("bonusAppOpenAlertOkButtonTitle")
        val bonusAppOpenAlertOkButtonTitle: String = "",
        @SerializedName("bonusAppOpenAlertCancelButtonTitle")
        val bonusAppOpenAlertCancelButtonTitle: String = "",
        @SerializedName("bonusAppOpenAlertTitle")
        val bonusAppOpenAlertTitle: String = "",
        @SerializedName("bonusAppOpenAlertMessage")
        val bonusAppOpenAlertMessage: String = "",
    )

    /**
     * All three properties are private. Gson can still populate them, but nothing outside this
     * class can read them.
     */
    data class AboutBonusAppButton(
        @SerializedName("buttonTitle") private val buttonTitle: String,
        @SerializedName("bonusProgramInformationPageTitle")
        private val bonusProgramInformationPageTitle: String,
        @SerializedName("bonusProgramInformationPageDescription")
        private val bonusProgramInformationPageDescription: String
    )
}
