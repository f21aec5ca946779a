package de.ey.challenge.goallisting.model

import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes

/**
 * Groups the text models only; the nested classes are not inner, so each one can be built from
 * JSON with no GoalListingTextConfig instance.
 */
class GoalListingTextConfig {
    data class GoalDetail(
        val goalListingTypes: GoalListingTypes,
        @SerializedName("challengesSportOverviewBannerDescription1")
        val challengesSportOverviewBannerDescription1: String,
        @SerializedName("challengesSportOverviewBannerDescription2")
        val challengesSportOverviewBannerDescription2: String,
        @SerializedName("challengesSportOverviewBannerConnectButtonTitle1")
        val challengesSportOverviewBannerConnectButtonTitle1: String,
        @SerializedName("challengesSportOverviewBannerConnectButtonTitle2")
        val challengesSportOverviewBannerConnectButtonTitle2: String,
        @SerializedName("challengesSportOverviewBannerCloseButtonTitle1")
        val challengesSportOverviewBannerCloseButtonTitle1: String,
        @SerializedName("challengesSportOverviewBannerCloseButtonTitle2")
        val challengesSportOverviewBannerCloseButtonTitle2: String,
        @SerializedName("challengesSportGoalDetailCaption")
        val challengesSportGoalDetailCaption: String,
        @SerializedName("challengesSportGoalDetailInitialTeaserTitle")
        val challengesSportGoalDetailInitialTeaserTitle: String,
        @SerializedName("challengesSportGoalDetailActiveTeaserTitle")
        val challengesSportGoalDetailActiveTeaserTitle: String,
        @SerializedName("challengesSportGoalDetailButtonTitleNext")
        val challengesSportGoalDetailButtonTitleNext: String,
        @SerializedName("challengesSportGoalDetailWarningText")
        val challengesSportGoalDetailWarningText: String,
        @SerializedName("challengesSportGoalDetailFindOutMoreTitle")
        val challengesSportGoalDetailFindOutMoreTitle: String,
        @SerializedName("challengesSportGoalDetailFindOutMoreText")
        val challengesSportGoalDetailFindOutMoreText: String,
        @SerializedName("challengesSportGoalDetailButtonTitleCompleted")
        val challengesSportGoalDetailButtonTitleCompleted: String,
        @SerializedName("challengesSportGoalDetailInfoCardLearnMoreButtonTitle")
        val challengesSportGoalDetailInfoCardLearnMoreButtonTitle: String,
        @SerializedName("challengesSportGoalDetailStatusCardPendingTitle")
        val challengesSportGoalDetailStatusCardPendingTitle: String,
        @SerializedName("challengesSportGoalDetailStatusCardPendingDescription")
        val challengesSportGoalDetailStatusCardPendingDescription: String,
        @SerializedName("challengesSportGoalDetailStatusCardSuccessTitle")
        val challengesSportGoalDetailStatusCardSuccessTitle: String,
        @SerializedName("challengesSportGoalDetailStatusCardSuccessDescription")
        val challengesSportGoalDetailStatusCardSuccessDescription: String,
        @SerializedName("challengesSportGoalDetailStatusCardFailedTitle")
        val challengesSportGoalDetailStatusCardFailedTitle: String,
        @SerializedName("challengesSportGoalDetailStatusCardFailedDescription")
        val challengesSportGoalDetailStatusCardFailedDescription: String,
        @SerializedName("challengesSportGoalDetailStatusCardButtonTitle")
        val challengesSportGoalDetailStatusCardButtonTitle: String,
        @SerializedName("challengesSportGoalDetailResetButtonTitle")
        val challengesSportGoalDetailResetButtonTitle: String,
        @SerializedName("challengesSportGoalDetailEnrolledGoalTeaserDescription")
        val challengesSportGoalDetailEnrolledGoalTeaserDescription: String?,
        @SerializedName("challengesMentalGoalDetailBannerDescription")
        val challengesMentalGoalDetailBannerDescription: String,
        @SerializedName("challengesMentalGoalDetailBannerConnectButtonTitle")
        val challengesMentalGoalDetailBannerConnectButtonTitle: String,
        @SerializedName("challengesMentalGoalDetailBannerCloseButtonTitle")
        val challengesMentalGoalDetailBannerCloseButtonTitle: String,
        @SerializedName("challengesMentalGoalDetailCaption")
        val challengesMentalGoalDetailCaption: String,
        @SerializedName("challengesMentalGoalDetailInitialTeaserTitle")
        val challengesMentalGoalDetailInitialTeaserTitle: String
    )

    /**
     * Every parameter defaults to null, so Kotlin also generates a parameterless constructor. A
     * key absent from the JSON leaves its text null, and callers have to handle null for each one.
     * The annotated names match the property names, so the JSON keys stay fixed if a property is
     * renamed.
     */
    data class ExerciseDetails(
        @SerializedName("challengesSportAppTrackerText")
        val challengesSportAppTrackerText: String? = null,
        @SerializedName("challengesSportWearableText")
        val challengesSportWearableText: String? = null,
        @SerializedName("challengesSportExerciseDetails")
        val challengesSportExerciseDetails: String? = null,
        @SerializedName("challengesSportExerciseDetailContinue")
        val challengesSportExerciseDetailContinue: String? = null,
        @SerializedName("challengesSportExerciseDetailComplete")
        val challengesSportExerciseDetailComplete: String? = null,
        @SerializedName("challengesSportExercisePrecautionTitle")
        val challengesSportExercisePrecautionTitle: String? = null,
        @SerializedName("challengesSportExerciseDetailsDownloadHeader")
        val challengesSportExerciseDetailsDownloadHeader: String? = null,
        @SerializedName("challengesExerciseDetailsDownloadNowAccessibilityLabel")
        val challengesExerciseDetailsDownloadNowAccessibilityLabel: String? = null,
        @SerializedName("selfValidationCompleteButtonTitle")
        val selfValidationCompleteButtonTitle: String? = null,
        @SerializedName("selfValidationLeavePageButtonTitle")
        val selfValidationLeavePageButtonTitle: String? = null,
        @SerializedName("selfValidationDialogTitle")
        val selfValidationDialogTitle: String? = null,
        @SerializedName("selfValidationDialogDescription")
        val selfValidationDialogDescription: String? = null,
        @SerializedName("selfValidationDialogPrimaryButtonTitle")
        val selfValidationDialogPrimaryButtonTitle: String? = null,
        @SerializedName("selfValidationDialogSecondaryButtonTitle")
        val selfValidationDialogSecondaryButtonTitle: String? = null,
        @SerializedName("txtErrorNoPdfSupportingAppFound")
        val txtErrorNoPdfSupportingAppFound: String? = null
    )

    data class FooterLink(
        val title: String = "",
        val informationTitle: String = "",
        val informationDescription: String = ""
    )

}
