package de.ey.challenge.goallisting.model

import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes

/**
 * Namespace for the text models read from JSON. The nested classes are not inner, so each one can
 * be built and deserialized without an outer instance.
 */
class GoalListingTextConfig {
    /**
     * Gson fills these fields by reflection and does not enforce Kotlin nullability. A key missing
     * from the JSON leaves null in a field typed String, and nothing fails until that value is
     * used. Only the BonusEnrollCheck fields, bonusAppLink and challengesGoalRemainingDays are
     * declared nullable.
     */
    class GoalListing(
        val goalListingType: GoalListingTypes,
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
        //BonusEnrollCheck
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
        //Mental Challenge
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
        //Banner Description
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
        private val challengesGoalRemainingDays: String?,
    ) {

    }

    /**
     * Holds both the sport and the mental detail texts. The public getters pick one set from
     * goalListingTypes on every access; nothing is cached, so a changed goalListingTypes takes
     * effect on the next read.
     */
    class GoalDetail(
        val goalListingTypes: GoalListingTypes,
        @SerializedName("challengesSportGoalDetailCaption")
        private val challengesSportGoalDetailCaption: String,
        @SerializedName("challengesSportGoalDetailInitialTeaserTitle")
        private val challengesSportGoalDetailInitialTeaserTitle: String,
        @SerializedName("challengesSportGoalDetailFindOutMoreTitle")
        private val challengesSportGoalDetailFindOutMoreTitle: String,
        @SerializedName("challengesSportGoalDetailFindOutMoreText")
        private val challengesSportGoalDetailFindOutMoreText: String,
        @SerializedName("challengesSportGoalDetailInfoCardLearnMoreButtonTitle")
        private val challengesSportGoalDetailInfoCardLearnMoreButtonTitle: String,
        @SerializedName("challengesSportGoalDetailResetButtonTitle")
        private val challengesSportGoalDetailResetButtonTitle: String,
        @SerializedName("challengesMentalGoalDetailCaption")
        private val challengesMentalGoalDetailCaption: String,
        @SerializedName("challengesMentalGoalDetailInitialTeaserTitle")
        private val challengesMentalGoalDetailInitialTeaserTitle: String,
        @SerializedName("challengesMentalGoalDetailFindOutMoreTitle")
        private val challengesMentalGoalDetailFindOutMoreTitle: String,
        @SerializedName("challengesMentalGoalDetailFindOutMoreText")
        private val challengesMentalGoalDetailFindOutMoreText: String,
        @SerializedName("challengesMentalGoalDetailInfoCardLearnMoreButtonTitle")
        private val challengesMentalGoalDetailInfoCardLearnMoreButtonTitle: String,
        @SerializedName("challengesMentalGoalDetailResetButtonTitle")
        private val challengesMentalGoalDetailResetButtonTitle: String,
    ) {
        // The second type uses the mental texts, the first and third use the sport texts.
        val caption: String
            get() = when (goalListingTypes.ordinal) {
                // Branches key on the enum ordinal, not the constant. Reordering GoalListingTypes
                // silently swaps sport and mental texts. A fourth constant makes every getter here
                // throw NoWhenBranchMatchedException.
                0 -> challengesSportGoalDetailCaption
                1 -> challengesMentalGoalDetailCaption
                2 -> challengesSportGoalDetailCaption
                else -> throw NoWhenBranchMatchedException()
            }
        // Uses the same ordinal-to-text mapping as caption. All six getters must stay in step: if
        // one mapping changes and the others don't, a screen shows a mix of sport and mental
        // texts.
        val initialTeaserTitle: String
            get() = when (goalListingTypes.ordinal) {
                0 -> challengesSportGoalDetailInitialTeaserTitle
                1 -> challengesMentalGoalDetailInitialTeaserTitle
                2 -> challengesSportGoalDetailInitialTeaserTitle
                else -> throw NoWhenBranchMatchedException()
            }
        val findOutMoreTitle: String
            get() = when (goalListingTypes.ordinal) {
                0 -> challengesSportGoalDetailFindOutMoreTitle
                1 -> challengesMentalGoalDetailFindOutMoreTitle
                2 -> challengesSportGoalDetailFindOutMoreTitle
                else -> throw NoWhenBranchMatchedException()
            }
        val findOutMoreText: String
            get() = when (goalListingTypes.ordinal) {
                0 -> challengesSportGoalDetailFindOutMoreText
                1 -> challengesMentalGoalDetailFindOutMoreText
                2 -> challengesSportGoalDetailFindOutMoreText
                else -> throw NoWhenBranchMatchedException()
            }
        val infoCardLearnMoreButtonTitle: String
            get() = when (goalListingTypes.ordinal) {
                0 -> challengesSportGoalDetailInfoCardLearnMoreButtonTitle
                1 -> challengesMentalGoalDetailInfoCardLearnMoreButtonTitle
                2 -> challengesSportGoalDetailInfoCardLearnMoreButtonTitle
                else -> throw NoWhenBranchMatchedException()
            }
        val resetButtonTitle: String
            get() = when (goalListingTypes.ordinal) {
                0 -> challengesSportGoalDetailResetButtonTitle
                1 -> challengesMentalGoalDetailResetButtonTitle
                2 -> challengesSportGoalDetailResetButtonTitle
                else -> throw NoWhenBranchMatchedException()
            }
    }

    /**
     * On the JVM, Kotlin emits a no-argument constructor because every parameter has a default.
     * Gson can use it, so a key absent from the JSON keeps "". An explicit JSON null still
     * overwrites the default, which is why each field is String?.
     */
    data class GoalInfoCardDetails(
        @SerializedName("title")
        val title: String? = "",
        @SerializedName("description1")
        val description1: String? = "",
        @SerializedName("description2")
        val description2: String? = "",
        @SerializedName("alternateDescription2")
        val alternateDescription2: String? = "",
        @SerializedName("description3")
        val description3: String? = "",
        @SerializedName("description4")
        val description4: String? = "",
    )
}
