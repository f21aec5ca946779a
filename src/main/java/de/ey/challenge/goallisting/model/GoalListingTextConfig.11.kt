package de.ey.challenge.goallisting.model

import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes

data class GoalListingTextConfig(@SerializedName("komoot") private val komoot: Komoot) {

    /**
     * The type is read from the JSON key "a", which differs from its property name. Changing that
     * string breaks parsing even where the property name is unchanged. Of the text fields, only
     * the no-restart warning is declared nullable. The text fields are private, so outside code
     * can read only goalListingType, but equals and hashCode still compare every field. The mental
     * group has no counterparts for the sport group's info card, completed, restart and status
     * card texts.
     */
    data class ChallengeDetail(
        @SerializedName("a") val goalListingType: GoalListingTypes,
        @SerializedName("challengesSportChallengeDetailInstructionTitle") private val challengesSportChallengeDetailInstructionTitle: String,
        @SerializedName("challengesSportChallengeDetailFindOutMoreTitle") private val challengesSportChallengeDetailFindOutMoreTitle: String,
        @SerializedName("challengesSportChallengeDetailFindOutMoreText") private val challengesSportChallengeDetailFindOutMoreText: String,
        @SerializedName("challengesSportChallengeDetailInitialStartButtonTitle") private val challengesSportChallengeDetailInitialStartButtonTitle: String,
        @SerializedName("challengesSportChallengeDetailInitialWarningText") private val challengesSportChallengeDetailInitialWarningText: String,
        @SerializedName("challengesSportChallengeDetailNoRestartWarningText") private val challengesSportChallengeDetailNoRestartWarningText: String?,
        @SerializedName("challengesSportChallengeDetailAttemptedStartButtonTitle") private val challengesSportChallengeDetailAttemptedStartButtonTitle: String,
        @SerializedName("challengesSportChallengeDetailActiveCaption") private val challengesSportChallengeDetailActiveCaption: String,
        @SerializedName("challengesSportChallengeDetailCheckPendingWarningText") private val challengesSportChallengeDetailCheckPendingWarningText: String,
        @SerializedName("challengesSportChallengeDetailInfoCardLearnMoreButtonTitle") private val challengesSportChallengeDetailInfoCardLearnMoreButtonTitle: String,
        @SerializedName("challengesSportChallengeDetailFailedCaption") private val challengesSportChallengeDetailFailedCaption: String,
        @SerializedName("challengesSportChallengeDetailCompletedCaption") private val challengesSportChallengeDetailCompletedCaption: String,
        @SerializedName("challengesSportChallengeDetailRestartButtonTitle") private val challengesSportChallengeDetailRestartButtonTitle: String,
        @SerializedName("challengesSportChallengeDetailStatusCardPendingTitle") private val challengesSportChallengeDetailStatusCardPendingTitle: String,
        @SerializedName("challengesSportChallengeDetailStatusCardPendingDescription") private val challengesSportChallengeDetailStatusCardPendingDescription: String,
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
        @SerializedName("challengesMentalChallengeDetailFailedCaption") private val challengesMentalChallengeDetailFailedCaption: String
    )
}
