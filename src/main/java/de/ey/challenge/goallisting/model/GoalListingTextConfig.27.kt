package de.ey.challenge.goallisting.model

import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes

/**
 * Instances are meant to come from deserialization rather than direct construction, since the
 * constructor is private. Only the goal listing lookup reads these fields.
 */
data class GoalListingTextConfig private constructor(
    private val challengesBadgePrevActive: String,
    private val challengesBadgePrevInactive: String,
    private val challengesBadgeNextActive: String,
    private val challengesBadgeNextInactive: String,
    private val challengesOverviewDoneOn: String,
    private var challengesOverviewEndedOn: String,
    private var challengesGoalRemainingDays: String?,
    private val challengesGoalListingTypes: List<GoalListing>
) {
    /**
     * Returns the first entry whose type matches. If the list is empty or has no entry for that
     * type, it returns null. If several entries share a type, only the earliest in list order is
     * ever returned.
     */
    fun getChallengesGoalListingText(goalListingTypes: GoalListingTypes): GoalListing? {
        return challengesGoalListingTypes.firstOrNull {
            goalListingTypes == it.goalListingType
        }
    }
data class GoalListing @JvmOverloads constructor(
        val goalListingType: GoalListingTypes,
        @SerializedName("challengesSportOverviewTitle")
        private val challengesSportOverviewTitle: String = "",
        @SerializedName("challengesSportOverviewIntro")
        private val challengesSportOverviewIntro: String = "",
        @SerializedName("challengesSportOverviewFaqTitle")
        private val challengesSportOverviewFaqTitle: String = "",
        @SerializedName("challengesSportOverviewFaqLinkText")
        private val challengesSportOverviewFaqLinkText: String = "",
        @SerializedName("challengesSportOverviewHeadlineActiveGoal")
        private val challengesSportOverviewHeadlineActiveGoal: String = "",
        @SerializedName("challengesSportOverviewHeadlineInactiveGoal")
        private val challengesSportOverviewHeadlineInactiveGoal: String = "",
        @SerializedName("challengesSportOverviewHeadlineHistory")
        private val challengesSportOverviewHeadlineHistory: String = "",
        @SerializedName("challengesSportOverviewAvailabilityTitle")
        private val challengesSportOverviewAvailabilityTitle: String = "",
        @SerializedName("challengesSportOverviewAvailabilityDescription")
        private val challengesSportOverviewAvailabilityDescription: String = "",
        @SerializedName("challengesSportOverviewAvailabilityButtonTitle")
        private val challengesSportOverviewAvailabilityButtonTitle: String = "",
        @SerializedName("challengesSportGoalOverviewBonusEnrollCheckDialogTitle")
        private val challengesSportGoalOverviewBonusEnrollCheckDialogTitle: String? = null,
        @SerializedName("challengesSportGoalOverviewBonusEnrollCheckDialogDescription")
        private val challengesSportGoalOverviewBonusEnrollCheckDialogDescription: String? = null,
        @SerializedName("challengesSportGoalOverviewBonusEnrollCheckDialogPrimaryButtonTitle")
        private val challengesSportGoalOverviewBonusEnrollCheckDialogPrimaryButtonTitle: String? = null,
        @SerializedName("challengesSportGoalOverviewBonusEnrollCheckDialogSecondaryButtonTitle")
        private val challengesSportGoalOverviewBonusEnrollCheckDialogSecondaryButtonTitle: String? = null,
        @SerializedName("bonusAppLink")
        private val bonusAppLink: String? = null,
        @SerializedName("challengesMentalOverviewTitle")
        private val challengesMentalOverviewTitle: String = "",
        @SerializedName("challengesMentalOverviewIntro")
        private val challengesMentalOverviewIntro: String = "",
        @SerializedName("challengesMentalOverviewFaqTitle")
        private val challengesMentalOverviewFaqTitle: String = "",
        @SerializedName("challengesMentalOverviewFaqLinkText")
        private val challengesMentalOverviewFaqLinkText: String = "",
        @SerializedName("challengesMentalOverviewHeadlineActiveGoal")
        private val challengesMentalOverviewHeadlineActiveGoal: String = "",
        @SerializedName("challengesMentalOverviewHeadlineInactiveGoal")
        private val challengesMentalOverviewHeadlineInactiveGoal: String = "",
        @SerializedName("challengesMentalOverviewHeadlineHistory")
        private val challengesMentalOverviewHeadlineHistory: String = "",
        @SerializedName("challengesMentalOverviewAvailabilityTitle")
        private val challengesMentalOverviewAvailabilityTitle: String = "",
        @SerializedName("challengesMentalOverviewAvailabilityDescription")
        private val challengesMentalOverviewAvailabilityDescription: String = "",
        @SerializedName("challengesMentalOverviewAvailabilityButtonTitle")
        private val challengesMentalOverviewAvailabilityButtonTitle: String = "",
        @SerializedName("challengesSportOverviewBannerDescription1")
        private val challengesSportOverviewBannerDescription1: String,
        @SerializedName("challengesSportOverviewBannerDescription2")
        private val challengesSportOverviewBannerDescription2: String,
        @SerializedName("challengesSportOverviewBannerConnectButtonTitle1")
        private val challengesSportOverviewBannerConnectButtonTitle1: String,
        @SerializedName("challengesSportOverviewBannerConnectButtonTitle2")
        private val challengesSportOverviewBannerConnectButtonTitle2: String,
        @SerializedName("challengesSportOverviewBannerCloseButtonTitle1")
        private val challengesSportOverviewBannerCloseButtonTitle1: String,
        @SerializedName("challengesSportOverviewBannerCloseButtonTitle2")
        private val challengesSportOverviewBannerCloseButtonTitle2: String,
        @SerializedName("challengesOverviewDoneOn")
        private val challengesOverviewDoneOn: String,
        @SerializedName("challengesOverviewEndedOn")
        private val challengesOverviewEndedOn: String,
        @SerializedName("challengesGoalRemainingDays")
        private val challengesGoalRemainingDays: String? = null
    )
}
