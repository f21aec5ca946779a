package de.ey.challenge.goallisting.model

import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.opencontract.module.localization.resolveLocalizedString

class GoalListingTextConfig {

    // Raw challenge detail texts and the accessors that pick the right text for each goal listing type.
    class ChallengeDetail(
        @SerializedName("challengesSportChallengeDetailFindOutMoreTitle")
        private val challengesSportChallengeDetailFindOutMoreTitle: String,
        @SerializedName("challengesSportChallengeDetailFindOutMoreText")
        private val challengesSportChallengeDetailFindOutMoreText: String,

        @SerializedName("challengesSportChallengeDetailCheckPendingWarningText")
        private val challengesSportChallengeDetailCheckPendingWarningText: String,

        @SerializedName("challengesSportChallengeDetailFailedCaption")
        private val challengesSportChallengeDetailFailedCaption: String,

        @SerializedName("challengesSportChallengeDetailCompletedCaption")
        private val challengesSportChallengeDetailCompletedCaption: String,

        @SerializedName("challengesSportChallengeDetailRestartButtonTitle")
        private val challengesSportChallengeDetailRestartButtonTitle: String,

        @SerializedName("challengesMentalChallengeDetailFindOutMoreTitle")
        private val challengesMentalChallengeDetailFindOutMoreTitle: String,
        @SerializedName("challengesMentalChallengeDetailFindOutMoreText")
        private val challengesMentalChallengeDetailFindOutMoreText: String,

        @SerializedName("challengesMentalChallengeDetailCheckPendingWarningText")
        private val challengesMentalChallengeDetailCheckPendingWarningText: String,

        @SerializedName("challengesMentalChallengeDetailFailedCaption")
        private val challengesMentalChallengeDetailFailedCaption: String,

        @SerializedName("challengesMentalChallengeDetailCompletedCaption")
        private val challengesMentalChallengeDetailCompletedCaption: String,

        @SerializedName("challengesMentalChallengeDetailRestartButtonTitle")
        private val challengesMentalChallengeDetailRestartButtonTitle: String,

        @SerializedName("challengesSportChallengeDetailNoTrackerKomootChallengesDialogTitle")
        private val challengesSportChallengeDetailNoTrackerKomootChallengesDialogTitle: String?,

        @SerializedName(
            "challengesSportChallengeDetailNoTrackerKomootChallengesDialogSecondaryButtonTitle"
        )
        private val challengesSportChallengeDetailNoTrackerKomootChallengesDialogSecondaryButtonTitle: String?,

        @SerializedName(
            "challengesSportChallengeDetailNoTrackerKomootChallengesDialogTextButtonTitle"
        )
        private val challengesSportChallengeDetailNoTrackerKomootChallengesDialogTextButtonTitle: String?,

        @SerializedName(
            "challengesSportChallengeDetailOtherChallengesDialogTitle"
        )
        private val challengesSportChallengeDetailOtherChallengesDialogTitle: String?,

        @SerializedName(
            "challengesSportChallengeDetailOtherChallengesDialogDescription"
        )
        private val challengesSportChallengeDetailOtherChallengesDialogDescription: String?,

        @SerializedName(
            "challengesSportChallengeDetailOtherChallengesDialogPrimaryButtonTitle"
        )
        private val challengesSportChallengeDetailOtherChallengesDialogPrimaryButtonTitle: String?,

        @SerializedName(
            "challengesSportChallengeDetailOtherChallengesDialogSecondaryButtonTitle"
        )
        private val challengesSportChallengeDetailOtherChallengesDialogSecondaryButtonTitle: String?,

        @SerializedName(
            "challengesSportChallengeDetailOtherChallengesDialogTextButtonTitle"
        )
        private val challengesSportChallengeDetailOtherChallengesDialogTextButtonTitle: String?,

        @SerializedName("selfValidationButtonTitle")
        private val selfValidationButtonTitle: String?,

        @SerializedName("selfValidationWarningText")
        private val selfValidationWarningText: String?,

        @SerializedName("challengesMixedChallengeDetailRecordTrainingDialogTitle")
        private val challengesMixedChallengeDetailRecordTrainingDialogTitle: String?,

        @SerializedName("challengesMixedChallengeDetailRecordTrainingDialogPrimaryButtonTitle")
        private val challengesMixedChallengeDetailRecordTrainingDialogPrimaryButtonTitle: String?,

        @SerializedName("challengesMixedChallengeDetailRecordTrainingDialogSecondaryButtonTitle")
        private val challengesMixedChallengeDetailRecordTrainingDialogSecondaryButtonTitle: String?,

        @SerializedName("challengesMixedChallengeDetailRecordTrainingDialogTertiaryButtonTitle")
        private val challengesMixedChallengeDetailRecordTrainingDialogTertiaryButtonTitle: String?,

        @SerializedName("inAppFeedback")
        private val inAppFeedback: InAppFeedback?
    ) {
        // The "other challenges" dialog getters ignore goalListingType. They return the same raw,
        // unresolved value for every listing type, and null when the key is missing.
        fun getSportOtherDialogTitle(): String? {
            return challengesSportChallengeDetailOtherChallengesDialogTitle
        }

        fun getSportOtherDialogDescription(): String? {
            return challengesSportChallengeDetailOtherChallengesDialogDescription
        }

        fun getSportOtherDialogPrimaryButtonTitle(): String? {
            return challengesSportChallengeDetailOtherChallengesDialogPrimaryButtonTitle
        }

        fun getSportOtherDialogSecondaryButtonTitle(): String? {
            return challengesSportChallengeDetailOtherChallengesDialogSecondaryButtonTitle
        }

        fun getSportOtherDialogTextButtonTitle(): String? {
            return challengesSportChallengeDetailOtherChallengesDialogTextButtonTitle
        }

        // The no-tracker dialog texts are also type-independent and nullable. Callers must handle
        // null themselves, because these fields have no empty-string fallback.
        fun getSportNoTrackerKomootDialogTitle(): String? {
            return challengesSportChallengeDetailNoTrackerKomootChallengesDialogTitle
        }

        fun getSportNoTrackerKomootDialogSecondaryButtonTitle(): String? {
            return challengesSportChallengeDetailNoTrackerKomootChallengesDialogSecondaryButtonTitle
        }

        fun getSportNoTrackerKomootDialogTextButtonTitle(): String? {
            return challengesSportChallengeDetailNoTrackerKomootChallengesDialogTextButtonTitle
        }

        // The self-validation texts pass through unchanged for every listing type. A missing key
        // gives null, not "".
        fun getSelfValidationButtonTitle(): String? {
            return selfValidationButtonTitle
        }

        fun getSelfValidationWarningText(): String? {
            return selfValidationWarningText
        }

        // Returned as stored, with no switch on goalListingType.
        fun getGoalAndChallengeInactiveWarningText(): String? {
            return goalAndChallengeInactiveWarningText
        }

        // The record-training dialog texts are shared by SPORT and COMPOSITE. MENTAL gets an empty
        // string, not null, so a caller that only checks for null cannot tell a mental listing
        // from a configured one. For SPORT and COMPOSITE the result is null when the key is absent
        // from the JSON.
        fun getMixedRecordTrainingDialogTitle(): String? {
            return when (goalListingType) {
                GoalListingTypes.COMPOSITE -> challengesMixedChallengeDetailRecordTrainingDialogTitle
                GoalListingTypes.MENTAL -> ""
                GoalListingTypes.SPORT -> challengesMixedChallengeDetailRecordTrainingDialogTitle
            }
        }

        // The three button titles follow the same split as the dialog title: shared by SPORT and
        // COMPOSITE, empty for MENTAL, and null when the key is absent.
        fun getMixedRecordTrainingDialogPrimaryButtonTitle(): String? {
            return when (goalListingType) {
                GoalListingTypes.COMPOSITE -> challengesMixedChallengeDetailRecordTrainingDialogPrimaryButtonTitle
                GoalListingTypes.MENTAL -> ""
                GoalListingTypes.SPORT -> challengesMixedChallengeDetailRecordTrainingDialogPrimaryButtonTitle
            }
        }

        fun getMixedRecordTrainingDialogSecondaryButtonTitle(): String? {
            return when (goalListingType) {
                GoalListingTypes.COMPOSITE -> challengesMixedChallengeDetailRecordTrainingDialogSecondaryButtonTitle
                GoalListingTypes.MENTAL -> ""
                GoalListingTypes.SPORT -> challengesMixedChallengeDetailRecordTrainingDialogSecondaryButtonTitle
            }
        }

        fun getMixedRecordTrainingDialogTertiaryButtonTitle(): String? {
            return when (goalListingType) {
                GoalListingTypes.COMPOSITE -> challengesMixedChallengeDetailRecordTrainingDialogTertiaryButtonTitle
                GoalListingTypes.MENTAL -> ""
                GoalListingTypes.SPORT -> challengesMixedChallengeDetailRecordTrainingDialogTertiaryButtonTitle
            }
        }
        // The in-app feedback texts are resolved on every call with resolveLocalizedString(null,
        // null), and nothing is cached. A missing inAppFeedback block or a missing field both
        // collapse to "", as does a MENTAL listing. An empty result therefore cannot show which of
        // these cases applied.
        fun getInAppFeedbackHeadline(): String {
            return when (goalListingType) {
                GoalListingTypes.COMPOSITE -> inAppFeedback?.recordTrainingIafDescription?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
                GoalListingTypes.SPORT -> inAppFeedback?.recordTrainingIafDescription?.resolveLocalizedString(null, null) ?: ""
            }
        }
        fun getInAppFeedbackButtonText(): String {
            return when (goalListingType) {
                GoalListingTypes.COMPOSITE -> inAppFeedback?.recordTrainingIafGiveFeedbackButtonTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
                GoalListingTypes.SPORT -> inAppFeedback?.recordTrainingIafGiveFeedbackButtonTitle?.resolveLocalizedString(null, null) ?: ""
            }
        }
        fun getInAppFeedbackDescription(): String {
            return when (goalListingType) {
                GoalListingTypes.COMPOSITE -> inAppFeedback?.recordTrainingIafLink?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
                GoalListingTypes.SPORT -> inAppFeedback?.recordTrainingIafLink?.resolveLocalizedString(null, null) ?: ""
            }
        }
        fun getInAppFeedbackCaption(): String {
            return when (goalListingType) {
                GoalListingTypes.COMPOSITE -> inAppFeedback?.recordTrainingIafRemindLaterButtonTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
                GoalListingTypes.SPORT -> inAppFeedback?.recordTrainingIafRemindLaterButtonTitle?.resolveLocalizedString(null, null) ?: ""
            }
        }
        fun getInAppFeedbackFooter(): String {
            return when (goalListingType) {
                GoalListingTypes.COMPOSITE -> inAppFeedback?.recordTrainingIafTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
                GoalListingTypes.SPORT -> inAppFeedback?.recordTrainingIafTitle?.resolveLocalizedString(null, null) ?: ""
            }
        }
        // The flag defaults to false when the block or the flag is absent. MENTAL is never
        // enabled, whatever the config says, so switching it on for mental needs a code change,
        // not a config change.
        fun isInAppFeedbackEnabled(): Boolean {
            return when (goalListingType) {
                GoalListingTypes.COMPOSITE -> inAppFeedback?.recordTrainingIafEnabled ?: false
                GoalListingTypes.MENTAL -> false
                GoalListingTypes.SPORT -> inAppFeedback?.recordTrainingIafEnabled ?: false
            }
        }

        // From here on, COMPOSITE reuses the sport keys and only MENTAL reads its own. A composite
        // listing never shows mental wording, so changing a sport text also changes composite
        // screens.
        fun getCheckPendingWarningText(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> challengesSportChallengeDetailCheckPendingWarningText
                GoalListingTypes.COMPOSITE -> challengesSportChallengeDetailCheckPendingWarningText
                GoalListingTypes.MENTAL -> challengesMentalChallengeDetailCheckPendingWarningText
            }
        }

        fun getFailedCaption(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> challengesSportChallengeDetailFailedCaption
                GoalListingTypes.COMPOSITE -> challengesSportChallengeDetailFailedCaption
                GoalListingTypes.MENTAL -> challengesMentalChallengeDetailFailedCaption
            }
        }

        // The caption getters from here down use the same sport/composite-versus-mental split.
        // Each pair of SPORT and COMPOSITE branches must name the same field to keep the two
        // listings consistent.
        fun getActiveCaption(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> challengesSportChallengeDetailActiveCaption
                GoalListingTypes.COMPOSITE -> challengesSportChallengeDetailActiveCaption
                GoalListingTypes.MENTAL -> challengesMentalChallengeDetailActiveCaption
            }
        }

        fun getCompletedCaption(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> challengesSportChallengeDetailCompletedCaption
                GoalListingTypes.COMPOSITE -> challengesSportChallengeDetailCompletedCaption
                GoalListingTypes.MENTAL -> challengesMentalChallengeDetailCompletedCaption
            }
        }

        fun getRestartButtonTitle(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> challengesSportChallengeDetailRestartButtonTitle
                GoalListingTypes.COMPOSITE -> challengesSportChallengeDetailRestartButtonTitle
                GoalListingTypes.MENTAL -> challengesMentalChallengeDetailRestartButtonTitle
            }
        }

        fun getFindOutMoreTitle(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> challengesSportChallengeDetailFindOutMoreTitle
                GoalListingTypes.COMPOSITE -> challengesSportChallengeDetailFindOutMoreTitle
                GoalListingTypes.MENTAL -> challengesMentalChallengeDetailFindOutMoreTitle
            }
        }

        fun getFindOutMoreText(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> challengesSportChallengeDetailFindOutMoreText
                GoalListingTypes.COMPOSITE -> challengesSportChallengeDetailFindOutMoreText
                GoalListingTypes.MENTAL -> challengesMentalChallengeDetailFindOutMoreText
            }
        }

        // The status card texts (pending, failed, success) follow the split too. Each title and
        // description pair is chosen independently, so a mental title is always paired with a
        // mental description only because both getters switch on the same value.
        fun getStatusCardPendingTitle(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> challengesSportChallengeDetailStatusCardPendingTitle
                GoalListingTypes.COMPOSITE -> challengesSportChallengeDetailStatusCardPendingTitle
                GoalListingTypes.MENTAL -> challengesMentalChallengeDetailStatusCardPendingTitle
            }
        }

        fun getStatusCardPendingDescription(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> challengesSportChallengeDetailStatusCardPendingDescription
                GoalListingTypes.COMPOSITE -> challengesSportChallengeDetailStatusCardPendingDescription
                GoalListingTypes.MENTAL -> challengesMentalChallengeDetailStatusCardPendingDescription
            }
        }

        fun getStatusCardFailedTitle(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> challengesSportChallengeDetailStatusCardFailedTitle
                GoalListingTypes.COMPOSITE -> challengesSportChallengeDetailStatusCardFailedTitle
                GoalListingTypes.MENTAL -> challengesMentalChallengeDetailStatusCardFailedTitle
            }
        }

        fun getStatusCardFailedDescription(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> challengesSportChallengeDetailStatusCardFailedDescription
                GoalListingTypes.COMPOSITE -> challengesSportChallengeDetailStatusCardFailedDescription
                GoalListingTypes.MENTAL -> challengesMentalChallengeDetailStatusCardFailedDescription
            }
        }

        fun getStatusCardSuccessTitle(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> challengesSportChallengeDetailStatusCardSuccessTitle
                GoalListingTypes.COMPOSITE -> challengesSportChallengeDetailStatusCardSuccessTitle
                GoalListingTypes.MENTAL -> challengesMentalChallengeDetailStatusCardSuccessTitle
            }
        }

        fun getStatusCardSuccessDescription(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> challengesSportChallengeDetailStatusCardSuccessDescription
                GoalListingTypes.COMPOSITE -> challengesSportChallengeDetailStatusCardSuccessDescription
                GoalListingTypes.MENTAL -> challengesMentalChallengeDetailStatusCardSuccessDescription
            }
        }

        // The start button and warning text on the initial screen use the sport text for COMPOSITE
        // and the mental text for MENTAL.
        fun getInitialStartButtonTitle(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> challengesSportChallengeDetailInitialStartButtonTitle
                GoalListingTypes.COMPOSITE -> challengesSportChallengeDetailInitialStartButtonTitle
                GoalListingTypes.MENTAL -> challengesMentalChallengeDetailInitialStartButtonTitle
            }
        }

        fun getInitialWarningText(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> challengesSportChallengeDetailInitialWarningText
                GoalListingTypes.COMPOSITE -> challengesSportChallengeDetailInitialWarningText
                GoalListingTypes.MENTAL -> challengesMentalChallengeDetailInitialWarningText
            }
        }

        // The instruction title follows the same three-way mapping as the captions above.
        fun getInstructionTitle(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> challengesSportChallengeDetailInstructionTitle
                GoalListingTypes.COMPOSITE -> challengesSportChallengeDetailInstructionTitle
                GoalListingTypes.MENTAL -> challengesMentalChallengeDetailInstructionTitle
            }
        }

        // The voucher texts exist only for SPORT and COMPOSITE. MENTAL always gets "". Each call
        // resolves the localized value again with (null, null), and a missing voucher block or
        // field falls back to "".
        fun getKomootTitle(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> komoot?.voucherRedeemInfoboxTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.COMPOSITE -> komoot?.voucherRedeemInfoboxTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
            }
        }

        fun getKomootDescription(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> komoot?.voucherRedeemInfoboxExpiryText?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.COMPOSITE -> komoot?.voucherRedeemInfoboxExpiryText?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
            }
        }

        fun getKomootInfoText(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> komoot?.redeemVoucherDialogTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.COMPOSITE -> komoot?.redeemVoucherDialogTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
            }
        }

        fun getKomootHintText(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> komoot?.redeemVoucherButtonTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.COMPOSITE -> komoot?.redeemVoucherButtonTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
            }
        }

        fun getKomootWarningText(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> komoot?.redeemVoucherDescription?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.COMPOSITE -> komoot?.redeemVoucherDescription?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
            }
        }

        // This follows the same voucher pattern: the value is localized on each call, "" for
        // MENTAL, and "" when absent.
        fun getKomootSuccessText(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> komoot?.redeemVoucherIconUrl?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.COMPOSITE -> komoot?.redeemVoucherIconUrl?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
            }
        }

        fun getKomootFailureText(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> komoot?.redeemVoucherTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.COMPOSITE -> komoot?.redeemVoucherTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
            }
        }

        fun getKomootFooterText(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> komoot?.voucherRedeemInfoboxFooterText?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.COMPOSITE -> komoot?.voucherRedeemInfoboxFooterText?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
            }
        }

        // The accept and cancel titles of the redeem dialog come from separate getters. Each falls
        // back to "" on its own, so one can be empty while the other is set.
        fun getKomootButtonTitle(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> komoot?.redeemVoucherDialogButtonAcceptTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.COMPOSITE -> komoot?.redeemVoucherDialogButtonAcceptTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
            }
        }

        fun getKomootSecondaryText(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> komoot?.redeemVoucherDialogButtonCancelTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.COMPOSITE -> komoot?.redeemVoucherDialogButtonCancelTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
            }
        }

        // The last voucher getter has the same split as the others: SPORT and COMPOSITE read the
        // shared field, and MENTAL gets "".
        fun getKomootTertiaryText(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> komoot?.redeemVoucherDialogDescription?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.COMPOSITE -> komoot?.redeemVoucherDialogDescription?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
            }
        }

        // Every type-dependent getter below switches on this value with a `when` that has no else
        // branch. Adding a GoalListingTypes constant therefore fails compilation until each getter
        // chooses a text for it, which keeps the mapping complete.
        val goalListingType: GoalListingTypes
    }
}
