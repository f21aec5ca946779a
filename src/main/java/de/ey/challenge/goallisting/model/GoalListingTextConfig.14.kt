package de.ey.challenge.goallisting.model

import com.google.gson.annotations.SerializedName

/**
 * Holds no state of its own and only groups the nested text models. Nested classes are not
 * `inner`, so they can be built or parsed without an instance of this class.
 */
class GoalListingTextConfig {

    class ChallengeDetail {

        /**
         * Contains texts from komoot
         *
         * @param komootDialogChangeLevelBtnCancelTitle Cancel Button Title of change level dialog
         * @param komootDialogChangeLevelBtnPrimaryTitle Primary Button Title of change level dialog
         * @param komootDialogChangeLevelDescription Description of Change level dialog
         * @param komootDialogChangeLevelTitle Title of change level dialog
         * @param komootDialogRedirectBtnCancelTitle Cancel Button Title of redirect dialog
         * @param komootDialogRedirectBtnPrimaryTitle Primary Button Title of redirect dialog
         * @param komootDialogRedirectDescription Description of redirect dialog
         * @param komootDialogRedirectInfoBtnTitle Button Title on info dialog
         * @param komootDialogRedirectInfoPrimaryDescriptionPartOneSportType First part of the description on info dialog, sport type
         * @param komootDialogRedirectInfoPrimaryDescriptionPartOneSportTypeHiking Sport type hiking on info dialog
         * @param komootDialogRedirectInfoPrimaryDescriptionPartOneSportTypeTouringbicycle Sport type touring bicycle on info dialog
         * @param komootDialogRedirectSportTypeJogging Sport type jogging on info dialog
         * @param komootDialogRedirectInfoSecondaryDescriptionPartOne First part of the second description on info dialog
         * @param komootDialogRedirectInfoSecondaryDescriptionPartTwoLevelDifficult Second part of the second description on info dialog, level difficult
         * @param komootDialogRedirectInfoSecondaryDescriptionPartTwoLevelEasy Second part of the second description on info dialog, level easy
         * @param komootDialogRedirectInfoSecondaryDescriptionPartTwoLevelModerate Second part of the second description on info dialog, level moderate
         * @param komootDialogRedirectInfoTitle Info Title on info dialog
         * @param komootDialogRedirectTitle Title of redirect dialog
         * @param komootRedirectBtnTitle Komoot Redirect Button Title
         */
        data class Komoot(
            @SerializedName("komootDialogChangeLevelBtnCancelTitle") val komootDialogChangeLevelBtnCancelTitle: String?,

            @SerializedName("komootDialogChangeLevelBtnPrimaryTitle") val komootDialogChangeLevelBtnPrimaryTitle: String?,

            @SerializedName("komootDialogChangeLevelDescription") val komootDialogChangeLevelDescription: String?,

            @SerializedName("komootDialogChangeLevelTitle") val komootDialogChangeLevelTitle: String?,

            @SerializedName("komootDialogRedirectBtnCancelTitle") val komootDialogRedirectBtnCancelTitle: String?,

            @SerializedName("komootDialogRedirectBtnPrimaryTitle") val komootDialogRedirectBtnPrimaryTitle: String?,

            @SerializedName("komootDialogRedirectDescription") val komootDialogRedirectDescription: String?,

            @SerializedName("komootDialogRedirectInfoBtnTitle") val komootDialogRedirectInfoBtnTitle: String?,

            @SerializedName("komootDialogRedirectInfoPrimaryDescriptionPartOneSport") val komootDialogRedirectInfoPrimaryDescriptionPartOneSportType: String?,

            @SerializedName("komootDialogRedirectInfoPrimaryDescriptionPartOneSportTypeHiking") val komootDialogRedirectInfoPrimaryDescriptionPartOneSportTypeHiking: String?,

            @SerializedName("komootDialogRedirectInfoPrimaryDescriptionPartOneSportTypeTouringbicycle") val komootDialogRedirectInfoPrimaryDescriptionPartOneSportTypeTouringbicycle: String?,

            @SerializedName("komootDialogRedirectInfoPrimaryDescriptionPartOneSportTypeJogging") val komootDialogRedirectSportTypeJogging: String?,

            @SerializedName("komootDialogRedirectInfoSecondryDescriptionPartOne") val komootDialogRedirectInfoSecondaryDescriptionPartOne: String?,

            @SerializedName("komootDialogRedirectInfoSecondryDescriptionPartTwoLevelDifficult") val komootDialogRedirectInfoSecondaryDescriptionPartTwoLevelDifficult: String?,

            @SerializedName("komootDialogRedirectInfoSecondryDescriptionPartTwoLevelEasy") val komootDialogRedirectInfoSecondaryDescriptionPartTwoLevelEasy: String?,

            @SerializedName("komootDialogRedirectInfoSecondryDescriptionPartTwoLevelModerate") val komootDialogRedirectInfoSecondaryDescriptionPartTwoLevelModerate: String?,

            @SerializedName("komootDialogRedirectInfoTitle") val komootDialogRedirectInfoTitle: String?,

            @SerializedName("komootDialogRedirectTitle") val komootDialogRedirectTitle: String?,

            @SerializedName("komootRedirectBtnTitle") val komootRedirectBtnTitle: String?,
        )
    }
}
