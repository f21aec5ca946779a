/*
 * Holds challenge-detail texts that Gson fills from JSON, and exposes accessors that return
 * localized voucher texts according to the goal listing type. Each constructor property's
 * @SerializedName key equals its own name, so renaming a Kotlin property leaves the JSON key
 * unchanged only while the annotation stays. The String? properties and inAppFeedback allow null
 * values. Every accessor takes the same path: branch on goalListingType, and for SPORT or
 * COMPOSITE read one property of komoot through safe calls, resolve it with
 * resolveLocalizedString(null, null), and fall back to an empty string. The accessors write
 * nothing, so call order does not matter.
 */
package de.ey.challenge.goallisting.model

import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.opencontract.module.localization.resolveLocalizedString

/**
 * ChallengeDetail is nested here without the inner modifier, so it holds no reference to a
 * GoalListingTextConfig instance and can be built on its own.
 */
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
        // Returns the localized voucherRedeemInfoboxTitle. The when is the return value and has no
        // else, so its three branches must cover every GoalListingTypes value. A new type would
        // stop each accessor below from compiling until it gets a branch.
        fun getKomootTitle(): String {
            return when (goalListingType) {
                // A null komoot or a null voucherRedeemInfoboxTitle skips resolveLocalizedString,
                // and the Elvis operator turns the result into "". Callers therefore never get
                // null. For example, komoot == null yields "".
                GoalListingTypes.SPORT -> komoot?.voucherRedeemInfoboxTitle?.resolveLocalizedString(null, null) ?: ""
                // COMPOSITE repeats the SPORT expression exactly, so both types show the same
                // text. Editing only one branch makes them differ.
                GoalListingTypes.COMPOSITE -> komoot?.voucherRedeemInfoboxTitle?.resolveLocalizedString(null, null) ?: ""
                // Mental listings get "" without reading komoot, so a missing komoot has no effect
                // for them.
                GoalListingTypes.MENTAL -> ""
            }
        }
        // Resolves voucherRedeemInfoboxExpiryText for sport and composite listings. It returns ""
        // for mental listings or when any safe-call step is null.
        fun getKomootDescription(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> komoot?.voucherRedeemInfoboxExpiryText?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.COMPOSITE -> komoot?.voucherRedeemInfoboxExpiryText?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
            }
        }
        // The result comes from redeemVoucherDialogTitle, not an info-text property. Any change
        // must keep the property names used in the SPORT and COMPOSITE branches identical.
        fun getKomootInfoText(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> komoot?.redeemVoucherDialogTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.COMPOSITE -> komoot?.redeemVoucherDialogTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
            }
        }
        // Reads redeemVoucherButtonTitle, so the hint shown is that button's localized title. A
        // null property gives "".
        fun getKomootHintText(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> komoot?.redeemVoucherButtonTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.COMPOSITE -> komoot?.redeemVoucherButtonTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
            }
        }
        // Returns the localized redeemVoucherDescription for sport and composite listings, and ""
        // for mental listings.
        fun getKomootWarningText(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> komoot?.redeemVoucherDescription?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.COMPOSITE -> komoot?.redeemVoucherDescription?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
            }
        }
        // Despite the accessor's name, the value comes from redeemVoucherIconUrl passed through
        // resolveLocalizedString(null, null). Whatever that call returns for the property is what
        // callers receive as text.
        fun getKomootSuccessText(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> komoot?.redeemVoucherIconUrl?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.COMPOSITE -> komoot?.redeemVoucherIconUrl?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
            }
        }
        // Resolves redeemVoucherTitle. If the komoot object or that property is null, the result
        // is "" rather than null.
        fun getKomootFailureText(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> komoot?.redeemVoucherTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.COMPOSITE -> komoot?.redeemVoucherTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
            }
        }
        // Reads voucherRedeemInfoboxFooterText and follows the same null-to-empty fallback as the
        // other infobox accessors.
        fun getKomootFooterText(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> komoot?.voucherRedeemInfoboxFooterText?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.COMPOSITE -> komoot?.voucherRedeemInfoboxFooterText?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
            }
        }
        // Returns the localized redeemVoucherDialogButtonAcceptTitle. Mental listings get ""
        // regardless of komoot.
        fun getKomootButtonTitle(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> komoot?.redeemVoucherDialogButtonAcceptTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.COMPOSITE -> komoot?.redeemVoucherDialogButtonAcceptTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
            }
        }
        // Resolves redeemVoucherDialogButtonCancelTitle. It pairs with getKomootButtonTitle, which
        // reads the accept title from the same dialog.
        fun getKomootSecondaryText(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> komoot?.redeemVoucherDialogButtonCancelTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.COMPOSITE -> komoot?.redeemVoucherDialogButtonCancelTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
            }
        }
        // Returns the localized redeemVoucherDialogDescription for sport and composite listings.
        // Like every accessor here, it passes null for both resolveLocalizedString arguments and
        // maps a null result to "".
        fun getKomootTertiaryText(): String {
            return when (goalListingType) {
                GoalListingTypes.SPORT -> komoot?.redeemVoucherDialogDescription?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.COMPOSITE -> komoot?.redeemVoucherDialogDescription?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.MENTAL -> ""
            }
        }

    }
}
