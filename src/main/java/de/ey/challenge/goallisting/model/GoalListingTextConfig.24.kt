package de.ey.challenge.goallisting.model

import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes

/**
 * Json dto model for the goal listing texts.
 */
data class GoalListingTextConfig(

    @SerializedName("detail")
    private val detail: GoalDetail
) {
    /**
     * Json dto model for the goal detail texts.
     */
    data class GoalDetail(

        val goalListingTypes: GoalListingTypes,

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

        @SerializedName("challengesSportGoalDetailCaption")
        private val challengesSportGoalDetailCaption: String,

        @SerializedName("challengesSportGoalDetailInitialTeaserTitle")
        private val challengesSportGoalDetailInitialTeaserTitle: String,

        @SerializedName("challengesSportGoalDetailActiveTeaserTitle")
        private val challengesSportGoalDetailActiveTeaserTitle: String,

        @SerializedName("challengesSportGoalDetailButtonTitleNext")
        private val challengesSportGoalDetailButtonTitleNext: String,

        @SerializedName("challengesSportGoalDetailWarningText")
        private val challengesSportGoalDetailWarningText: String,

        @SerializedName("challengesSportGoalDetailFindOutMoreTitle")
        private val challengesSportGoalDetailFindOutMoreTitle: String,

        @SerializedName("challengesSportGoalDetailFindOutMoreText")
        private val challengesSportGoalDetailFindOutMoreText: String,

        @SerializedName("challengesSportGoalDetailButtonTitleCompleted")
        private val challengesSportGoalDetailButtonTitleCompleted: String,

        @SerializedName("challengesSportGoalDetailInfoCardLearnMoreButtonTitle")
        private val challengesSportGoalDetailInfoCardLearnMoreButtonTitle: String,

        @SerializedName("challengesSportGoalDetailStatusCardPendingTitle")
        private val challengesSportGoalDetailStatusCardPendingTitle: String,

        @SerializedName("challengesSportGoalDetailStatusCardPendingDescription")
        private val challengesSportGoalDetailStatusCardPendingDescription: String,

        @SerializedName("challengesSportGoalDetailStatusCardSuccessTitle")
        private val challengesSportGoalDetailStatusCardSuccessTitle: String,

        @SerializedName("challengesSportGoalDetailStatusCardSuccessDescription")
        private val challengesSportGoalDetailStatusCardSuccessDescription: String,

        @SerializedName("challengesSportGoalDetailStatusCardFailedTitle")
        private val challengesSportGoalDetailStatusCardFailedTitle: String,

        @SerializedName("challengesSportGoalDetailStatusCardFailedDescription")
        private val challengesSportGoalDetailStatusCardFailedDescription: String,

        @SerializedName("challengesSportGoalDetailStatusCardButtonTitle")
        private val challengesSportGoalDetailStatusCardButtonTitle: String,

        @SerializedName("challengesSportGoalDetailResetButtonTitle")
        private val challengesSportGoalDetailResetButtonTitle: String,

        @SerializedName("challengesSportGoalDetailEnrolledGoalTeaserDescription")
        private val challengesSportGoalDetailEnrolledGoalTeaserDescription: String?,

        @SerializedName("challengesMentalGoalDetailBannerDescription")
        private val challengesMentalGoalDetailBannerDescription: String,

        @SerializedName("challengesMentalGoalDetailBannerConnectButtonTitle")
        private val challengesMentalGoalDetailBannerConnectButtonTitle: String,

        @SerializedName("challengesMentalGoalDetailBannerCloseButtonTitle")
        private val challengesMentalGoalDetailBannerCloseButtonTitle: String,

        @SerializedName("challengesMentalGoalDetailCaption")
        private val challengesMentalGoalDetailCaption: String,

        @SerializedName("challengesMentalGoalDetailInitialTeaserTitle")
        private val challengesMentalGoalDetailInitialTeaserTitle: String,

        @SerializedName("challengesMentalGoalDetailActiveTeaserTitle")
        private val challengesMentalGoalDetailActiveTeaserTitle: String,
    ) {

        // Undefined goal types fall back to the sport texts.
        fun getOverviewBannerDescription(): String = when (goalListingTypes) {
            // Only the first of the two sport banner description variants is read. The second
            // variant is parsed but not returned here.
            GoalListingTypes.SPORT_GOALS,
            GoalListingTypes.UNDEFINED -> challengesSportOverviewBannerDescription1

            // Mental goals have no overview banner. An empty string is returned instead of null so
            // the non-null String return type holds for every goal type.
            GoalListingTypes.MENTAL_GOALS -> ""
        }

        // Every GoalListingTypes case is listed and there is no else branch. A new goal type must
        // therefore be added to each of these when expressions before the code compiles again.
        fun getOverviewBannerConnectButtonTitle(): String = when (goalListingTypes) {
            // As with the description, only the first connect button title variant is used.
            GoalListingTypes.SPORT_GOALS,
            GoalListingTypes.UNDEFINED -> challengesSportOverviewBannerConnectButtonTitle1

            GoalListingTypes.MENTAL_GOALS -> ""
        }

        fun getOverviewBannerCloseButtonTitle(): String = when (goalListingTypes) {
            // Only the first close button title variant is used, matching the connect button.
            GoalListingTypes.SPORT_GOALS,
            GoalListingTypes.UNDEFINED -> challengesSportOverviewBannerCloseButtonTitle1

            GoalListingTypes.MENTAL_GOALS -> ""
        }

        // The elvis operator turns a null warning text into an empty string, so this getter never
        // returns null for any goal type.
        fun getExpirationWarningText(): String = when (goalListingTypes) {
            GoalListingTypes.SPORT_GOALS,
            GoalListingTypes.UNDEFINED -> challengesGoalDetailExpirationWarningText ?: ""

            GoalListingTypes.MENTAL_GOALS -> ""
        }

        // A null date text becomes an empty string, as with the warning text above.
        fun getExpirationDateText(): String = when (goalListingTypes) {
            GoalListingTypes.SPORT_GOALS,
            GoalListingTypes.UNDEFINED -> challengesGoalDetailExpirationDateText ?: ""

            GoalListingTypes.MENTAL_GOALS -> ""
        }

        // From here on, mental goals have their own texts instead of an empty string. Sport and
        // undefined types still share the sport value.
        fun getActiveTeaserTitle(): String = when (goalListingTypes) {
            GoalListingTypes.SPORT_GOALS,
            GoalListingTypes.UNDEFINED -> challengesSportGoalDetailActiveTeaserTitle

            GoalListingTypes.MENTAL_GOALS -> challengesMentalGoalDetailActiveTeaserTitle
        }

        fun getButtonTitleCompleted(): String = when (goalListingTypes) {
            GoalListingTypes.SPORT_GOALS,
            GoalListingTypes.UNDEFINED -> challengesSportGoalDetailButtonTitleCompleted

            GoalListingTypes.MENTAL_GOALS -> challengesMentalGoalDetailButtonTitleCompleted
        }

        fun getButtonTitleNext(): String = when (goalListingTypes) {
            GoalListingTypes.SPORT_GOALS,
            GoalListingTypes.UNDEFINED -> challengesSportGoalDetailButtonTitleNext

            GoalListingTypes.MENTAL_GOALS -> challengesMentalGoalDetailButtonTitleNext
        }

        // The sport teaser description may be missing from the JSON, so this getter can return
        // null. Unlike the expiration getters, null is passed on rather than replaced by an empty
        // string.
        fun getEnrolledGoalTeaserDescription(): String? = when (goalListingTypes) {
            // Undefined goal types share the sport value, so they can get null here too.
            GoalListingTypes.SPORT_GOALS,
            GoalListingTypes.UNDEFINED -> challengesSportGoalDetailEnrolledGoalTeaserDescription

            GoalListingTypes.MENTAL_GOALS -> challengesMentalGoalDetailEnrolledGoalTeaserDescription
        }
    }
}
