package de.ey.challenge.goallisting.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes

/**
 * Holds no state of its own. It only groups the nested text-config types, so callers refer to them
 * as GoalListingTextConfig.GoalListing and GoalListingTextConfig.GoalOverview.
 */
class GoalListingTextConfig {

    data class GoalListing(
        val goalListingTypes: GoalListingTypes,
        @SerializedName("challengesSportOverviewTitle")
        private val challengesSportOverviewTitle: String,
        @SerializedName("challengesSportOverviewIntro")
        private val challengesSportOverviewIntro: String,
        @SerializedName("challengesSportOverviewFaqTitle")
        private val challengesSportOverviewFaqTitle: String,
        @SerializedName("challengesSportOverviewFaqLinkText")
        private val challengesSportOverviewFaqLinkText: String,
        @SerializedName("challengesSportOverviewHeadlineActiveGoal")
        private val challengesSportOverviewHeadlineActiveGoal: String,
        @SerializedName("challengesSportOverviewHeadlineInactiveGoal")
        private val challengesSportOverviewHeadlineInactiveGoal: String,
        @SerializedName("challengesSportOverviewHeadlineHistory")
        private val challengesSportOverviewHeadlineHistory: String,
        @SerializedName("challengesSportOverviewAvailabilityTitle")
        private val challengesSportOverviewAvailabilityTitle: String,
        @SerializedName("challengesSportOverviewAvailabilityDescription")
        private val challengesSportOverviewAvailabilityDescription: String,
        @SerializedName("challengesSportOverviewAvailabilityButtonTitle")
        private val challengesSportOverviewAvailabilityButtonTitle: String,
        @SerializedName("challengesSportGoalOverviewBonusEnrollCheckDialogTitle")
        private val challengesSportGoalOverviewBonusEnrollCheckDialogTitle: String?,
        @SerializedName("challengesSportGoalOverviewBonusEnrollCheckDialogDescription")
        private val challengesSportGoalOverviewBonusEnrollCheckDialogDescription: String?,
        @SerializedName("challengesSportGoalOverviewBonusEnrollCheckDialogPrimaryButtonTitle")
        private val challengesSportGoalOverviewBonusEnrollCheckDialogPrimaryButtonTitle: String?,
        @SerializedName("challengesSportGoalOverviewBonusEnrollCheckDialogSecondaryButtonTitle")
        private val challengesSportGoalOverviewBonusEnrollCheckDialogSecondaryButtonTitle: String?,
        @SerializedName("bonusAppLink")
        private val bonusAppLink: String?,
        @SerializedName("challengesMentalOverviewTitle")
        private val challengesMentalOverviewTitle: String,
        @SerializedName("challengesMentalOverviewIntro")
        private val challengesMentalOverviewIntro: String,
        @SerializedName("challengesMentalOverviewFaqTitle")
        private val challengesMentalOverviewFaqTitle: String,
        @SerializedName("challengesMentalOverviewFaqLinkText")
        private val challengesMentalOverviewFaqLinkText: String,
        @SerializedName("challengesMentalOverviewHeadlineActiveGoal")
        private val challengesMentalOverviewHeadlineActiveGoal: String,
        @SerializedName("challengesMentalOverviewHeadlineInactiveGoal")
        private val challengesMentalOverviewHeadlineInactiveGoal: String,
        @SerializedName("challengesMentalOverviewHeadlineHistory")
        private val challengesMentalOverviewHeadlineHistory: String,
        @SerializedName("challengesMentalOverviewAvailabilityTitle")
        private val challengesMentalOverviewAvailabilityTitle: String,
        @SerializedName("challengesMentalOverviewAvailabilityDescription")
        private val challengesMentalOverviewAvailabilityDescription: String,
        @SerializedName("challengesMentalOverviewAvailabilityButtonTitle")
        private val challengesMentalOverviewAvailabilityButtonTitle: String,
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
        val challengesOverviewDoneOn: String,
        @SerializedName("challengesOverviewEndedOn")
        val challengesOverviewEndedOn: String,
        @SerializedName("challengesGoalRemainingDays")
        val challengesGoalRemainingDays: String?,
    )

    @Keep
    data class GoalOverview(
        @SerializedName("goals")
        val goals: Goals,
        @SerializedName("title")
        val title: String,
        @SerializedName("bonusPoint")
        val bonusPoint: BonusPoint,
    )
}
