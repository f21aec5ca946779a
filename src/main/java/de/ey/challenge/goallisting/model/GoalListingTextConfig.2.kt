package de.ey.challenge.goallisting.model

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import de.ey.challenge.configurations.GoalListingTypes

/**
 * As shown, this class only groups the nested text models for the Goal Listing screen and holds no
 * state of its own. Nested types are referred to as GoalListingTextConfig.X, so moving them out of
 * this class changes every such reference.
 */
class GoalListingTextConfig {

    // represents a challenge for the Goal Listing screen
    data class Challenge(
        @SerializedName("eligibleForBonusPoints")
        private val eligibleForBonusPoints: Boolean,
        @SerializedName("imageUrl")
        private val imageUrl: String,
        @SerializedName("title")
        private val title: String,
        @SerializedName("type")
        private val type: ChallengeType = ChallengeType.SPORTS,
        val bonusPointTitle: String = "",
        @DrawableRes val localImage: Int = 0,
        @SerializedName("isBetaVersion")
        private val isBetaVersion: Boolean = false,
        @DrawableRes val bubbleIconRes: Int = 0,
    )

    @Keep
    data class BonusPoint(
        @SerializedName("bonusAppNavigationButton")
        val bonusAppNavigationButton: GoalListingTextConfig.BonusAppNavigationButton,
        @SerializedName("description")
        val description: String,
        @SerializedName("enrollInformationBox")
        val enrollInformationBox: GoalListingTextConfig.EnrollInformationBox,
        @SerializedName("importantInformationBox")
        val importantInformationBox: GoalListingTextConfig.ImportantInformationBox,
        @SerializedName("menuButtonTitle")
        val menuButtonTitle: String,
        @SerializedName("onlineMeineAokPortal")
        val onlineMeineAokPortal: GoalListingTextConfig.OnlineMeineAokPortal,
        @SerializedName("segmentTitle")
        val segmentTitle: String,
        @SerializedName("successDescription")
        val successDescription: String,
        @SerializedName("successTitle")
        val successTitle: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("aboutBonuAppButton")
        val aboutBonusAppButton: GoalListingTextConfig.AboutBonusAppButton
    )

    class ChallengeDetail(
        val goalListingType: GoalListingTypes,
        @SerializedName("challengesSportChallengeDetailInstructionTitle")
        private val challengesSportChallengeDetailInstructionTitle: String,
        @SerializedName("challengesSportChallengeDetailFindOutMoreTitle")
        private val challengesSportChallengeDetailFindOutMoreTitle: String,
        @SerializedName("challengesSportChallengeDetailFindOutMoreText")
        private val challengesSportChallengeDetailFindOutMoreText: String,
        @SerializedName("challengesSportChallengeDetailInitialStartButtonTitle")
        private val challengesSportChallengeDetailInitialStartButtonTitle: String,
        @SerializedName("challengesSportChallengeDetailInitialWarningText")
        private val challengesSportChallengeDetailInitialWarningText: String,
        @SerializedName("challengesSportChallengeDetailNoRestartWarningText")
        private val challengesSportChallengeDetailNoRestartWarningText: String?,
        @SerializedName("challengesSportChallengeDetailAttemptedStartButtonTitle")
        private val challengesSportChallengeDetailAttemptedStartButtonTitle: String,
        @SerializedName("challengesSportChallengeDetailActiveCaption")
        private val challengesSportChallengeDetailActiveCaption: String,
        @SerializedName("challengesSportChallengeDetailCheckPendingWarningText")
        private val challengesSportChallengeDetailCheckPendingWarningText: String,
        @SerializedName("challengesSportChallengeDetailInfoCardLearnMoreButtonTitle")
        private val challengesSportChallengeDetailInfoCardLearnMoreButtonTitle: String,
        @SerializedName("challengesSportChallengeDetailFailedCaption")
        private val challengesSportChallengeDetailFailedCaption: String,
        @SerializedName("challengesSportChallengeDetailCompletedCaption")
        private val challengesSportChallengeDetailCompletedCaption: String,
        @SerializedName("challengesSportChallengeDetailRestartButtonTitle")
        private val challengesSportChallengeDetailRestartButtonTitle: String,
        @SerializedName("challengesSportChallengeDetailStatusCardPendingTitle")
        private val challengesSportChallengeDetailStatusCardPendingTitle: String,
        @SerializedName("challengesSportChallengeDetailStatusCardPendingDescription")
        private val challengesSportChallengeDetailStatusCardPendingDescription: String,
        @SerializedName("challengesSportChallengeDetailStatusCardSuccessTitle") private val challengesSportChallengeDetailStatusCardSuccessTitle: String,
        @SerializedName("challengesSportChallengeDetailStatusCardSuccessDescription") private val challengesSportChallengeDetailStatusCardSuccessDescription: String,
        @SerializedName("challengesSportChallengeDetailStatusCardFailedTitle") private val challengesSportChallengeDetailStatusCardFailedTitle: String,
        @SerializedName("challengesSportChallengeDetailStatusCardFailedDescription") private val challengesSportChallengeDetailStatusCardFailedDescription: String,
        @SerializedName("challengesSportChallengeDetailStatusCardButtonTitle") private val challengesSportChallengeDetailStatusCardButtonTitle: String,

        @SerializedName("challengesMentalChallengeDetailInstructionTitle") private val challengesMentalChallengeDetailInstructionTitle: String,
        @SerializedName("challengesMentalChallengeDetailFindOutMoreTitle") private val challengesMentalChallengeDetailFindOutMoreTitle: String,
        @SerializedName("challengesMentalChallengeDetailFindOutMoreText") private val challengesMentalChallengeDetailFindOutMoreText: String,
        @SerializedName("challengesMentalChallengeDetailInitialStartButtonTitle") private val challengesMentalChallengeDetailInitialStartButtonTitle: String,
        @SerializedName("challengesMentalChallengeDetailInitialWarningText") private val challengesMentalChallengeDetailInitialWarningText: String,
        @SerializedName("challengesMentalChallengeDetailAttemptedStartButtonTitle") private val challengesMentalChallengeDetailAttemptedStartButtonTitle: String,
        @SerializedName("challengesMentalChallengeDetailActiveCaption") private val challengesMentalChallengeDetailActiveCaption: String,
        @SerializedName("challengesMentalChallengeDetailCheckPendingWarningText") private val challengesMentalChallengeDetailCheckPendingWarningText: String,
        @SerializedName("challengesMentalChallengeDetailInfoCardLearnMoreButtonTitle") private val challengesMentalChallengeDetailInfoCardLearnMoreButtonTitle: String,
        @SerializedName("challengesMentalChallengeDetailFailedCaption") private val challengesMentalChallengeDetailFailedCaption: String,
        @SerializedName("challengesMentalChallengeDetailCompletedCaption") private val challengesMentalChallengeDetailCompletedCaption: String,
        @SerializedName("challengesMentalChallengeDetailRestartButtonTitle") private val challengesMentalChallengeDetailRestartButtonTitle: String,
        @SerializedName("challengesMentalChallengeDetailStatusCardPendingTitle") private val challengesMentalChallengeDetailStatusCardPendingTitle: String,
        @SerializedName("challengesMentalChallengeDetailStatusCardPendingDescription") private val challengesMentalChallengeDetailStatusCardPendingDescription: String,
        @SerializedName("challengesMentalChallengeDetailStatusCardSuccessTitle") private val challengesMentalChallengeDetailStatusCardSuccessTitle: String,
        @SerializedName("challengesMentalChallengeDetailStatusCardSuccessDescription") private val challengesMentalChallengeDetailStatusCardSuccessDescription: String,
        @SerializedName("challengesMentalChallengeDetailStatusCardFailedTitle") private val challengesMentalChallengeDetailStatusCardFailedTitle: String,
        @SerializedName("challengesMentalChallengeDetailStatusCardFailedDescription") private val challengesMentalChallengeDetailStatusCardFailedDescription: String,
        @SerializedName("challengesMentalChallengeDetailStatusCardButtonTitle") private val challengesMentalChallengeDetailStatusCardButtonTitle: String,

        @SerializedName("challengesSportChallengeDetailChallengeResetDialogTitle") private val challengesSportChallengeDetailChallengeResetDialogTitle: String,
        @SerializedName("challengesSportChallengeDetailChallengeResetDialogDescription") private val challengesSportChallengeDetailChallengeResetDialogDescription: String,

        ) {

    }
}
