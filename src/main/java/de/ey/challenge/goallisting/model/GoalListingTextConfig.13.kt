/*
 * Holds the localized text for the goal-listing screens and is filled from JSON by Gson through
 * the @SerializedName keys. ChallengeDetail keeps the raw strings private and exposes them through
 * computed getters. Some getters pass the value straight through. Others switch on
 * goalListingType, so the same stored text is shown for Challenges and History but replaced by an
 * empty string for Goals. The nested Komoot and InAppFeedback classes are separate text holders
 * with their own defaults, and no shown code links them to ChallengeDetail.
 */
package de.ey.challenge.goallisting.model

import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes

/**
 * Root text object for a goal listing: detail may be absent from the JSON and is then null, while
 * common is typed non-null. The private category has no accessor in this class.
 */
data class GoalListingTextConfig(
    @SerializedName("category")
    private val category: Category,

    @SerializedName("detail")
    val detail: ChallengeDetail?,
    @SerializedName("common")
    val common: GoalListingCommon,
) {

    data class ChallengeDetail(
        private val goalListingType: GoalListingTypes,
        @SerializedName("challengesSportChallengeDetailKomootChallengesDialogPrimaryButtonTitle")
        private val challengesSportChallengeDetailKomootChallengesDialogPrimaryButtonTitle: String?,
        @SerializedName("challengesSportChallengeDetailChallengeResetDialogPrimaryTitle")
        private val challengesSportChallengeDetailChallengeResetDialogPrimaryTitle: String,
        @SerializedName("challengesSportChallengeDetailKomootChallengesDialogSecondaryButtonTitle")
        private val challengesSportChallengeDetailKomootChallengesDialogSecondaryButtonTitle: String?,
        @SerializedName("challengesSportChallengeDetailChallengeResetDialogSecondaryTitle")
        private val challengesSportChallengeDetailChallengeResetDialogSecondaryTitle: String,
        @SerializedName("challengesSportChallengeDetailKomootChallengesDialogTextButtonTitle")
        private val challengesSportChallengeDetailKomootChallengesDialogTextButtonTitle: String?,
        @SerializedName("challengesSportChallengeDetailChallengeResetDialogTitle")
        private val challengesSportChallengeDetailChallengeResetDialogTitle: String,
        @SerializedName("challengesSportChallengeDetailKomootChallengesDialogTitle")
        private val challengesSportChallengeDetailKomootChallengesDialogTitle: String?,
        @SerializedName("challengesSportChallengeDetailNoTrackerKomootChallengesDialogDescription")
        private val challengesSportChallengeDetailNoTrackerKomootChallengesDialogDescription: String?,
        @SerializedName("challengesSportChallengeDetailNoTrackerKomootChallengesDialogPrimaryButtonTitle")
        private val challengesSportChallengeDetailNoTrackerKomootChallengesDialogPrimaryButtonTitle: String?,
        @SerializedName("progressIndicator")
        val progressIndicator: ProgressIndicator?,
        @SerializedName("challengesMixedChallengeDetailRecordTrainingDialogDescription")
        private val challengesMixedChallengeDetailRecordTrainingDialogDescription: String?,
        @SerializedName("recaptureDatePickerDetails")
        val recaptureDatePickerDetails: RecaptureDatePickerDetails?

    ) {

        // Passes the stored value through unchanged, so it is null whenever the JSON omits the
        // key.
        val komootChallengesDialogPrimaryButtonTitle: String?
            get() =
                challengesSportChallengeDetailKomootChallengesDialogPrimaryButtonTitle


        // Returns the stored reset-dialog primary title for Challenges and History, and an empty
        // string for Goals. For example, with goalListingType = Goals, the getter yields "" even
        // if the JSON supplied text.
        val challengeResetDialogPrimaryTitle: String
            get() {
                // The when has no else branch, so it must cover every GoalListingTypes value;
                // adding a new enum constant stops compilation here until a branch is written.
                return when (goalListingType) {
                    GoalListingTypes.Challenges -> {
                        challengesSportChallengeDetailChallengeResetDialogPrimaryTitle

                    }

                    // Goals listings get an empty title instead of the configured text.
                    GoalListingTypes.Goals -> {
                        ""
                    }

                    GoalListingTypes.History -> {
                        challengesSportChallengeDetailChallengeResetDialogPrimaryTitle
                    }
                }
            }


        // Direct pass-through; it stays null when the JSON key is missing, with no per-type
        // filtering.
        val komootChallengesDialogSecondaryButtonTitle: String?
            get() =
                challengesSportChallengeDetailKomootChallengesDialogSecondaryButtonTitle


        // Same rule as challengeResetDialogPrimaryTitle: stored text for Challenges and History,
        // "" for Goals.
        val challengeResetDialogSecondaryTitle: String
            get() {
                return when (goalListingType) {
                    GoalListingTypes.Challenges -> {
                        challengesSportChallengeDetailChallengeResetDialogSecondaryTitle

                    }

                    GoalListingTypes.Goals -> {
                        ""
                    }

                    GoalListingTypes.History -> {
                        challengesSportChallengeDetailChallengeResetDialogSecondaryTitle
                    }
                }
            }


        // Returns the raw nullable value whatever goalListingType is.
        val komootChallengesDialogTextButtonTitle: String?
            get() =
                challengesSportChallengeDetailKomootChallengesDialogTextButtonTitle


        // Stored reset-dialog title for Challenges and History, empty string for Goals. Because
        // the when is exhaustive, the result is always one of these two.
        val challengeResetDialogTitle: String
            get() {
                return when (goalListingType) {
                    GoalListingTypes.Challenges -> {
                        challengesSportChallengeDetailChallengeResetDialogTitle

                    }

                    GoalListingTypes.Goals -> {
                        ""
                    }

                    GoalListingTypes.History -> {
                        challengesSportChallengeDetailChallengeResetDialogTitle
                    }
                }
            }

        // Direct nullable pass-through of the dialog title.
        val komootChallengesDialogTitle: String?
            get() =
                challengesSportChallengeDetailKomootChallengesDialogTitle


        // Returns the no-tracker dialog description unchanged, null if absent.
        val noTrackerKomootChallengesDialogDescription: String?
            get() {
                return challengesSportChallengeDetailNoTrackerKomootChallengesDialogDescription
            }

        // Returns the no-tracker primary button title unchanged, null if absent.
        val noTrackerKomootChallengesDialogPrimaryButtonTitle: String?
            get() {
                return challengesSportChallengeDetailNoTrackerKomootChallengesDialogPrimaryButtonTitle
            }


        // Nullable, unlike the reset-dialog getters: Challenges and History return the stored
        // value, which may be null, while Goals always returns "". Callers can therefore see null
        // for Challenges but never for Goals.
        val mixedChallengeDetailRecordTrainingDialogDescription: String?
            get() {
                // Exhaustive over GoalListingTypes like the other switching getters, so any new
                // type needs a branch here as well.
                return when (goalListingType) {
                    GoalListingTypes.Challenges -> {
                        challengesMixedChallengeDetailRecordTrainingDialogDescription
                    }

                    GoalListingTypes.Goals -> {
                        ""
                    }

                    GoalListingTypes.History -> {
                        challengesMixedChallengeDetailRecordTrainingDialogDescription
                    }
                }
            }

        // Text and flags for the in-app feedback prompt; every property is optional. The strings
        // default to null, and recordTrainingIafEnabled defaults to false. The annotation string,
        // not the property name, sets the JSON key, so recordTrainingIafRemindLaterButtonTitle
        // reads "recordTrainingIafRememberLaterButtonTitle".
        data class InAppFeedback(
            @SerializedName("recordTrainingIafDescription")
            val recordTrainingIafDescription: String? = null,
            @SerializedName("recordTrainingIafEnabled")
            val recordTrainingIafEnabled: Boolean? = false,
            @SerializedName("recordTrainingIafGiveFeedbackButtonTitle")
            val recordTrainingIafGiveFeedbackButtonTitle: String? = null,
            @SerializedName("recordTrainingIafLink")
            val recordTrainingIafLink: String? = null,
            @SerializedName("recordTrainingIafRememberLaterButtonTitle")
            val recordTrainingIafRemindLaterButtonTitle: String? = null,
            @SerializedName("recordTrainingIafTitle")
            val recordTrainingIafTitle: String? = null,
        )

        // Dialog texts grouped under the Komoot name. Each string defaults to "" rather than null,
        // and several are private with no accessor in this class. The annotation strings must
        // match the incoming JSON keys exactly, including spellings such as "Secondry", or Gson
        // leaves the field unset.
        data class Komoot(
            @SerializedName("komootDialogChangeLevelBtnCancelTitle")
            val komootDialogChangeLevelBtnCancelTitle: String? = "",
            @SerializedName("komootDialogChangeLevelBtnPrimaryTitle")
            val komootDialogChangeLevelBtnPrimaryTitle: String? = "",
            @SerializedName("komootDialogChangeLevelDescription")
            val komootDialogChangeLevelDescription: String? = "",
            @SerializedName("komootDialogChangeLevelTitle")
            val komootDialogChangeLevelTitle: String? = "",
            @SerializedName("komootDialogRedirectBtnCancelTitle")
            val komootDialogRedirectBtnCancelTitle: String? = "",
            @SerializedName("komootDialogRedirectBtnPrimaryTitle")
            private val komootDialogRedirectBtnPrimaryTitle: String? = "",
            @SerializedName("komootDialogRedirectDescription")
            private val komootDialogRedirectDescription: String? = "",
            @SerializedName("komootDialogRedirectInfoBtnTitle")
            private val komootDialogRedirectInfoBtnTitle: String? = "",
            @SerializedName("komootDialogRedirectInfoPrimaryDescriptionPartOneSport")
            private val komootDialogRedirectInfoPrimaryDescriptionPartOneSportType: String? = "",
            @SerializedName("komootDialogRedirectInfoPrimaryDescriptionPartOneSportTypeHiking")
            private val komootDialogRedirectInfoPrimaryDescriptionPartOneSportTypeHiking: String? = "",
            @SerializedName("komootDialogRedirectInfoPrimaryDescriptionPartOneSportTypeTouringbicycle")
            private val komootDialogRedirectInfoPrimaryDescriptionPartOneSportTypeTouringbicycle: String? = "",
            @SerializedName("komootDialogRedirectInfoPrimaryDescriptionPartOneSportTypeJogging")
            private val komootDialogRedirectSportTypeJogging: String? = "",
            @SerializedName("komootDialogRedirectInfoSecondryDescriptionPartOne")
            private val komootDialogRedirectInfoSecondaryDescriptionPartOne: String? = "",
            @SerializedName("komootDialogRedirectInfoSecondryDescriptionPartTwoLevelDifficult")
            private val komootDialogRedirectInfoSecondaryDescriptionPartTwoLevelDifficult: String? = "",
            @SerializedName("komootDialogRedirectInfoSecondryDescriptionPartTwoLevelEasy")
            private val komootDialogRedirectInfoSecondaryDescriptionPartTwoLevelEasy: String? = "",
            @SerializedName("komootDialogRedirectInfoSecondryDescriptionPartTwoLevelModerate")
            private val komootDialogRedirectInfoSecondaryDescriptionPartTwoLevelModerate: String? = "",
            @SerializedName("komootDialogRedirectInfoTitle")
            private val komootDialogRedirectInfoTitle: String? = "",
            @SerializedName("komootDialogRedirectTitle")
            private val komootDialogRedirectTitle: String? = "",
            @SerializedName("komootRedirectBtnTitle")
            private val komootRedirectBtnTitle: String? = ""
        )

    }
}
