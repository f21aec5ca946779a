/*
 * Models the text configuration for the goal overview, goal listing, goal detail, challenge
 * detail, exercise detail and Komoot screens as nested Kotlin classes whose properties are bound
 * to JSON keys through Gson's @SerializedName. Several blocks carry a GoalListingTypes value that
 * has no key of its own, and their getters use it to choose between a sport text and a mental
 * text. Sports and Food share the sport key, while Mental reads its own key or gets an empty
 * string. Some getters switch on the enum constant and others on its ordinal, so both the constant
 * names and their declaration order matter. Many getters pass the chosen text through
 * resolveLocalizedString(null, null) on every call, while others return the stored value as it is.
 */
package de.ey.challenge.goallisting.model

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.opencontract.module.localization.resolveLocalizedString
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Root object of the configuration. The public blocks are goalListing, goalDetail,
 * challengeDetail, komoot, exerciseDetailScreen and detail. detail has the same ChallengeDetail
 * type as challengeDetail, but it is nullable and read from its own key. exerciseDetailScreen is
 * the only root parameter with a default (null), so code that builds the root can leave it out but
 * must pass every other argument. generalPermissionsDescription is bound to the key
 * notificationDisabledDescription, so renaming the property does not change which key it reads. At
 * this level, the names Goals, ImportantInformationBox, InAppFeedback and InAppReview refer to the
 * classes nested directly in GoalListingTextConfig.
 */
data class GoalListingTextConfig(
    @SerializedName("goalOverview")
    private val goalOverview: GoalOverview,
    @SerializedName("goalListing")
    val goalListing: GoalListing,
    @SerializedName("goalDetail")
    val goalDetail: GoalDetail,
    @SerializedName("challengeDetail")
    val challengeDetail: ChallengeDetail,
    @SerializedName("komoot")
    val komoot: Komoot,
    @SerializedName("exerciseDetailScreen")
    val exerciseDetailScreen: ExerciseDetails? = null,
    @SerializedName("detail")
    val detail: ChallengeDetail?,
    private val acceptFooterTitle: String,
    private val activityPermissionRationaleTitle: String,
    private val activityPermissionRationaleDescription: String,
    private val retryButtonTitle: String,
    private val declineButtonTitle: String,
    private val permissionGrantFailedTitle: String,
    private val permissionGrantFailedDescription: String,
    private val challengeDetailScreenFooterDescription: String,
    private val challengeDetailScreenFooterTitle: String,
    private val challengeStartTrackingButtonTitle: String,
    private val openDocumentLink: String,
    private val footerDescription: String,
    private val footerTitle: String,
    private val goals: Goals,
    private val importantInformationBox: ImportantInformationBox,
    private val inAppFeedback: InAppFeedback,
    private val inAppReview: InAppReview,
    private val locationBackgroundPermissionDeclineButtonTitle: String,
    private val locationBackgroundPermissionDescription: String,
    private val locationBackgroundPermissionRetryButtonTitle: String,
    private val locationBackgroundPermissionTitle: String,
    private val locationPermissionRationaleDescription: String,
    private val locationPermissionRationaleTitle: String,
    @SerializedName("notificationDisabledDescription") val generalPermissionsDescription: String,
    private val notificationDisabledSettingsItemTitle: String,
) {
    // Komoot texts for one listing, together with the goalListingTypes value that the voucher and
    // URL getters switch on; that value has no @SerializedName. The voucher and URL-template
    // fields are private, so callers reach them only through getters that return "" for Mental and
    // for a null field. The four redeem-voucher dialog fields are public as well. Reading one of
    // them directly skips both the Mental check and resolveLocalizedString, which the matching
    // getter applies. Only equals is overridden, so the compiler still generates hashCode from
    // every constructor property.
    data class Komoot(
        @SerializedName("connectWithKomootLinkText")
        val connectWithKomootLinkText: String,
        @SerializedName("disconnectWithKomootLinkText")
        val disconnectWithKomootLinkText: String,
        @SerializedName("disconnectKomootAlertTitle")
        val disconnectKomootAlertTitle: String,
        @SerializedName("disconnectKomootAlertDisconnectButtonText")
        val disconnectKomootAlertDisconnectButtonText: String,
        @SerializedName("disconnectKomootAlertCancelButtonText")
        val disconnectKomootAlertCancelButtonText: String,
        @SerializedName("komootConnectTrackerDialogTitle")
        private val komootConnectTrackerDialogTitle: String,
        @SerializedName("komootConnectTrackerDialogDescription")
        private val komootConnectTrackerDialogDescription: String,
        @SerializedName("komootConnectTrackerDialogButtonYesTitle")
        private val komootConnectTrackerDialogButtonYesTitle: String,
        @SerializedName("komootConnectTrackerDialogButtonNoTitle")
        private val komootConnectTrackerDialogButtonNoTitle: String,
        val goalListingTypes: GoalListingTypes,
        @SerializedName("komootRedeemVoucherIconUrl") private val komootRedeemVoucherIconUrl: String? = null,
        @SerializedName("komootRedeemVoucherTitle") private val komootRedeemVoucherTitle: String? = null,
        @SerializedName("komootVoucherPendingInfoboxTitle") private val komootVoucherPendingInfoboxTitle: String? = null,
        @SerializedName("komootRedeemVoucherButtonTitle") private val komootRedeemVoucherButtonTitle: String? = null,
        @SerializedName("komootVoucherPendingInfoboxButtonText") private val komootVoucherPendingInfoboxButtonText: String? = null,
        @SerializedName("komootRedeemVoucherDescription") private val komootRedeemVoucherDescription: String? = null,
        @SerializedName("komootVoucherPendingInfoboxDescription") private val komootVoucherPendingInfoboxDescription: String? = null,
        @SerializedName("komootRedeemVoucherDialogButtonAcceptTitle") val komootRedeemVoucherDialogButtonAcceptTitle: String? = null,
        @SerializedName("komootRedeemVoucherDialogButtonCancelTitle") val komootRedeemVoucherDialogButtonCancelTitle: String? = null,
        @SerializedName("komootRedeemVoucherDialogDescription") val komootRedeemVoucherDialogDescription: String? = null,
        @SerializedName("komootRedeemVoucherDialogTitle") val komootRedeemVoucherDialogTitle: String? = null,
        @SerializedName("komootSearchTracksUrlTemplate") private val komootSearchTracksUrlTemplate: String? = null,
        @SerializedName("komootRedeemVoucherUrlTemplate") private val komootRedeemVoucherUrlTemplate: String? = null,
        @SerializedName("voucherRedeemInfoboxExpiryText") private val voucherRedeemInfoboxExpiryText: String? = null,
    ) {


        /**
         * Returns the voucher pending infobox title depending on the given goal listing type.
         * Returns an empty string if the goal listing type is [GoalListingTypes.Mental].
         * If the goal listing type is [GoalListingTypes.Sports] or [GoalListingTypes.Food], the title is returned from the configuration.
         * If the title is null for a Sports or Food goal listing type, an empty string is returned.
         */
        fun getVoucherPendingInfoboxTitle(): String {
            // Each voucher getter switches exhaustively over the three GoalListingTypes constants
            // and has no else branch. Adding a constant therefore stops compilation here until the
            // new constant gets a branch. The chosen text is resolved again on every call and
            // nothing is cached, so repeated calls repeat the lookup.
            return when (goalListingTypes) {
                // Mental always yields an empty string, even when a value is configured. A caller
                // therefore cannot tell Mental apart from a missing entry; both produce "".
                GoalListingTypes.Mental -> ""
                // Sports and Food share one branch and one key, so a single configured title shows
                // for both. Example: for Food with komootVoucherPendingInfoboxTitle null, the safe
                // call skips resolveLocalizedString and the elvis yields "". With a value present,
                // the result is what resolveLocalizedString returns for that value.
                GoalListingTypes.Sports, GoalListingTypes.Food -> komootVoucherPendingInfoboxTitle?.resolveLocalizedString(null, null) ?: ""
            }
        }

        /**
         * Returns the redeem voucher title depending on the given goal listing type.
         * Returns an empty string if the goal listing type is [GoalListingTypes.Mental].
         * If the goal listing type is [GoalListingTypes.Sports] or [GoalListingTypes.Food], the title is returned from the configuration.
         * If the title is null for a Sports or Food goal listing type, an empty string is returned.
         */
        fun getRedeemVoucherTitle(): String {
            // Same exhaustive switch as the pending infobox title. The redeem title and the
            // pending title are separate keys, so configuring one leaves the other returning "".
            return when (goalListingTypes) {
                GoalListingTypes.Mental -> ""
                // Example: for Sports with komootRedeemVoucherTitle set, this returns the resolved
                // text. A copy of the same instance with goalListingTypes = Mental returns "" even
                // though no text field changed.
                GoalListingTypes.Sports, GoalListingTypes.Food -> komootRedeemVoucherTitle?.resolveLocalizedString(null, null) ?: ""
            }
        }

        /**
         * Returns the redeem voucher button title depending on the given goal listing type.
         * Returns an empty string if the goal listing type is [GoalListingTypes.Mental].
         * If the goal listing type is [GoalListingTypes.Sports] or [GoalListingTypes.Food], the title is returned from the configuration.
         * If the title is null for a Sports or Food goal listing type, an empty string is returned.
         */
        fun getRedeemVoucherButtonTitle(): String {
            // The redeem button label is resolved from komootRedeemVoucherButtonTitle. It does not
            // depend on the dialog accept and cancel titles further down, which come from their
            // own keys.
            return when (goalListingTypes) {
                GoalListingTypes.Mental -> ""
                // A null field and a Mental listing both end in "". A caller that hides the button
                // on an empty label hides it in either case.
                GoalListingTypes.Sports, GoalListingTypes.Food -> komootRedeemVoucherButtonTitle?.resolveLocalizedString(null, null) ?: ""
            }
        }

        /**
         * Returns the voucher pending infobox button text depending on the given goal listing type.
         * Returns an empty string if the goal listing type is [GoalListingTypes.Mental].
         * If the goal listing type is [GoalListingTypes.Sports] or [GoalListingTypes.Food], the text is returned from the configuration.
         * If the text is null for a Sports or Food goal listing type, an empty string is returned.
         */
        fun getVoucherPendingInfoboxButtonText(): String {
            // Resolves komootVoucherPendingInfoboxButtonText, the pending infobox's own button
            // label. It is independent of the redeem button title above.
            return when (goalListingTypes) {
                GoalListingTypes.Mental -> ""
                // Food takes the same pending button text as Sports; there is no Food-specific
                // key.
                GoalListingTypes.Sports, GoalListingTypes.Food -> komootVoucherPendingInfoboxButtonText?.resolveLocalizedString(null, null) ?: ""
            }
        }

        /**
         * Returns the voucher pending infobox description depending on the given goal listing type.
         * Returns an empty string if the goal listing type is [GoalListingTypes.Mental].
         * If the goal listing type is [GoalListingTypes.Sports] or [GoalListingTypes.Food],
         * the description is returned from the configuration.
         * If the description is null for a Sports or Food goal listing type, an empty string is returned.
         */
        fun getVoucherPendingInfoboxDescription(): String {
            // Resolves the pending infobox description. Together with the pending title and the
            // pending button text above, it makes up three independent keys, and any of them can
            // be missing while the others are present.
            return when (goalListingTypes) {
                GoalListingTypes.Mental -> ""
                // Example: for Sports with the description absent but the title set, the infobox
                // receives a title and an empty description, since each getter falls back to "" on
                // its own.
                GoalListingTypes.Sports, GoalListingTypes.Food -> komootVoucherPendingInfoboxDescription?.resolveLocalizedString(null, null) ?: ""
            }
        }

        /**
         * Returns the redeem voucher description depending on the given goal listing type.
         * Returns an empty string if the goal listing type is [GoalListingTypes.Mental].
         * If the goal listing type is [GoalListingTypes.Sports] or [GoalListingTypes.Food],
         * the description is returned from the configuration.
         * If the description is null for a Sports or Food goal listing type, an empty string is returned.
         */
        fun getRedeemVoucherDescription(): String {
            // Resolves komootRedeemVoucherDescription with the same Mental and null handling as
            // the redeem title and the redeem button title.
            return when (goalListingTypes) {
                GoalListingTypes.Mental -> ""
                // Sports and Food again read one shared key.
                GoalListingTypes.Sports, GoalListingTypes.Food -> komootRedeemVoucherDescription?.resolveLocalizedString(null, null) ?: ""
            }
        }

        /**
         * Returns the redeem voucher icon URL.
         * When the goal listing type is Mental, an empty string is returned.
         * Otherwise, the icon URL is returned. If the URL is null, an empty String is returned.
         */
        fun getRedeemVoucherIconUrl(): String {
            // The icon URL takes the same path as the display texts. It goes through
            // resolveLocalizedString, so anything that function does to a text it also does to
            // this URL.
            return when (goalListingTypes) {
                GoalListingTypes.Mental -> ""
                // A null URL gives "", and a caller that loads the icon must handle an empty URL
                // for Mental or for a missing key.
                GoalListingTypes.Sports, GoalListingTypes.Food -> komootRedeemVoucherIconUrl?.resolveLocalizedString(null, null) ?: ""
            }
        }

        /**
         * Returns the voucher redeem infobox expiration text.
         * When the goal listing type is Sports or Food, a string from the configuration is returned.
         * If the String is null, an empty String is returned.
         * @return The voucher redeem infobox expiration text or an empty String.
         */
        fun getVoucherRedeemInfoboxExpiryText(): String {
            // The branch order here is reversed compared with the other getters. This has no
            // effect, because when picks the branch that matches goalListingTypes no matter the
            // order.
            return when (goalListingTypes) {
                // Unlike the sibling getters, this returns voucherRedeemInfoboxExpiryText as
                // stored, without calling resolveLocalizedString, so the caller gets the exact
                // value read from the JSON, or "" when it is null.
                GoalListingTypes.Sports, GoalListingTypes.Food -> voucherRedeemInfoboxExpiryText ?: ""
                // Mental still gets "", as in every other voucher getter.
                GoalListingTypes.Mental -> ""
            }
        }

        /**
         * Returns the redeem voucher title for a redeem voucher dialog depending on the given goal listing type.
         * Returns an empty string if the goal listing type is [GoalListingTypes.Mental].
         * If the goal listing type is [GoalListingTypes.Sports] or [GoalListingTypes.Food], the title is returned from the configuration.
         * If the title is null for a Sports or Food goal listing type, an empty string is returned.
         */
        fun getRedeemVoucherDialogTitle(): String {
            // Getter form of the public komootRedeemVoucherDialogTitle. It adds the Mental check
            // and the resolve step, which a direct read of the property skips.
            return when (goalListingTypes) {
                GoalListingTypes.Mental -> ""
                // Example: for Food with the dialog title null, the result is ""; for Mental it is
                // "" whatever the field holds.
                GoalListingTypes.Sports, GoalListingTypes.Food -> komootRedeemVoucherDialogTitle?.resolveLocalizedString(null, null) ?: ""
            }
        }

        /**
         * Returns the Komoot redeem voucher dialog button accept title for a redeem voucher dialog depending on the
         * given goal listing type.
         * Returns an empty string if the goal listing type is [GoalListingTypes.Mental].
         * If the goal listing type is [GoalListingTypes.Sports] or [GoalListingTypes.Food], the title is returned
         * from the configuration.
         * If the title is null for a Sports or Food goal listing type, an empty string is returned.
         */
        fun getRedeemVoucherDialogButtonAcceptTitle(): String {
            // Resolves the public accept-button field. Callers that want the Mental rule must use
            // this getter and not the property.
            return when (goalListingTypes) {
                GoalListingTypes.Mental -> ""
                // The accept and cancel titles are separate keys, so a dialog can end up with one
                // empty button label if only one key is configured.
                GoalListingTypes.Sports, GoalListingTypes.Food -> komootRedeemVoucherDialogButtonAcceptTitle?.resolveLocalizedString(null, null) ?: ""
            }
        }

        /**
         * Returns the Komoot redeem voucher dialog button cancel title for a redeem voucher dialog depending on the
         * given goal listing type.
         * Returns an empty string if the goal listing type is [GoalListingTypes.Mental].
         * If the goal listing type is [GoalListingTypes.Sports] or [GoalListingTypes.Food], the title is returned
         * from the configuration.
         * If the title is null for a Sports or Food goal listing type, an empty string is returned.
         */
        fun getRedeemVoucherDialogButtonCancelTitle(): String {
            // Resolves komootRedeemVoucherDialogButtonCancelTitle in the same way as the accept
            // title.
            return when (goalListingTypes) {
                GoalListingTypes.Mental -> ""
                // Sports and Food share the cancel title key.
                GoalListingTypes.Sports, GoalListingTypes.Food -> komootRedeemVoucherDialogButtonCancelTitle?.resolveLocalizedString(null, null) ?: ""
            }
        }

        /**
         * Returns the Komoot redeem voucher dialog description for a redeem voucher dialog depending on the
         * given goal listing type.
         * Returns an empty string if the goal listing type is [GoalListingTypes.Mental].
         * If the goal listing type is [GoalListingTypes.Sports] or [GoalListingTypes.Food], the description is returned
         * from the configuration.
         * If the description is null for a Sports or Food goal listing type, an empty string is returned.
         */
        fun getRedeemVoucherDialogDescription(): String {
            // Resolves the dialog description. It is the fourth of the dialog texts, and all four
            // are public properties with a getter that adds the Mental check.
            return when (goalListingTypes) {
                GoalListingTypes.Mental -> ""
                // For Sports or Food, a null description gives "", so the dialog still opens, with
                // an empty body.
                GoalListingTypes.Sports, GoalListingTypes.Food -> komootRedeemVoucherDialogDescription?.resolveLocalizedString(null, null) ?: ""
            }
        }
        /**
         * Two Komoot instances are equal only when every property matches. Nulls compare
         * equal through the null-safe !=.
         */
        override fun equals(other: Any?): Boolean {
            // Identity short-cut: an instance compared with itself is equal without any field
            // checks.
            if (this === other) return true
            // The type check rejects null and any other class. Because a data class cannot be
            // subclassed, the check is symmetric between the two operands.
            if (other !is Komoot) return false

            // Single-field checks come first, so any mismatch among the tracker-dialog texts
            // returns before the two lists below are built.
            if (komootConnectTrackerDialogTitle != other.komootConnectTrackerDialogTitle) return false
            if (komootConnectTrackerDialogDescription != other.komootConnectTrackerDialogDescription) return false
            if (komootConnectTrackerDialogButtonYesTitle != other.komootConnectTrackerDialogButtonYesTitle) return false
            if (komootConnectTrackerDialogButtonNoTitle != other.komootConnectTrackerDialogButtonNoTitle) return false
            // The listing type takes part in equality. Two Komoot blocks with identical texts but
            // different goalListingTypes are unequal, so a copy that changes only the type counts
            // as a different value.
            if (goalListingTypes != other.goalListingTypes) return false
            // Both lists are built on every call that reaches this point, 19 entries each. List
            // equality compares them in order with each element's equals, so null against null at
            // the same position counts as a match. A new property has to be added at the same
            // position in both lists; otherwise it would either not affect equality or be compared
            // with the wrong counterpart.
            if (listOf(
                    connectWithKomootLinkText, disconnectWithKomootLinkText, disconnectKomootAlertTitle,
                    disconnectKomootAlertDisconnectButtonText, disconnectKomootAlertCancelButtonText,
                    komootRedeemVoucherIconUrl, komootRedeemVoucherTitle, komootVoucherPendingInfoboxTitle,
                    komootRedeemVoucherButtonTitle, komootVoucherPendingInfoboxButtonText, komootRedeemVoucherDescription,
                    komootVoucherPendingInfoboxDescription, komootRedeemVoucherDialogButtonAcceptTitle,
                    komootRedeemVoucherDialogButtonCancelTitle, komootRedeemVoucherDialogDescription,
                    komootRedeemVoucherDialogTitle, komootSearchTracksUrlTemplate, komootRedeemVoucherUrlTemplate,
                    voucherRedeemInfoboxExpiryText,
                ) != listOf(
                    other.connectWithKomootLinkText, other.disconnectWithKomootLinkText, other.disconnectKomootAlertTitle,
                    other.disconnectKomootAlertDisconnectButtonText, other.disconnectKomootAlertCancelButtonText,
                    other.komootRedeemVoucherIconUrl, other.komootRedeemVoucherTitle, other.komootVoucherPendingInfoboxTitle,
                    other.komootRedeemVoucherButtonTitle, other.komootVoucherPendingInfoboxButtonText, other.komootRedeemVoucherDescription,
                    other.komootVoucherPendingInfoboxDescription, other.komootRedeemVoucherDialogButtonAcceptTitle,
                    other.komootRedeemVoucherDialogButtonCancelTitle, other.komootRedeemVoucherDialogDescription,
                    other.komootRedeemVoucherDialogTitle, other.komootSearchTracksUrlTemplate, other.komootRedeemVoucherUrlTemplate,
                    other.voucherRedeemInfoboxExpiryText,
                )
            ) return false

            // Reached only when every earlier comparison matched.
            return true
        }

        // The listing type with ordinal 1 has no Komoot links.
        fun getKomootSearchTracksUrl(): String {
            // Switches on the ordinal, not the constant. The result therefore depends on the
            // declaration order of GoalListingTypes, and reordering the enum would move the
            // empty-URL case to another type. With the enum's three constants, the else branch can
            // only be reached if a fourth constant is added.
            return when (goalListingTypes.ordinal) {
                // Ordinal 1 gets "" without reading the template.
                1 -> ""
                0, 2 -> {
                    // The explicit null check lets the compiler smart-cast the private val to
                    // String before resolveLocalizedString is called. The getter inserts no values
                    // into the template itself; it returns the resolved template as it is.
                    if (komootSearchTracksUrlTemplate != null) komootSearchTracksUrlTemplate.resolveLocalizedString(null, null)
                    else ""
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        fun getKomootRedeemVoucherUrl(): String {
            // Same ordinal split as the search-tracks URL. The two URL getters stay consistent
            // only as long as both keep switching on the ordinal.
            return when (goalListingTypes.ordinal) {
                // Ordinal 1 gets no redeem URL.
                1 -> ""
                0, 2 -> {
                    // A null template gives "", so a caller that opens this URL must handle an
                    // empty string.
                    if (komootRedeemVoucherUrlTemplate != null) komootRedeemVoucherUrlTemplate.resolveLocalizedString(null, null)
                    else ""
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    // Texts for one challenge detail screen. goalListingType (singular, with no @SerializedName)
    // decides which of the paired sport and mental fields the getters return. Private fields are
    // reachable only through those getters. Public fields, such as the dialog texts and the long
    // tail of defaulted strings, are read directly and do not depend on the type. Inside this
    // class, Komoot and InAppFeedback refer to the nested ChallengeDetail.Komoot and
    // ChallengeDetail.InAppFeedback, not to the outer classes of the same names.
    data class ChallengeDetail(
        @SerializedName("yourProgress")
        val yourProgress: String,
        @SerializedName("yourProgressValueUnit")
        val yourProgressValueUnit: String,
        @SerializedName("goal")
        val goal: ChallengeDetailBoxData,
        @SerializedName("challengeStart")
        val challengeStart: ChallengeDetailBoxData,
        @SerializedName("challengeEnd")
        val challengeEnd: ChallengeDetailBoxData,
        @SerializedName("yourProgressSectionTitle")
        val yourProgressSectionTitle: String,
        @SerializedName("challengeProgress")
        val challengeProgress: ChallengeDetailBoxData,
        @SerializedName("challengeJourney")
        val challengeJourney: ChallengeDetailBoxData,
        @SerializedName("aboutChallengeSectionTitle")
        val aboutChallengeSectionTitle: String,
        @SerializedName("aboutChallengeSectionTabs")
        val aboutChallengeSectionTabs: List<ChallengeDetailAboutTab>,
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
        val challengesSportChallengeDetailNoRestartWarningText: String?,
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
        @SerializedName("challengesSportChallengeDetailChallengeResetDialogDescription") val challengesSportChallengeDetailChallengeResetDialogDescription: String,
        @SerializedName("challengesSportChallengeDetailChallengeResetDialogPrimaryTitle")
        private val challengesSportChallengeDetailChallengeResetDialogPrimaryTitle: String,
        @SerializedName("challengesSportChallengeDetailChallengeResetDialogSecondaryTitle")
        private val challengesSportChallengeDetailChallengeResetDialogSecondaryTitle: String,
        @SerializedName("challengesMentalChallengeDetailMindShineUnregisteredDialogTitle")
        val challengesMentalChallengeDetailMindShineUnregisteredDialogTitle: String,
        @SerializedName("challengesMentalChallengeDetailMindShineUnregisteredDialogDescription")
        val challengesMentalChallengeDetailMindShineUnregisteredDialogDescription: String,
        @SerializedName("challengesMentalChallengeDetailMindShineUnregisteredDialogPrimaryTitle")
        val challengesMentalChallengeDetailMindShineUnregisteredDialogPrimaryTitle: String,
        @SerializedName("challengesMentalChallengeDetailMindShineUnregisteredDialogSecondaryTitle")
        val challengesMentalChallengeDetailMindShineUnregisteredDialogSecondaryTitle: String,
        @SerializedName("challengesMentalChallengeDetailMindShineRegisteredDialogTitle")
        val challengesMentalChallengeDetailMindShineRegisteredDialogTitle: String,
        @SerializedName("challengesMentalChallengeDetailMindShineRegisteredDialogDescription")
        val challengesMentalChallengeDetailMindShineRegisteredDialogDescription: String,
        @SerializedName("challengesMentalChallengeDetailMindShineRegisteredDialogPrimaryTitle")
        val challengesMentalChallengeDetailMindShineRegisteredDialogPrimaryTitle: String,
        @SerializedName("challengesMentalChallengeDetailMindShineRegisteredDialogSecondaryTitle")
        val challengesMentalChallengeDetailMindShineRegisteredDialogSecondaryTitle: String,
        @SerializedName("challengesSportChallengeDetailFitnessAppDialogTitle")
        val challengesSportChallengeDetailFitnessAppDialogTitle: String,
        @SerializedName("challengesSportChallengeDetailFitnessAppDialogDescription")
        val challengesSportChallengeDetailFitnessAppDialogDescription: String,
        @SerializedName("challengesSportChallengeDetailFitnessAppDialogPrimaryButtonTitle")
        val challengesSportChallengeDetailFitnessAppDialogPrimaryButtonTitle: String,
        @SerializedName("challengesSportChallengeDetailFitnessAppDialogSecondaryButtonTitle")
        val challengesSportChallengeDetailFitnessAppDialogSecondaryButtonTitle: String,
        @SerializedName("challengesSportChallengeDetailFitnessAppDialogTextButtonTitle")
        val challengesSportChallengeDetailFitnessAppDialogTextButtonTitle: String,
        @SerializedName("challengesSportChallengeDetailActivitySuccessCaption")
        private val challengesSportChallengeDetailActivitySuccessCaption: String?,
        @SerializedName("challengesMentalChallengeDetailActivitySuccessCaption")
        private val challengesMentalChallengeDetailActivitySuccessCaption: String?,
        @SerializedName("challengesSportChallengeDetailActivityFailedCaption")
        private val challengesSportChallengeDetailActivityFailedCaption: String?,
        @SerializedName("challengesMentalChallengeDetailActivityFailedCaption")
        private val challengesMentalChallengeDetailActivityFailedCaption: String?,
        @SerializedName("challengesSportChallengeDetailActivityInReviewCaption")
        private val challengesSportChallengeDetailActivityInReviewCaption: String?,
        @SerializedName("challengesMentalChallengeDetailActivityInReviewCaption")
        private val challengesMentalChallengeDetailActivityInReviewCaption: String?,
        @SerializedName("challengesSportChallengeDetailResetActionMenuTitle")
        private val challengesSportChallengeDetailResetActionMenuTitle: String?,
        @SerializedName("challengesMentalChallengeDetailResetActionMenuTitle")
        private val challengesMentalChallengeDetailResetActionMenuTitle: String?,
        @SerializedName("challengesSportChallengeDetailSingleThumbnail")
        private val challengesSportChallengeDetailSingleThumbnail: String?,
        @SerializedName("challengesSportChallengeDetailMultipleThumbnail")
        private val challengesSportChallengeDetailMultipleThumbnail: String?,
        @SerializedName("komoot")
        val komoot: Komoot?,
        //komoot dialog
        @SerializedName("challengesSportChallengeDetailNoTrackerKomootChallengesDialogTitle")
        val challengesSportChallengeDetailNoTrackerKomootChallengesDialogTitle: String?,
        @SerializedName("challengesSportChallengeDetailNoTrackerKomootChallengesDialogDescription")
        val challengesSportChallengeDetailNoTrackerKomootChallengesDialogDescription: String?,
        @SerializedName("challengesSportChallengeDetailNoTrackerKomootChallengesDialogPrimaryButtonTitle")
        val challengesSportChallengeDetailNoTrackerKomootChallengesDialogPrimaryButtonTitle: String?,
        @SerializedName("challengesSportChallengeDetailNoTrackerKomootChallengesDialogSecondaryButtonTitle")
        val challengesSportChallengeDetailNoTrackerKomootChallengesDialogSecondaryButtonTitle: String?,
        @SerializedName("challengesSportChallengeDetailNoTrackerKomootChallengesDialogTextButtonTitle")
        val challengesSportChallengeDetailNoTrackerKomootChallengesDialogTextButtonTitle: String?,
        @SerializedName("challengesSportChallengeDetailKomootChallengesDialogTitle")
        val challengesSportChallengeDetailKomootChallengesDialogTitle: String?,
        @SerializedName("challengesSportChallengeDetailKomootChallengesDialogDescription")
        val challengesSportChallengeDetailKomootChallengesDialogDescription: String?,
        @SerializedName("challengesSportChallengeDetailKomootChallengesDialogPrimaryButtonTitle")
        val challengesSportChallengeDetailKomootChallengesDialogPrimaryButtonTitle: String?,
        @SerializedName("challengesSportChallengeDetailKomootChallengesDialogSecondaryButtonTitle")
        val challengesSportChallengeDetailKomootChallengesDialogSecondaryButtonTitle: String?,
        @SerializedName("challengesSportChallengeDetailKomootChallengesDialogTextButtonTitle")
        val challengesSportChallengeDetailKomootChallengesDialogTextButtonTitle: String?,
        @SerializedName("challengesSportChallengeDetailOtherChallengesDialogTitle")
        val challengesSportChallengeDetailOtherChallengesDialogTitle: String?,
        @SerializedName("challengesSportChallengeDetailOtherChallengesDialogDescription")
        val challengesSportChallengeDetailOtherChallengesDialogDescription: String?,
        @SerializedName("challengesSportChallengeDetailOtherChallengesDialogPrimaryButtonTitle")
        val challengesSportChallengeDetailOtherChallengesDialogPrimaryButtonTitle: String?,
        @SerializedName("challengesSportChallengeDetailOtherChallengesDialogSecondaryButtonTitle")
        val challengesSportChallengeDetailOtherChallengesDialogSecondaryButtonTitle: String?,
        @SerializedName("challengesSportChallengeDetailOtherChallengesDialogTextButtonTitle")
        val challengesSportChallengeDetailOtherChallengesDialogTextButtonTitle: String?,
        @SerializedName("challengeDetailExerciseDetailContextMenu")
        private val challengeDetailExerciseDetailContextMenu: String?,
        @SerializedName("challengeDetailRecaptureTrainingContextMenu")
        val challengeDetailRecaptureTrainingContextMenu: String?,
        @SerializedName("challengeDetailFailedActivityInfoPageContextMenu")
        val challengeDetailFailedActivityInfoPageContextMenu: String?,
        @SerializedName("progressIndicator")
        val progressIndicator: ProgressIndicator?,
        @SerializedName("selfValidationButtonTitle")
        val selfValidationButtonTitle: String?,
        @SerializedName("selfValidationWarningText")
        val selfValidationWarningText: String?,
        @SerializedName("challengesMixedChallengeDetailRecordTrainingDialogTitle")
        val challengesMixedChallengeDetailRecordTrainingDialogTitle: String?,
        @SerializedName("challengesMixedChallengeDetailRecordTrainingDialogDescription")
        val challengesMixedChallengeDetailRecordTrainingDialogDescription: String?,
        @SerializedName("challengesMixedChallengeDetailRecordTrainingDialogPrimaryButtonTitle")
        val challengesMixedChallengeDetailRecordTrainingDialogPrimaryButtonTitle: String?,
        @SerializedName("challengesMixedChallengeDetailRecordTrainingDialogSecondaryButtonTitle")
        val challengesMixedChallengeDetailRecordTrainingDialogSecondaryButtonTitle: String?,
        @SerializedName("challengesMixedChallengeDetailRecordTrainingDialogTertiaryButtonTitle")
        val challengesMixedChallengeDetailRecordTrainingDialogTertiaryButtonTitle: String?,
        @SerializedName("recaptureDatePickerDetails")
        val recaptureDatePickerDetails: RecaptureDatePickerDetails?,
        @SerializedName("goalAndChallengeInactiveWarningText")
        val goalAndChallengeInactiveWarningText: String?,
        @SerializedName("challengesNonRepeatableChallengeWarningText")
        val challengesNonRepeatableChallengeWarningText: String?,
        @SerializedName("inAppFeedback")
        val inAppFeedback: InAppFeedback?,
        @SerializedName("challengesActivitySubheadline")
        val challengesActivitySubHeadline: String?,
        val title: String = "",
 val badgeTitle: String = "",
        val messageForParticipated: String = "",
 val messageForInProgress: String = "",
        val messageForNotParticipated: String = "",
 val messageForDisabled: String? = null,
        val messageForActivityStateChange: String? = "",
 val assessmentTitle: String = "",
        val currentStateTitle: String = "",
 val targetStateTitle: String = "",
        val duration: String = "",
 val intervalsText: String = "",
        val currentState: String = "",
 val targetStateText: String = "",
        val description: String = "",
        val detailsText: String = "",
 val rewardsText: String = "",
        val weightsText: String = "",
 val deviceSourcesText: String = "",
        val rewardPointsToEarn: String = "",
 val rewardBadgesToEarn: String = "",
        val tracksAutomatically: String = "",
 val sampleGoals: String = "",
        val goalCompleted: String = "",
 val participationHistory: String = "",
        val capSingleIntervalRewards: String = "",
 val taskPoints: String = "",
        val displayTDEEMessage: String = "",
 val TDEEMessage: String = "",
        val TDEEAdjustMessage: String = "",
 val specifyDetails: String = "",
        val specifyDetailsForCurrentState: String? = "",
 val specifyDetailsForTargetState: String? = "",
        val stepTargetWarning: String? = "",
 val stepsInVisibleText: String = "",
        val stepIntervalTagFormat: String = "",
 val goalFrequencyChangeMessage: String? = "",
        val currentGoalState: String = "",
 val targetGoalState: String = "",
        val baseTDEEMessage: String,
 val baseTDEEValue: String,
        val baseWeightMessage: String,
 val baseWeightValue: String,
        val baseWeightInfo:String,
 val baseWeightUpdatedMessage: String,
        val baseWeightNotUpdatedMessage: String,
 val baseWeightTitle: String,
        val baseTdeeTitle: String,
 val goalUpdateTitle: String,
        val baseMessage: String,
 val tdeeButton: String,
        val baseWeightButton: String,
 val fmr: String,
        val fat: String,
 val bmr: String,
        val height: String,
 val age: String? = null,
        val upgradeTier: String? = null,
 val stepIntervalInfo: String? = null,
        val pointsLabel: String? = null,
 val points: String? = null,
        val rewardInProgress: String? = null,
 val rewardEarned: String? = null,
        val maxAchievableIntervals: String? = null,
 val assessmentReport: String? = null,
        val goalListingACTNOWLEDGE: String? = null,
        val goalListingACTNO: String? = null,
        val goalListingUPDATE_GOAL: String? = null,
 val insightsEmptyState: String? = null,
        val insightCurrentState: String? = null,
 val insightTargetState: String? = null,
        val insightSeeDetails: String? = null,
 val showMore: String? = null,
        val insightsSubTitle: String? = null,
 val programInfo: String? = null,
        val nightSleepSummaryMessage: String? = null,
 val dailySleepSummaryMessage: String? = null,
        val sleepHealthDeclarationHeaderText: String? = null,
 val sleepHealthDeclarationBodyText: String? = null,
        val sleepHealthDeclarationCancelText: String? = null,
 val exportHealthDetails: String? = null,
        val exportInsights: String? = null,
 val exportCurrentState: String? = null,
        val exportTargetState: String? = null,
        val stepsCommitInfo: String? = null,
 val informationalTransition: String? = null,
        val duringActivityTransition: String? = null,
 val recommendedTotalSleep: String? = null,
        val recommendedMinimumSleep: String? = null,
 val angleSupportText: String? = null,
        val recUpdateBtnText: String? = null,
        val consentDialogTextRemove: String? = null,
 val consentDialogTextEnable: String? = null,
 val emptyGoalsTitle: String? = null,
    ) {

        // Reads komootRedirectBtnTitle from the nested ChallengeDetail.Komoot block and passes it
        // through resolveLocalizedString. A null block or a null title gives "".
        val komootDescription2: String
            get() = when (goalListingType.ordinal) {
                // Ordinals 0 and 2 resolve the title; the let only forwards the non-null value to
                // resolveLocalizedString.
                0, 2 ->
                    komoot?.komootRedirectBtnTitle?.let { it.resolveLocalizedString(null, null) } ?: ""

                // Ordinal 1 gets "" whatever the Komoot block holds. As in the other ordinal
                // switches, the else branch needs a fourth enum constant to be reached.
                1 -> ""
                else -> throw NoWhenBranchMatchedException()
            }

        // Public read-only view of the private context-menu text. It returns the field unchanged,
        // null included, and does not depend on the listing type.
        val exerciseDetailContextMenu: String? get() = challengeDetailExerciseDetailContextMenu

        // Types with ordinal 0 and 2 use the sport texts, ordinal 1 the mental ones.
        val attemptedStartButtonTitle: String get() = when (goalListingType.ordinal) {
            // Both fields are non-null Strings, so this property never returns null. Ordinals 0
            // and 2 share the sport start-button title.
            0, 2 -> challengesSportChallengeDetailAttemptedStartButtonTitle
            // Ordinal 1 reads the mental title; reordering GoalListingTypes would change which
            // listing gets it.
            1 -> challengesMentalChallengeDetailAttemptedStartButtonTitle
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Ordinals 0 and 2 use the sport reset menu title, the mental one (1) the mental title.
         * It stays null when absent.
         */
        val resetActionMenuTitle: String? get() = when (goalListingType.ordinal) {
            // Both fields are nullable and are returned as they are, so a caller must handle null
            // for every type.
            0, 2 -> challengesSportChallengeDetailResetActionMenuTitle
            1 -> challengesMentalChallengeDetailResetActionMenuTitle
            else -> throw NoWhenBranchMatchedException()
        }

        // Switches on the constant, not the ordinal. Unlike the ordinal-based properties above,
        // this keeps its mapping if the enum is reordered.
        public fun getSuccessCaption(): String? = when (goalListingType) {
            // Food has no fields of its own and reads the sport caption. The same holds for
            // every getter below.
            GoalListingTypes.Sports, GoalListingTypes.Food -> challengesSportChallengeDetailActivitySuccessCaption
            // The mental caption is a separate nullable field, so it can be null while the sport
            // one is set, or the other way round.
            GoalListingTypes.Mental -> challengesMentalChallengeDetailActivitySuccessCaption
        }

        // Returns the in-review caption for the listing type. The result may be null for any type,
        // because both source fields are nullable.
        public fun getInReviewCaption(): String? = when (goalListingType) {
            // Food reads the sport in-review caption; there is no Food-specific key.
            GoalListingTypes.Sports, GoalListingTypes.Food -> challengesSportChallengeDetailActivityInReviewCaption
            GoalListingTypes.Mental -> challengesMentalChallengeDetailActivityInReviewCaption
        }

        // Returns the sport "other challenges" dialog title for every listing type.
        // goalListingType is not consulted, so a Mental detail gets the sport text or null.
        fun getSportOtherDialogTitle(): String? {
            return challengesSportChallengeDetailOtherChallengesDialogTitle
        }

        // Sport-only description of the same dialog, also independent of the listing type and
        // possibly null.
        fun getSportOtherDialogDescription(): String? {
            return challengesSportChallengeDetailOtherChallengesDialogDescription
        }

        // Primary button title of that dialog, passed through unchanged.
        fun getSportOtherDialogPrimaryButtonTitle(): String? {
            return challengesSportChallengeDetailOtherChallengesDialogPrimaryButtonTitle
        }

        // Secondary button title, read directly from the nullable sport field.
        fun getSportOtherDialogSecondaryButtonTitle(): String? {
            return challengesSportChallengeDetailOtherChallengesDialogSecondaryButtonTitle
        }

        // Text button title, with the same pass-through and null behaviour as the other "other
        // challenges" getters.
        fun getSportOtherDialogTextButtonTitle(): String? {
            return challengesSportChallengeDetailOtherChallengesDialogTextButtonTitle
        }

        // Title of the no-tracker Komoot dialog, returned unchanged and not switched on the
        // listing type. The description and primary button of this dialog are exposed as
        // properties further down, not as functions.
        fun getSportNoTrackerKomootDialogTitle(): String? {
            return challengesSportChallengeDetailNoTrackerKomootChallengesDialogTitle
        }

        // Secondary button of the no-tracker Komoot dialog, returned unchanged and possibly null.
        fun getSportNoTrackerKomootDialogSecondaryButtonTitle(): String? {
            return challengesSportChallengeDetailNoTrackerKomootChallengesDialogSecondaryButtonTitle
        }

        // Text button of the no-tracker Komoot dialog, with the same pass-through as the title.
        fun getSportNoTrackerKomootDialogTextButtonTitle(): String? {
            return challengesSportChallengeDetailNoTrackerKomootChallengesDialogTextButtonTitle
        }


        // The record-training dialog texts are shared by Sports and Food. Mental gets an empty
        // string, not null, so a caller that only checks for null cannot tell a mental listing
        // from a configured one. For Sports and Food the result is null when the key is absent
        // from the JSON.
        fun getMixedRecordTrainingDialogTitle(): String? {
            return when (goalListingType) {
                // Food and Sports have separate branches that name the same field. Listing them
                // apart instead of together does not change the result.
                GoalListingTypes.Food -> challengesMixedChallengeDetailRecordTrainingDialogTitle
                GoalListingTypes.Mental -> ""
                // Sports returns the shared field unchanged; null stays null.
                GoalListingTypes.Sports -> challengesMixedChallengeDetailRecordTrainingDialogTitle
            }
        }

        // The three button titles follow the same split as the dialog title: shared by Sports and
        // Food, empty for Mental, and null when the key is absent.
        fun getMixedRecordTrainingDialogPrimaryButtonTitle(): String? {
            // Same shared field for Food and Sports, returned as it is.
            return when (goalListingType) {
                GoalListingTypes.Food -> challengesMixedChallengeDetailRecordTrainingDialogPrimaryButtonTitle
                GoalListingTypes.Mental -> ""
                GoalListingTypes.Sports -> challengesMixedChallengeDetailRecordTrainingDialogPrimaryButtonTitle
            }
        }

        // The secondary button title follows the same split: Food and Sports read the shared
        // field, and Mental gets "".
        fun getMixedRecordTrainingDialogSecondaryButtonTitle(): String? {
            // The switch over goalListingType has no else branch, so a new enum constant needs a
            // branch here.
            return when (goalListingType) {
                GoalListingTypes.Food -> challengesMixedChallengeDetailRecordTrainingDialogSecondaryButtonTitle
                GoalListingTypes.Mental -> ""
                GoalListingTypes.Sports -> challengesMixedChallengeDetailRecordTrainingDialogSecondaryButtonTitle
            }
        }

        // The tertiary button title uses the same split. Of the record-training dialog texts, only
        // the description is a property instead of a function.
        fun getMixedRecordTrainingDialogTertiaryButtonTitle(): String? {
            // Food and Sports return the shared tertiary field, possibly null.
            return when (goalListingType) {
                GoalListingTypes.Food -> challengesMixedChallengeDetailRecordTrainingDialogTertiaryButtonTitle
                GoalListingTypes.Mental -> ""
                GoalListingTypes.Sports -> challengesMixedChallengeDetailRecordTrainingDialogTertiaryButtonTitle
            }
        }
        // The in-app feedback texts are resolved on every call with resolveLocalizedString(null,
        // null), and nothing is cached. A missing inAppFeedback block or a missing field both
        // collapse to "", as does a Mental listing. An empty result therefore cannot show which of
        // these cases applied.
        fun getInAppFeedbackHeadline(): String {
            // The headline text comes from the recordTrainingIafDescription field of
            // ChallengeDetail.InAppFeedback.
            return when (goalListingType) {
                // The three safe calls mean that a null block, a null field or a Mental type all
                // end in "".
                GoalListingTypes.Food -> inAppFeedback?.recordTrainingIafDescription?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.Mental -> ""
                GoalListingTypes.Sports -> inAppFeedback?.recordTrainingIafDescription?.resolveLocalizedString(null, null) ?: ""
            }
        }
        // The button text comes from recordTrainingIafGiveFeedbackButtonTitle.
        fun getInAppFeedbackButtonText(): String {
            // Same split as the headline: Food and Sports resolve the field, and Mental gets "".
            return when (goalListingType) {
                GoalListingTypes.Food -> inAppFeedback?.recordTrainingIafGiveFeedbackButtonTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.Mental -> ""
                GoalListingTypes.Sports -> inAppFeedback?.recordTrainingIafGiveFeedbackButtonTitle?.resolveLocalizedString(null, null) ?: ""
            }
        }
        // The description comes from recordTrainingIafLink, which is resolved and returned like
        // the display texts.
        fun getInAppFeedbackDescription(): String {
            // A caller that treats this value as a link gets "" for Mental or when the field is
            // missing.
            return when (goalListingType) {
                GoalListingTypes.Food -> inAppFeedback?.recordTrainingIafLink?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.Mental -> ""
                GoalListingTypes.Sports -> inAppFeedback?.recordTrainingIafLink?.resolveLocalizedString(null, null) ?: ""
            }
        }
        // The caption comes from recordTrainingIafRemindLaterButtonTitle, whose JSON key is
        // recordTrainingIafRememberLaterButtonTitle.
        fun getInAppFeedbackCaption(): String {
            // Food and Sports resolve the same remind-later field.
            return when (goalListingType) {
                GoalListingTypes.Food -> inAppFeedback?.recordTrainingIafRemindLaterButtonTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.Mental -> ""
                GoalListingTypes.Sports -> inAppFeedback?.recordTrainingIafRemindLaterButtonTitle?.resolveLocalizedString(null, null) ?: ""
            }
        }
        // The footer comes from recordTrainingIafTitle.
        fun getInAppFeedbackFooter(): String {
            // Example: for Sports with inAppFeedback present but recordTrainingIafTitle null, the
            // result is "", the same as for a missing block.
            return when (goalListingType) {
                GoalListingTypes.Food -> inAppFeedback?.recordTrainingIafTitle?.resolveLocalizedString(null, null) ?: ""
                GoalListingTypes.Mental -> ""
                GoalListingTypes.Sports -> inAppFeedback?.recordTrainingIafTitle?.resolveLocalizedString(null, null) ?: ""
            }
        }
        // The flag defaults to false when the block or the flag is absent. Mental is never
        // enabled, whatever the config says, so switching it on for mental needs a code change,
        // not a config change.
        fun isInAppFeedbackEnabled(): Boolean {
            return when (goalListingType) {
                // recordTrainingIafEnabled is a nullable Boolean with default false. An explicit
                // null in the data still reaches the elvis and becomes false.
                GoalListingTypes.Food -> inAppFeedback?.recordTrainingIafEnabled ?: false
                GoalListingTypes.Mental -> false
                // Sports reads the same flag as Food, so both are switched on or off together.
                GoalListingTypes.Sports -> inAppFeedback?.recordTrainingIafEnabled ?: false
            }
        }

        // From here on, Food reuses the sport keys and only Mental reads its own. A composite
        // listing never shows mental wording, so changing a sport text also changes composite
        // screens.
        fun getCheckPendingWarningText(): String {
            return when (goalListingType) {
                // Sports returns the non-null sport field; Food below reads the same field.
                GoalListingTypes.Sports -> challengesSportChallengeDetailCheckPendingWarningText
                GoalListingTypes.Food -> challengesSportChallengeDetailCheckPendingWarningText
                // Mental reads its own pending-check warning text, which is also non-null.
                GoalListingTypes.Mental -> challengesMentalChallengeDetailCheckPendingWarningText
            }
        }

        // The failed caption follows the check-pending split: the sport field for Sports and Food,
        // the mental field for Mental.
        fun getFailedCaption(): String {
            // The switch on goalListingType has no else branch, so the result is always one of
            // these three non-null fields.
            return when (goalListingType) {
                GoalListingTypes.Sports -> challengesSportChallengeDetailFailedCaption
                GoalListingTypes.Food -> challengesSportChallengeDetailFailedCaption
                GoalListingTypes.Mental -> challengesMentalChallengeDetailFailedCaption
            }
        }

        // The caption getters from here down use the same sport/composite-versus-mental split.
        // Each pair of Sports and Food branches must name the same field to keep the two
        // listings consistent.
        fun getActiveCaption(): String {
            // Returns the active caption. As in every getter of this group, Sports and Food sit on
            // separate lines that name the same field.
            return when (goalListingType) {
                GoalListingTypes.Sports -> challengesSportChallengeDetailActiveCaption
                GoalListingTypes.Food -> challengesSportChallengeDetailActiveCaption
                // Mental reads challengesMentalChallengeDetailActiveCaption.
                GoalListingTypes.Mental -> challengesMentalChallengeDetailActiveCaption
            }
        }

        // Returns the completed caption, with the sport field for Sports and Food.
        fun getCompletedCaption(): String {
            return when (goalListingType) {
                GoalListingTypes.Sports -> challengesSportChallengeDetailCompletedCaption
                GoalListingTypes.Food -> challengesSportChallengeDetailCompletedCaption
                // Mental has its own completed caption.
                GoalListingTypes.Mental -> challengesMentalChallengeDetailCompletedCaption
            }
        }

        // Returns the restart button title, chosen by the same three-way switch.
        fun getRestartButtonTitle(): String {
            return when (goalListingType) {
                GoalListingTypes.Sports -> challengesSportChallengeDetailRestartButtonTitle
                GoalListingTypes.Food -> challengesSportChallengeDetailRestartButtonTitle
                // Mental's restart title is a separate non-null field.
                GoalListingTypes.Mental -> challengesMentalChallengeDetailRestartButtonTitle
            }
        }

        // Returns the "find out more" title. The title and the text below are chosen
        // independently, but always by the same rule.
        fun getFindOutMoreTitle(): String {
            return when (goalListingType) {
                GoalListingTypes.Sports -> challengesSportChallengeDetailFindOutMoreTitle
                GoalListingTypes.Food -> challengesSportChallengeDetailFindOutMoreTitle
                GoalListingTypes.Mental -> challengesMentalChallengeDetailFindOutMoreTitle
            }
        }

        // Returns the "find out more" body text, with the sport field for Sports and Food.
        fun getFindOutMoreText(): String {
            return when (goalListingType) {
                GoalListingTypes.Sports -> challengesSportChallengeDetailFindOutMoreText
                GoalListingTypes.Food -> challengesSportChallengeDetailFindOutMoreText
                // Mental reads its own find-out-more text.
                GoalListingTypes.Mental -> challengesMentalChallengeDetailFindOutMoreText
            }
        }

        // Returns the status card pending title. The status card getters come in title and
        // description pairs, and each pair reads fields of the same variant.
        fun getStatusCardPendingTitle(): String {
            return when (goalListingType) {
                GoalListingTypes.Sports -> challengesSportChallengeDetailStatusCardPendingTitle
                GoalListingTypes.Food -> challengesSportChallengeDetailStatusCardPendingTitle
                GoalListingTypes.Mental -> challengesMentalChallengeDetailStatusCardPendingTitle
            }
        }

        // Returns the pending description, read like the pending title.
        fun getStatusCardPendingDescription(): String {
            return when (goalListingType) {
                GoalListingTypes.Sports -> challengesSportChallengeDetailStatusCardPendingDescription
                GoalListingTypes.Food -> challengesSportChallengeDetailStatusCardPendingDescription
                // Mental reads its own pending description.
                GoalListingTypes.Mental -> challengesMentalChallengeDetailStatusCardPendingDescription
            }
        }

        // Returns the status card failed title.
        fun getStatusCardFailedTitle(): String {
            return when (goalListingType) {
                GoalListingTypes.Sports -> challengesSportChallengeDetailStatusCardFailedTitle
                GoalListingTypes.Food -> challengesSportChallengeDetailStatusCardFailedTitle
                GoalListingTypes.Mental -> challengesMentalChallengeDetailStatusCardFailedTitle
            }
        }

        // Returns the failed description; Food reads the sport description.
        fun getStatusCardFailedDescription(): String {
            return when (goalListingType) {
                GoalListingTypes.Sports -> challengesSportChallengeDetailStatusCardFailedDescription
                GoalListingTypes.Food -> challengesSportChallengeDetailStatusCardFailedDescription
                GoalListingTypes.Mental -> challengesMentalChallengeDetailStatusCardFailedDescription
            }
        }

        // Returns the status card success title.
        fun getStatusCardSuccessTitle(): String {
            return when (goalListingType) {
                GoalListingTypes.Sports -> challengesSportChallengeDetailStatusCardSuccessTitle
                GoalListingTypes.Food -> challengesSportChallengeDetailStatusCardSuccessTitle
                GoalListingTypes.Mental -> challengesMentalChallengeDetailStatusCardSuccessTitle
            }
        }

        // Returns the success description, the last of the status card texts.
        fun getStatusCardSuccessDescription(): String {
            return when (goalListingType) {
                GoalListingTypes.Sports -> challengesSportChallengeDetailStatusCardSuccessDescription
                GoalListingTypes.Food -> challengesSportChallengeDetailStatusCardSuccessDescription
                // Mental reads its own success description.
                GoalListingTypes.Mental -> challengesMentalChallengeDetailStatusCardSuccessDescription
            }
        }

        // The start button and warning text on the initial screen use the sport text for Food
        // and the mental text for Mental.
        fun getInitialStartButtonTitle(): String {
            // Returns the initial start button title; Food reads the sport title.
            return when (goalListingType) {
                GoalListingTypes.Sports -> challengesSportChallengeDetailInitialStartButtonTitle
                GoalListingTypes.Food -> challengesSportChallengeDetailInitialStartButtonTitle
                // Mental reads challengesMentalChallengeDetailInitialStartButtonTitle.
                GoalListingTypes.Mental -> challengesMentalChallengeDetailInitialStartButtonTitle
            }
        }

        // Returns the initial warning text for the current listing type.
        fun getInitialWarningText(): String {
            return when (goalListingType) {
                GoalListingTypes.Sports -> challengesSportChallengeDetailInitialWarningText
                GoalListingTypes.Food -> challengesSportChallengeDetailInitialWarningText
                // Mental reads its own initial warning.
                GoalListingTypes.Mental -> challengesMentalChallengeDetailInitialWarningText
            }
        }

        // Returns the instruction title. It uses the same sport-versus-mental rule as the rest of
        // this group.
        fun getInstructionTitle(): String {
            return when (goalListingType) {
                GoalListingTypes.Sports -> challengesSportChallengeDetailInstructionTitle
                GoalListingTypes.Food -> challengesSportChallengeDetailInstructionTitle
                // Mental reads challengesMentalChallengeDetailInstructionTitle.
                GoalListingTypes.Mental -> challengesMentalChallengeDetailInstructionTitle
            }
        }

        // Every type-dependent getter below switches on this value with a `when` that has no else
        // branch. Adding a GoalListingTypes constant therefore fails compilation until each getter
        // chooses a text for it, which keeps the mapping complete.
        // This is value equality. Two instances are equal when the type and every text match, and
        // the first mismatch returns false without checking the rest.
        override fun equals(other: Any?): Boolean {
            // Identity short-cut before any field is compared. hashCode is not overridden, so the
            // compiler generates it from every constructor property.
            if (this === other) return true
            // The type check rejects null and other classes, including the outer
            // GoalListingTextConfig types.
            if (other !is ChallengeDetail) return false

            // The listing type is compared first. Two detail blocks with the same texts but
            // different types are unequal, and this mismatch costs no string comparisons.
            if (this.goalListingType != other.goalListingType) return false

            // Sport block: twenty single-field comparisons in declaration order. The public
            // nullable no-restart warning text is among them.
            if (challengesSportChallengeDetailInstructionTitle != other.challengesSportChallengeDetailInstructionTitle) return false
            if (challengesSportChallengeDetailFindOutMoreTitle != other.challengesSportChallengeDetailFindOutMoreTitle) return false
            if (challengesSportChallengeDetailFindOutMoreText != other.challengesSportChallengeDetailFindOutMoreText) return false
            if (challengesSportChallengeDetailInitialStartButtonTitle != other.challengesSportChallengeDetailInitialStartButtonTitle) return false
            if (challengesSportChallengeDetailInitialWarningText != other.challengesSportChallengeDetailInitialWarningText) return false
            if (challengesSportChallengeDetailNoRestartWarningText != other.challengesSportChallengeDetailNoRestartWarningText) return false
            if (challengesSportChallengeDetailAttemptedStartButtonTitle != other.challengesSportChallengeDetailAttemptedStartButtonTitle) return false
            if (challengesSportChallengeDetailActiveCaption != other.challengesSportChallengeDetailActiveCaption) return false
            if (challengesSportChallengeDetailCheckPendingWarningText != other.challengesSportChallengeDetailCheckPendingWarningText) return false
            if (challengesSportChallengeDetailInfoCardLearnMoreButtonTitle != other.challengesSportChallengeDetailInfoCardLearnMoreButtonTitle) return false
            if (challengesSportChallengeDetailFailedCaption != other.challengesSportChallengeDetailFailedCaption) return false
            if (challengesSportChallengeDetailCompletedCaption != other.challengesSportChallengeDetailCompletedCaption) return false
            if (challengesSportChallengeDetailRestartButtonTitle != other.challengesSportChallengeDetailRestartButtonTitle) return false
            if (challengesSportChallengeDetailStatusCardPendingTitle != other.challengesSportChallengeDetailStatusCardPendingTitle) return false
            if (challengesSportChallengeDetailStatusCardPendingDescription != other.challengesSportChallengeDetailStatusCardPendingDescription) return false
            if (challengesSportChallengeDetailStatusCardSuccessTitle != other.challengesSportChallengeDetailStatusCardSuccessTitle) return false
            if (challengesSportChallengeDetailStatusCardSuccessDescription != other.challengesSportChallengeDetailStatusCardSuccessDescription) return false
            if (challengesSportChallengeDetailStatusCardFailedTitle != other.challengesSportChallengeDetailStatusCardFailedTitle) return false
            if (challengesSportChallengeDetailStatusCardFailedDescription != other.challengesSportChallengeDetailStatusCardFailedDescription) return false
            if (challengesSportChallengeDetailStatusCardButtonTitle != other.challengesSportChallengeDetailStatusCardButtonTitle) return false

            // Mental block: nineteen comparisons in the same order as the sport block, without a
            // no-restart counterpart.
            if (challengesMentalChallengeDetailInstructionTitle != other.challengesMentalChallengeDetailInstructionTitle) return false
            if (challengesMentalChallengeDetailFindOutMoreTitle != other.challengesMentalChallengeDetailFindOutMoreTitle) return false
            if (challengesMentalChallengeDetailFindOutMoreText != other.challengesMentalChallengeDetailFindOutMoreText) return false
            if (challengesMentalChallengeDetailInitialStartButtonTitle != other.challengesMentalChallengeDetailInitialStartButtonTitle) return false
            if (challengesMentalChallengeDetailInitialWarningText != other.challengesMentalChallengeDetailInitialWarningText) return false
            if (challengesMentalChallengeDetailAttemptedStartButtonTitle != other.challengesMentalChallengeDetailAttemptedStartButtonTitle) return false
            if (challengesMentalChallengeDetailActiveCaption != other.challengesMentalChallengeDetailActiveCaption) return false
            if (challengesMentalChallengeDetailCheckPendingWarningText != other.challengesMentalChallengeDetailCheckPendingWarningText) return false
            if (challengesMentalChallengeDetailInfoCardLearnMoreButtonTitle != other.challengesMentalChallengeDetailInfoCardLearnMoreButtonTitle) return false
            if (challengesMentalChallengeDetailFailedCaption != other.challengesMentalChallengeDetailFailedCaption) return false
            if (challengesMentalChallengeDetailCompletedCaption != other.challengesMentalChallengeDetailCompletedCaption) return false
            if (challengesMentalChallengeDetailRestartButtonTitle != other.challengesMentalChallengeDetailRestartButtonTitle) return false
            if (challengesMentalChallengeDetailStatusCardPendingTitle != other.challengesMentalChallengeDetailStatusCardPendingTitle) return false
            if (challengesMentalChallengeDetailStatusCardPendingDescription != other.challengesMentalChallengeDetailStatusCardPendingDescription) return false
            if (challengesMentalChallengeDetailStatusCardSuccessTitle != other.challengesMentalChallengeDetailStatusCardSuccessTitle) return false
            if (challengesMentalChallengeDetailStatusCardSuccessDescription != other.challengesMentalChallengeDetailStatusCardSuccessDescription) return false
            if (challengesMentalChallengeDetailStatusCardFailedTitle != other.challengesMentalChallengeDetailStatusCardFailedTitle) return false
            if (challengesMentalChallengeDetailStatusCardFailedDescription != other.challengesMentalChallengeDetailStatusCardFailedDescription) return false
            if (challengesMentalChallengeDetailStatusCardButtonTitle != other.challengesMentalChallengeDetailStatusCardButtonTitle) return false

            // The four sport reset dialog texts, compared one field at a time.
            if (challengesSportChallengeDetailChallengeResetDialogTitle != other.challengesSportChallengeDetailChallengeResetDialogTitle) return false
            if (challengesSportChallengeDetailChallengeResetDialogDescription != other.challengesSportChallengeDetailChallengeResetDialogDescription) return false
            if (challengesSportChallengeDetailChallengeResetDialogPrimaryTitle != other.challengesSportChallengeDetailChallengeResetDialogPrimaryTitle) return false
            if (challengesSportChallengeDetailChallengeResetDialogSecondaryTitle != other.challengesSportChallengeDetailChallengeResetDialogSecondaryTitle) return false

            // The four unregistered-dialog texts, all non-null.
            if (challengesMentalChallengeDetailMindShineUnregisteredDialogTitle != other.challengesMentalChallengeDetailMindShineUnregisteredDialogTitle) return false
            if (challengesMentalChallengeDetailMindShineUnregisteredDialogDescription != other.challengesMentalChallengeDetailMindShineUnregisteredDialogDescription) return false
            if (challengesMentalChallengeDetailMindShineUnregisteredDialogPrimaryTitle != other.challengesMentalChallengeDetailMindShineUnregisteredDialogPrimaryTitle) return false
            if (challengesMentalChallengeDetailMindShineUnregisteredDialogSecondaryTitle != other.challengesMentalChallengeDetailMindShineUnregisteredDialogSecondaryTitle) return false

            // The four registered-dialog texts, all non-null.
            if (challengesMentalChallengeDetailMindShineRegisteredDialogTitle != other.challengesMentalChallengeDetailMindShineRegisteredDialogTitle) return false
            if (challengesMentalChallengeDetailMindShineRegisteredDialogDescription != other.challengesMentalChallengeDetailMindShineRegisteredDialogDescription) return false
            if (challengesMentalChallengeDetailMindShineRegisteredDialogPrimaryTitle != other.challengesMentalChallengeDetailMindShineRegisteredDialogPrimaryTitle) return false
            if (challengesMentalChallengeDetailMindShineRegisteredDialogSecondaryTitle != other.challengesMentalChallengeDetailMindShineRegisteredDialogSecondaryTitle) return false

            // The five fitness-app dialog texts.
            if (challengesSportChallengeDetailFitnessAppDialogTitle != other.challengesSportChallengeDetailFitnessAppDialogTitle) return false
            if (challengesSportChallengeDetailFitnessAppDialogDescription != other.challengesSportChallengeDetailFitnessAppDialogDescription) return false
            if (challengesSportChallengeDetailFitnessAppDialogPrimaryButtonTitle != other.challengesSportChallengeDetailFitnessAppDialogPrimaryButtonTitle) return false
            if (challengesSportChallengeDetailFitnessAppDialogSecondaryButtonTitle != other.challengesSportChallengeDetailFitnessAppDialogSecondaryButtonTitle) return false
            if (challengesSportChallengeDetailFitnessAppDialogTextButtonTitle != other.challengesSportChallengeDetailFitnessAppDialogTextButtonTitle) return false

            // The eight nullable activity captions and reset menu titles; null against null counts
            // as equal.
            if (challengesSportChallengeDetailActivitySuccessCaption != other.challengesSportChallengeDetailActivitySuccessCaption) return false
            if (challengesMentalChallengeDetailActivitySuccessCaption != other.challengesMentalChallengeDetailActivitySuccessCaption) return false
            if (challengesSportChallengeDetailActivityFailedCaption != other.challengesSportChallengeDetailActivityFailedCaption) return false
            if (challengesMentalChallengeDetailActivityFailedCaption != other.challengesMentalChallengeDetailActivityFailedCaption) return false
            if (challengesSportChallengeDetailActivityInReviewCaption != other.challengesSportChallengeDetailActivityInReviewCaption) return false
            if (challengesMentalChallengeDetailActivityInReviewCaption != other.challengesMentalChallengeDetailActivityInReviewCaption) return false
            if (challengesSportChallengeDetailResetActionMenuTitle != other.challengesSportChallengeDetailResetActionMenuTitle) return false
            if (challengesMentalChallengeDetailResetActionMenuTitle != other.challengesMentalChallengeDetailResetActionMenuTitle) return false

            // The two nullable thumbnail fields.
            if (challengesSportChallengeDetailSingleThumbnail != other.challengesSportChallengeDetailSingleThumbnail) return false
            if (challengesSportChallengeDetailMultipleThumbnail != other.challengesSportChallengeDetailMultipleThumbnail) return false

            // The nested Komoot blocks are compared with the data-class equals that the compiler
            // generates for ChallengeDetail.Komoot. Two null blocks count as equal.
            if (komoot != other.komoot) return false

            // The five nullable no-tracker Komoot dialog texts.
            if (challengesSportChallengeDetailNoTrackerKomootChallengesDialogTitle != other.challengesSportChallengeDetailNoTrackerKomootChallengesDialogTitle) return false
            if (challengesSportChallengeDetailNoTrackerKomootChallengesDialogDescription != other.challengesSportChallengeDetailNoTrackerKomootChallengesDialogDescription) return false
            if (challengesSportChallengeDetailNoTrackerKomootChallengesDialogPrimaryButtonTitle != other.challengesSportChallengeDetailNoTrackerKomootChallengesDialogPrimaryButtonTitle) return false
            if (challengesSportChallengeDetailNoTrackerKomootChallengesDialogSecondaryButtonTitle != other.challengesSportChallengeDetailNoTrackerKomootChallengesDialogSecondaryButtonTitle) return false
            if (challengesSportChallengeDetailNoTrackerKomootChallengesDialogTextButtonTitle != other.challengesSportChallengeDetailNoTrackerKomootChallengesDialogTextButtonTitle) return false

            // The five nullable Komoot challenges dialog texts.
            if (challengesSportChallengeDetailKomootChallengesDialogTitle != other.challengesSportChallengeDetailKomootChallengesDialogTitle) return false
            if (challengesSportChallengeDetailKomootChallengesDialogDescription != other.challengesSportChallengeDetailKomootChallengesDialogDescription) return false
            if (challengesSportChallengeDetailKomootChallengesDialogPrimaryButtonTitle != other.challengesSportChallengeDetailKomootChallengesDialogPrimaryButtonTitle) return false
            if (challengesSportChallengeDetailKomootChallengesDialogSecondaryButtonTitle != other.challengesSportChallengeDetailKomootChallengesDialogSecondaryButtonTitle) return false
            if (challengesSportChallengeDetailKomootChallengesDialogTextButtonTitle != other.challengesSportChallengeDetailKomootChallengesDialogTextButtonTitle) return false

            // The five nullable "other challenges" dialog texts.
            if (challengesSportChallengeDetailOtherChallengesDialogTitle != other.challengesSportChallengeDetailOtherChallengesDialogTitle) return false
            if (challengesSportChallengeDetailOtherChallengesDialogDescription != other.challengesSportChallengeDetailOtherChallengesDialogDescription) return false
            if (challengesSportChallengeDetailOtherChallengesDialogPrimaryButtonTitle != other.challengesSportChallengeDetailOtherChallengesDialogPrimaryButtonTitle) return false
            if (challengesSportChallengeDetailOtherChallengesDialogSecondaryButtonTitle != other.challengesSportChallengeDetailOtherChallengesDialogSecondaryButtonTitle) return false
            if (challengesSportChallengeDetailOtherChallengesDialogTextButtonTitle != other.challengesSportChallengeDetailOtherChallengesDialogTextButtonTitle) return false

            // The three context-menu texts, including the private one behind
            // exerciseDetailContextMenu.
            if (challengeDetailExerciseDetailContextMenu != other.challengeDetailExerciseDetailContextMenu) return false
            if (challengeDetailRecaptureTrainingContextMenu != other.challengeDetailRecaptureTrainingContextMenu) return false
            if (challengeDetailFailedActivityInfoPageContextMenu != other.challengeDetailFailedActivityInfoPageContextMenu) return false

            // Compared with ProgressIndicator's generated equals, which includes the integer
            // completionMarkerPercentage.
            if (progressIndicator != other.progressIndicator) return false

            // The two self-validation texts.
            if (selfValidationButtonTitle != other.selfValidationButtonTitle) return false
            if (selfValidationWarningText != other.selfValidationWarningText) return false

            // The five record-training dialog texts, which the getters above share between Sports
            // and Food.
            if (challengesMixedChallengeDetailRecordTrainingDialogTitle != other.challengesMixedChallengeDetailRecordTrainingDialogTitle) return false
            if (challengesMixedChallengeDetailRecordTrainingDialogDescription != other.challengesMixedChallengeDetailRecordTrainingDialogDescription) return false
            if (challengesMixedChallengeDetailRecordTrainingDialogPrimaryButtonTitle != other.challengesMixedChallengeDetailRecordTrainingDialogPrimaryButtonTitle) return false
            if (challengesMixedChallengeDetailRecordTrainingDialogSecondaryButtonTitle != other.challengesMixedChallengeDetailRecordTrainingDialogSecondaryButtonTitle) return false
            if (challengesMixedChallengeDetailRecordTrainingDialogTertiaryButtonTitle != other.challengesMixedChallengeDetailRecordTrainingDialogTertiaryButtonTitle) return false

            // Compared with the generated equals of RecaptureDatePickerDetails. Its days list is
            // compared element by element, with each Day compared by its generated equals.
            if (recaptureDatePickerDetails != other.recaptureDatePickerDetails) return false
            // Inactive warning text; null against null counts as equal.
            if (goalAndChallengeInactiveWarningText != other.goalAndChallengeInactiveWarningText) return false

            // Non-repeatable warning text, a nullable String.
            if (challengesNonRepeatableChallengeWarningText != other.challengesNonRepeatableChallengeWarningText) return false
            // Uses the generated equals of ChallengeDetail.InAppFeedback, not the hand-written one
            // of the outer class.
            if (inAppFeedback != other.inAppFeedback) return false

            // The sub-headline text, read from the key challengesActivitySubheadline.
            if (challengesActivitySubHeadline != other.challengesActivitySubHeadline) return false
            // The ten structural fields are compared as one pair of lists. goal and the other box
            // entries are ChallengeDetailBoxData data classes, and aboutChallengeSectionTabs is a
            // list compared element by element. Both lists must keep the same order, or a field is
            // compared with the wrong counterpart.
            if (listOf(
                    yourProgress, yourProgressValueUnit, goal, challengeStart, challengeEnd, yourProgressSectionTitle,
                    challengeProgress, challengeJourney, aboutChallengeSectionTitle, aboutChallengeSectionTabs,
                ) != listOf(
                    other.yourProgress, other.yourProgressValueUnit, other.goal, other.challengeStart, other.challengeEnd,
                    other.yourProgressSectionTitle, other.challengeProgress, other.challengeJourney,
                    other.aboutChallengeSectionTitle, other.aboutChallengeSectionTabs,
                )
            ) return false
            // The trailing defaulted texts are compared as a single pair of lists built on each
            // call. A field added to the constructor has to be appended at the same position in
            // both lists; otherwise it would not affect equality, while the generated hashCode
            // would still include it.
            if (listOf(
                    title, badgeTitle, messageForParticipated, messageForInProgress, messageForNotParticipated,
                    messageForDisabled, messageForActivityStateChange, assessmentTitle, currentStateTitle, targetStateTitle,
                    duration, intervalsText, currentState, targetStateText, description, detailsText, rewardsText,
                    weightsText, deviceSourcesText, rewardPointsToEarn, rewardBadgesToEarn, tracksAutomatically,
                    sampleGoals, goalCompleted, participationHistory, capSingleIntervalRewards, taskPoints,
                    displayTDEEMessage, TDEEMessage, TDEEAdjustMessage, specifyDetails, specifyDetailsForCurrentState,
                    specifyDetailsForTargetState, stepTargetWarning, stepsInVisibleText, stepIntervalTagFormat,
                    goalFrequencyChangeMessage, currentGoalState, targetGoalState, baseTDEEMessage, baseTDEEValue,
                    baseWeightMessage, baseWeightValue, baseWeightInfo, baseWeightUpdatedMessage,
                    baseWeightNotUpdatedMessage, baseWeightTitle, baseTdeeTitle, goalUpdateTitle, baseMessage,
                    tdeeButton, baseWeightButton, fmr, fat, bmr, height, age, upgradeTier, stepIntervalInfo, pointsLabel,
                    points, rewardInProgress, rewardEarned, maxAchievableIntervals, assessmentReport,
                    goalListingACTNOWLEDGE, goalListingACTNO, goalListingUPDATE_GOAL, insightsEmptyState,
                    insightCurrentState, insightTargetState, insightSeeDetails, showMore, insightsSubTitle, programInfo,
                    nightSleepSummaryMessage, dailySleepSummaryMessage, sleepHealthDeclarationHeaderText,
                    sleepHealthDeclarationBodyText, sleepHealthDeclarationCancelText, exportHealthDetails,
                    exportInsights, exportCurrentState, exportTargetState, stepsCommitInfo, informationalTransition,
                    duringActivityTransition, recommendedTotalSleep, recommendedMinimumSleep, angleSupportText,
                    recUpdateBtnText, consentDialogTextRemove, consentDialogTextEnable, emptyGoalsTitle,
                ) != listOf(
                    other.title, other.badgeTitle, other.messageForParticipated, other.messageForInProgress,
                    other.messageForNotParticipated, other.messageForDisabled, other.messageForActivityStateChange,
                    other.assessmentTitle, other.currentStateTitle, other.targetStateTitle, other.duration,
                    other.intervalsText, other.currentState, other.targetStateText, other.description, other.detailsText,
                    other.rewardsText, other.weightsText, other.deviceSourcesText, other.rewardPointsToEarn,
                    other.rewardBadgesToEarn, other.tracksAutomatically, other.sampleGoals, other.goalCompleted,
                    other.participationHistory, other.capSingleIntervalRewards, other.taskPoints,
                    other.displayTDEEMessage, other.TDEEMessage, other.TDEEAdjustMessage, other.specifyDetails,
                    other.specifyDetailsForCurrentState, other.specifyDetailsForTargetState, other.stepTargetWarning,
                    other.stepsInVisibleText, other.stepIntervalTagFormat, other.goalFrequencyChangeMessage,
                    other.currentGoalState, other.targetGoalState, other.baseTDEEMessage, other.baseTDEEValue,
                    other.baseWeightMessage, other.baseWeightValue, other.baseWeightInfo, other.baseWeightUpdatedMessage,
                    other.baseWeightNotUpdatedMessage, other.baseWeightTitle, other.baseTdeeTitle, other.goalUpdateTitle,
                    other.baseMessage, other.tdeeButton, other.baseWeightButton, other.fmr, other.fat, other.bmr,
                    other.height, other.age, other.upgradeTier, other.stepIntervalInfo, other.pointsLabel, other.points,
                    other.rewardInProgress, other.rewardEarned, other.maxAchievableIntervals, other.assessmentReport,
                    other.goalListingACTNOWLEDGE, other.goalListingACTNO, other.goalListingUPDATE_GOAL,
                    other.insightsEmptyState, other.insightCurrentState, other.insightTargetState,
                    other.insightSeeDetails, other.showMore, other.insightsSubTitle, other.programInfo,
                    other.nightSleepSummaryMessage, other.dailySleepSummaryMessage,
                    other.sleepHealthDeclarationHeaderText, other.sleepHealthDeclarationBodyText,
                    other.sleepHealthDeclarationCancelText, other.exportHealthDetails, other.exportInsights,
                    other.exportCurrentState, other.exportTargetState, other.stepsCommitInfo,
                    other.informationalTransition, other.duringActivityTransition, other.recommendedTotalSleep,
                    other.recommendedMinimumSleep, other.angleSupportText, other.recUpdateBtnText,
                    other.consentDialogTextRemove, other.consentDialogTextEnable, other.emptyGoalsTitle,
                )
            ) return false
            // Reached only when every check and both list comparisons matched.
            return true
        }

        // Nested dialog texts with a hand-written equals; unlike most classes here, it is a plain
        // class and not a data class. Its first parameter has no @SerializedName, while the two
        // nullable ones are bound to explicit keys.
        class Dialog(
            val challengesSportChallengeDetailPreviousActivitiesTitle: String,
            @SerializedName("challengesSportChallengeDetailNoRestartWarningDialogTitle")
            val challengesSportChallengeDetailNoRestartWarningDialogTitle: String?,
            @SerializedName("challengesSportChallengeDetailNoRestartWarningDialogDescription")
            val challengesSportChallengeDetailNoRestartWarningDialogDescription: String?,
        ) {
            /**
             * Equality uses only these three fields. The first is a non-null String, and for the
             * two nullable ones, null against null counts as equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Dialog) return false

                // The previous-activities title is compared first, and a mismatch returns false at
                // once.
                if (challengesSportChallengeDetailPreviousActivitiesTitle != other.challengesSportChallengeDetailPreviousActivitiesTitle) return false

                // The no-restart dialog title and description follow, each compared null-safely.
                if (challengesSportChallengeDetailNoRestartWarningDialogTitle != other.challengesSportChallengeDetailNoRestartWarningDialogTitle) return false
                if (challengesSportChallengeDetailNoRestartWarningDialogDescription != other.challengesSportChallengeDetailNoRestartWarningDialogDescription) return false
                // Reached when all three fields match.
                return true
            }
        }

        // Sport-only alias for the Komoot challenges dialog primary button. It is not switched on
        // the listing type and may be null.
        val komootChallengesDialogPrimaryButtonTitle: String?
            get() =
                challengesSportChallengeDetailKomootChallengesDialogPrimaryButtonTitle

        // Reset dialog primary title. Sports and Food read the sport reset dialog, and Mental gets
        // "", since this class has no mental reset-dialog field.
        val challengeResetDialogPrimaryTitle: String
            get() {
                // Exhaustive switch without an else branch; a new GoalListingTypes constant needs
                // a branch here.
                return when (goalListingType) {
                    GoalListingTypes.Sports -> {
                        challengesSportChallengeDetailChallengeResetDialogPrimaryTitle

                    }

                    // Mental gets "", so a caller cannot tell it apart from an empty configured
                    // title.
                    GoalListingTypes.Mental -> {
                        ""
                    }

                    // Food reuses the sport primary title.
                    GoalListingTypes.Food -> {
                        challengesSportChallengeDetailChallengeResetDialogPrimaryTitle
                    }
                }
            }

        // Sport-only alias for the secondary button of the Komoot challenges dialog.
        val komootChallengesDialogSecondaryButtonTitle: String?
            get() =
                challengesSportChallengeDetailKomootChallengesDialogSecondaryButtonTitle

        // Secondary reset title, using the same three-way split as the primary title.
        val challengeResetDialogSecondaryTitle: String
            get() {
                // Sports and Food resolve to one non-null field, and Mental to "".
                return when (goalListingType) {
                    GoalListingTypes.Sports -> {
                        challengesSportChallengeDetailChallengeResetDialogSecondaryTitle

                    }

                    // Mental gets "".
                    GoalListingTypes.Mental -> {
                        ""
                    }

                    // Food takes the sport secondary title.
                    GoalListingTypes.Food -> {
                        challengesSportChallengeDetailChallengeResetDialogSecondaryTitle
                    }
                }
            }

        // Sport-only alias for the text button of the Komoot challenges dialog, nullable.
        val komootChallengesDialogTextButtonTitle: String?
            get() =
                challengesSportChallengeDetailKomootChallengesDialogTextButtonTitle

        // Reset dialog title, chosen by the same rule as its two button titles.
        val challengeResetDialogTitle: String
            get() {
                // The result is never null, because every branch yields a non-null String.
                return when (goalListingType) {
                    GoalListingTypes.Sports -> {
                        challengesSportChallengeDetailChallengeResetDialogTitle

                    }

                    // Mental gets "".
                    GoalListingTypes.Mental -> {
                        ""
                    }

                    // Food reads the sport reset dialog title.
                    GoalListingTypes.Food -> {
                        challengesSportChallengeDetailChallengeResetDialogTitle
                    }
                }
            }

        // Sport-only alias for the Komoot challenges dialog title.
        val komootChallengesDialogTitle: String?
            get() =
                challengesSportChallengeDetailKomootChallengesDialogTitle

        // No-tracker Komoot dialog description, returned unchanged for every listing type.
        val noTrackerKomootChallengesDialogDescription: String?
            get() {
                return challengesSportChallengeDetailNoTrackerKomootChallengesDialogDescription
            }

        // No-tracker Komoot dialog primary button, returned unchanged and possibly null.
        val noTrackerKomootChallengesDialogPrimaryButtonTitle: String?
            get() {
                return challengesSportChallengeDetailNoTrackerKomootChallengesDialogPrimaryButtonTitle
            }

        // Record-training dialog description, written as a property, while its siblings are
        // functions. The split is the same: Sports and Food read the shared field, and Mental gets
        // "".
        val mixedChallengeDetailRecordTrainingDialogDescription: String?
            get() {
                // Exhaustive switch without an else branch.
                return when (goalListingType) {
                    GoalListingTypes.Sports -> {
                        challengesMixedChallengeDetailRecordTrainingDialogDescription
                    }

                    // Mental gets "", not null.
                    GoalListingTypes.Mental -> {
                        ""
                    }

                    // Food reads the same nullable field as Sports.
                    GoalListingTypes.Food -> {
                        challengesMixedChallengeDetailRecordTrainingDialogDescription
                    }
                }
            }

        // Record-training in-app feedback texts read by the getInAppFeedback* functions. The
        // property recordTrainingIafRemindLaterButtonTitle is bound to the key
        // recordTrainingIafRememberLaterButtonTitle. recordTrainingIafEnabled defaults to false
        // and the texts default to null. This class is separate from the outer InAppFeedback,
        // which uses different keys.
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

        // Komoot dialog texts nested in ChallengeDetail. Every field is a nullable String that
        // defaults to "". Several property names differ from their keys, for example
        // komootDialogRedirectSportTypeJogging and the secondary-description fields, whose keys
        // are spelled Secondry. Inside this file, komootRedirectBtnTitle is read by
        // komootDescription2.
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
            val komootDialogRedirectBtnPrimaryTitle: String? = "",
            @SerializedName("komootDialogRedirectDescription")
            val komootDialogRedirectDescription: String? = "",
            @SerializedName("komootDialogRedirectInfoBtnTitle")
            val komootDialogRedirectInfoBtnTitle: String? = "",
            @SerializedName("komootDialogRedirectInfoPrimaryDescriptionPartOneSport")
            val komootDialogRedirectInfoPrimaryDescriptionPartOneSportType: String? = "",
            @SerializedName("komootDialogRedirectInfoPrimaryDescriptionPartOneSportTypeHiking")
            val komootDialogRedirectInfoPrimaryDescriptionPartOneSportTypeHiking: String? = "",
            @SerializedName("komootDialogRedirectInfoPrimaryDescriptionPartOneSportTypeTouringbicycle")
            val komootDialogRedirectInfoPrimaryDescriptionPartOneSportTypeTouringbicycle: String? = "",
            @SerializedName("komootDialogRedirectInfoPrimaryDescriptionPartOneSportTypeJogging")
            val komootDialogRedirectSportTypeJogging: String? = "",
            @SerializedName("komootDialogRedirectInfoSecondryDescriptionPartOne")
            val komootDialogRedirectInfoSecondaryDescriptionPartOne: String? = "",
            @SerializedName("komootDialogRedirectInfoSecondryDescriptionPartTwoLevelDifficult")
            val komootDialogRedirectInfoSecondaryDescriptionPartTwoLevelDifficult: String? = "",
            @SerializedName("komootDialogRedirectInfoSecondryDescriptionPartTwoLevelEasy")
            val komootDialogRedirectInfoSecondaryDescriptionPartTwoLevelEasy: String? = "",
            @SerializedName("komootDialogRedirectInfoSecondryDescriptionPartTwoLevelModerate")
            val komootDialogRedirectInfoSecondaryDescriptionPartTwoLevelModerate: String? = "",
            @SerializedName("komootDialogRedirectInfoTitle")
            val komootDialogRedirectInfoTitle: String? = "",
            @SerializedName("komootDialogRedirectTitle")
            val komootDialogRedirectTitle: String? = "",
            @SerializedName("komootRedirectBtnTitle")
            val komootRedirectBtnTitle: String? = "",
        )

        // Progress indicator texts plus completionMarkerPercentage, a nullable Int that defaults
        // to 80 when the class is constructed without it. The text fields all default to "".
        data class ProgressIndicator(
            @SerializedName("completionMarkerPercentage")
            val completionMarkerPercentage: Int? = 80,
            @SerializedName("current")
            val current: String? = "",
            @SerializedName("titleThisIsNext")
            val titleThisIsNext: String? = "",
            @SerializedName("titleTrainingInReview")
            val titleTrainingInReview: String? = "",
            @SerializedName("titleTrainingsInReview")
            val titleTrainingsInReview: String? = "",
            @SerializedName("descriptionTrainingsInReview")
            val descriptionTrainingsInReview: String? = "",
            @SerializedName("titleChallengeCompleted")
            val titleChallengeCompleted: String? = "",
            @SerializedName("descriptionChallengeCompleted")
            val descriptionChallengeCompleted: String? = "",
            @SerializedName("titleChallengeFailed")
            val titleChallengeFailed: String? = "",
            @SerializedName("descriptionChallengeFailed")
            val descriptionChallengeFailed: String? = "",
            @SerializedName("accessibilityPercentageLabel")
            val accessibilityPercentageLabel: String? = "",
        )

        // Date-picker texts for recapturing an activity. Every field is nullable with a null
        // default. The property currentDate is bound to the key currentDateName.
        data class RecaptureDatePickerDetails(
            @SerializedName("days")
            val days: List<Day>? = null,
            @SerializedName("datePickerInfoBox")
            val datePickerInfoBox: DatePickerInfoBox? = null,
            @SerializedName("datePickerTitle")
            val datePickerTitle: String? = null,
            @SerializedName("currentDateName")
            val currentDate: String? = null,
        ) {
            // Title and description for the date-picker info box, both nullable.
            data class DatePickerInfoBox(
                @SerializedName("description")
                val description: String? = null,
                @SerializedName("title")
                val title: String? = null,
            )

            // One day entry. The property day is bound to the key name, and id is a nullable Int
            // whose meaning is set by the data.
            data class Day(
                @SerializedName("name")
                val day: String? = null,
                @SerializedName("id")
                val id: Int? = null,
            )
        }
    }

    // Title and content of one about-tab, both required non-null Strings.
    data class ChallengeDetailAboutTab(
        @SerializedName("title")
        val title: String,
        @SerializedName("content")
        val content: String,
    )

    // Title and optional value of one detail box; value defaults to null.
    data class ChallengeDetailBoxData(
        @SerializedName("title")
        val title: String,
        @SerializedName("value")
        val value: String? = null,
    )

    // Overview texts with a nested Goals block and a BonusPoint block. Every field is required.
    data class GoalOverview(
        @SerializedName("compassButton")
        val compassButton: CompassButton,
        @SerializedName("openAddActivityBottomSheetCreateAnActivityButtonText")
        val openAddActivityBottomSheetCreateAnActivityButtonText: String,
        @SerializedName("abdominalExerciseCardTitle")
        val abdominalExerciseCardTitle: String,
        @SerializedName("goals")
        val goals: Goals,
        @SerializedName("title")
        val title: String,
        @SerializedName("bonusPoint")
        val bonusPoint: BonusPoint,
    )

    // Button title together with the package name it refers to; both are required.
    data class CompassButton(
        @SerializedName("title")
        val title: String,
        @SerializedName("packageName")
        val packageName: String,
    )

    // Overview texts for the goal listing. The getters below switch on goalListingTypes (plural),
    // not on the public goalListingType (singular). forGoalListingType sets both to the same value
    // in a copy, which leaves every text unchanged. Of the banner texts, only the Description1,
    // Description2 and ConnectButtonTitle1 keys feed a getter here.
    data class GoalListing(
        @SerializedName("disconnectedFromKomoot")
        val disconnectedFromKomoot: String,
        @SerializedName("connectedToKomoot")
        val connectedToKomoot: String,
        @SerializedName("komootErrorWhileTryingToConnect")
        val komootErrorWhileTryingToConnect: String,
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
        val challengesSportGoalOverviewBonusEnrollCheckDialogTitle: String?,
        @SerializedName("challengesSportGoalOverviewBonusEnrollCheckDialogDescription")
        val challengesSportGoalOverviewBonusEnrollCheckDialogDescription: String?,
        @SerializedName("challengesSportGoalOverviewBonusEnrollCheckDialogPrimaryButtonTitle")
        val challengesSportGoalOverviewBonusEnrollCheckDialogPrimaryButtonTitle: String?,
        @SerializedName("challengesSportGoalOverviewBonusEnrollCheckDialogSecondaryButtonTitle")
        val challengesSportGoalOverviewBonusEnrollCheckDialogSecondaryButtonTitle: String?,
        @SerializedName("bonusAppLink")
        val bonusAppLink: String?,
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
        val goalListingTypes: GoalListingTypes,
    ) {
        /**
         * The same texts read for [listingTypes]: Sports and Food read the sport texts, Mental the
         * mental ones (the banner texts are sport only).
         */
        fun forGoalListingType(listingTypes: GoalListingTypes) =
            copy(goalListingType = listingTypes, goalListingTypes = listingTypes)

        // Delegates to challengesOverviewTitle, so the top bar title and the overview title always
        // give the same string.
        val topBarTitle: String
            get() = challengesOverviewTitle
        // Example: for Food, this returns challengesSportOverviewTitle; for Mental,
        // challengesMentalOverviewTitle.
        val challengesOverviewTitle: String
            get() = when (goalListingTypes) {
                GoalListingTypes.Sports, GoalListingTypes.Food -> challengesSportOverviewTitle
                GoalListingTypes.Mental -> challengesMentalOverviewTitle
            }
        // Overview intro, chosen by the same sport-versus-mental rule.
        val challengesOverviewIntro: String
            get() = when (goalListingTypes) {
                GoalListingTypes.Sports, GoalListingTypes.Food -> challengesSportOverviewIntro
                GoalListingTypes.Mental -> challengesMentalOverviewIntro
            }
        // FAQ title, sport field for Sports and Food.
        val faqTitle: String
            get() = when (goalListingTypes) {
                GoalListingTypes.Sports, GoalListingTypes.Food -> challengesSportOverviewFaqTitle
                GoalListingTypes.Mental -> challengesMentalOverviewFaqTitle
            }
        // FAQ link text, switched like the FAQ title.
        val faqLinkText: String
            get() = when (goalListingTypes) {
                GoalListingTypes.Sports, GoalListingTypes.Food -> challengesSportOverviewFaqLinkText
                GoalListingTypes.Mental -> challengesMentalOverviewFaqLinkText
            }
        // Heading for active goals.
        val activeGoalLabel: String
            get() = when (goalListingTypes) {
                GoalListingTypes.Sports, GoalListingTypes.Food -> challengesSportOverviewHeadlineActiveGoal
                GoalListingTypes.Mental -> challengesMentalOverviewHeadlineActiveGoal
            }
        // Heading for inactive goals.
        val inactiveGoalLabel: String
            get() = when (goalListingTypes) {
                GoalListingTypes.Sports, GoalListingTypes.Food -> challengesSportOverviewHeadlineInactiveGoal
                GoalListingTypes.Mental -> challengesMentalOverviewHeadlineInactiveGoal
            }
        // Heading for the history section.
        val historyGoalLabel: String
            get() = when (goalListingTypes) {
                GoalListingTypes.Sports, GoalListingTypes.Food -> challengesSportOverviewHeadlineHistory
                GoalListingTypes.Mental -> challengesMentalOverviewHeadlineHistory
            }
        // Availability title; each availability getter reads the variant that matches the listing
        // type.
        val availabilityTitle: String
            get() = when (goalListingTypes) {
                GoalListingTypes.Sports, GoalListingTypes.Food -> challengesSportOverviewAvailabilityTitle
                GoalListingTypes.Mental -> challengesMentalOverviewAvailabilityTitle
            }
        // Availability description.
        val availabilityText: String
            get() = when (goalListingTypes) {
                GoalListingTypes.Sports, GoalListingTypes.Food -> challengesSportOverviewAvailabilityDescription
                GoalListingTypes.Mental -> challengesMentalOverviewAvailabilityDescription
            }
        // Availability call-to-action title.
        val availabilityCta: String
            get() = when (goalListingTypes) {
                GoalListingTypes.Sports, GoalListingTypes.Food -> challengesSportOverviewAvailabilityButtonTitle
                GoalListingTypes.Mental -> challengesMentalOverviewAvailabilityButtonTitle
            }
        // Banner text from the sport Description1 key. Mental gets "", because there is no mental
        // banner field.
        val bannerDisabledText: String
            get() = when (goalListingTypes) {
                GoalListingTypes.Sports, GoalListingTypes.Food -> challengesSportOverviewBannerDescription1
                GoalListingTypes.Mental -> ""
            }
        // Banner button from the sport ConnectButtonTitle1 key; "" for Mental.
        val bannerCtaButton: String
            get() = when (goalListingTypes) {
                GoalListingTypes.Sports, GoalListingTypes.Food -> challengesSportOverviewBannerConnectButtonTitle1
                GoalListingTypes.Mental -> ""
            }
        // Banner hint from the sport Description2 key; "" for Mental.
        val bannerCtaHintText: String
            get() = when (goalListingTypes) {
                GoalListingTypes.Sports, GoalListingTypes.Food -> challengesSportOverviewBannerDescription2
                GoalListingTypes.Mental -> ""
            }
        // Not switched on the type: the abandoned-date prefix comes from
        // challengesOverviewEndedOn.
        val abandonedDatePrefix: String
            get() = challengesOverviewEndedOn
        // Archived-date prefix from challengesOverviewDoneOn, the same for every type.
        val archivedDatePrefix: String
            get() = challengesOverviewDoneOn
    }

    // Goal detail texts. goalListingTypes has no key and decides which sport or mental variant
    // each getter returns. Some getters switch on the enum constant, and the properties at the end
    // switch on its ordinal. inAppFeedback and inAppReview use the outer GoalListingTextConfig
    // classes. toString is written by hand, while equals and hashCode are generated from every
    // constructor property.
    data class GoalDetail(
        @SerializedName("noAchievementsYet")
        val noAchievementsYet: String,
        @SerializedName("allCaughtUp")
        val allCaughtUp: String,
        @SerializedName("seeMore")
        val seeMore: String,
        @SerializedName("complete")
        val complete: String,
        @SerializedName("yourGoal")
        val yourGoal: String,
        @SerializedName("createAnActivityText")
        val createAnActivityText: String,
        @SerializedName("nextStepsSectionTitle")
        val nextStepsSectionTitle: String,
        @SerializedName("activityJourneySectionTitle")
        val activityJourneySectionTitle: String,
        @SerializedName("activityJourneyFooterText")
        val activityJourneyFooterText: String,
        @SerializedName("aboutGoalSectionTitle")
        val aboutGoalSectionTitle: String,
        @SerializedName("contentForAboutGoalSectionTabs")
        val contentForAboutGoalSectionTabs: List<DynamicTitleContentTabs>,
        @SerializedName("badgeNumberText")
        val badgeNumberText: String,
        @SerializedName("streakNumberText")
        val streakNumberText: String,
        @SerializedName("remainingDaysToCompleteSemanticText")
        val remainingDaysToCompleteSemanticText: String,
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
        val challengesMentalGoalDetailInitialTeaserTitle: String,
        // Mental goal specific
        @SerializedName("challengesMentalGoalDetailActiveTeaserTitle")
        val challengesMentalGoalDetailActiveTeaserTitle: String,
        @SerializedName("challengesMentalGoalDetailButtonTitleNext")
        val challengesMentalGoalDetailButtonTitleNext: String,
        @SerializedName("challengesMentalGoalDetailWarningText")
        val challengesMentalGoalDetailWarningText: String,
        @SerializedName("challengesMentalGoalDetailFindOutMoreTitle")
        val challengesMentalGoalDetailFindOutMoreTitle: String,
        @SerializedName("challengesMentalGoalDetailFindOutMoreText")
        val challengesMentalGoalDetailFindOutMoreText: String,
        @SerializedName("challengesMentalGoalDetailButtonTitleCompleted")
        val challengesMentalGoalDetailButtonTitleCompleted: String,
        @SerializedName("challengesMentalGoalDetailInfoCardLearnMoreButtonTitle")
        val challengesMentalGoalDetailInfoCardLearnMoreButtonTitle: String,
        @SerializedName("challengesMentalGoalDetailStatusCardPendingTitle")
        val challengesMentalGoalDetailStatusCardPendingTitle: String,
        @SerializedName("challengesMentalGoalDetailStatusCardPendingDescription")
        val challengesMentalGoalDetailStatusCardPendingDescription: String,
        @SerializedName("challengesMentalGoalDetailStatusCardSuccessTitle")
        val challengesMentalGoalDetailStatusCardSuccessTitle: String,
        @SerializedName("challengesMentalGoalDetailStatusCardSuccessDescription")
        val challengesMentalGoalDetailStatusCardSuccessDescription: String,
        @SerializedName("challengesMentalGoalDetailStatusCardFailedTitle")
        val challengesMentalGoalDetailStatusCardFailedTitle: String,
        @SerializedName("challengesMentalGoalDetailStatusCardFailedDescription")
        val challengesMentalGoalDetailStatusCardFailedDescription: String,
        @SerializedName("challengesMentalGoalDetailStatusCardButtonTitle")
        val challengesMentalGoalDetailStatusCardButtonTitle: String,
        @SerializedName("challengesMentalGoalDetailResetButtonTitle")
        val challengesMentalGoalDetailResetButtonTitle: String,
        @SerializedName("challengesMentalGoalDetailGoalResetDialogTitle")
        val challengesMentalGoalDetailGoalResetDialogTitle: String?,
        @SerializedName("challengesMentalGoalDetailGoalResetDialogDescription")
        val challengesMentalGoalDetailGoalResetDialogDescription: String?,
        @SerializedName("challengesMentalGoalDetailGoalResetDialogPrimaryTitle")
        val challengesMentalGoalDetailGoalResetDialogPrimaryTitle: String?,
        @SerializedName("challengesMentalGoalDetailGoalResetDialogSecondaryTitle")
        val challengesMentalGoalDetailGoalResetDialogSecondaryTitle: String?,
        @SerializedName("challengesMentalGoalDetailEnrolledGoalTeaserDescription")
        val challengesMentalGoalDetailEnrolledGoalTeaserDescription: String?,
        // Sport goal specific
        @SerializedName("challengesSportGoalDetailGoalResetDialogTitle")
        val challengesSportGoalDetailGoalResetDialogTitle: String,
        @SerializedName("challengesSportGoalDetailGoalResetDialogDescription")
        val challengesSportGoalDetailGoalResetDialogDescription: String,
        @SerializedName("challengesSportGoalDetailGoalResetDialogPrimaryTitle")
        val challengesSportGoalDetailGoalResetDialogPrimaryTitle: String,
        @SerializedName("challengesSportGoalDetailGoalResetDialogSecondaryTitle")
        val challengesSportGoalDetailGoalResetDialogSecondaryTitle: String,
        @SerializedName("challengesSportGoalDetailBonusEnrollCheckDialogTitle")
        val challengesSportGoalDetailBonusEnrollCheckDialogTitle: String,
        @SerializedName("challengesSportGoalDetailBonusEnrollCheckDialogDescription")
        val challengesSportGoalDetailBonusEnrollCheckDialogDescription: String,
        @SerializedName("challengesSportGoalDetailBonusEnrollCheckDialogPrimaryTitle")
        val challengesSportGoalDetailBonusEnrollCheckDialogPrimaryTitle: String,
        @SerializedName("challengesSportGoalDetailBonusEnrollCheckDialogSecondaryTitle")
        val challengesSportGoalDetailBonusEnrollCheckDialogSecondaryTitle: String,
        // Sport level details
        @SerializedName("challengesSportUserLevelLow") val challengesSportUserLevelLow: String?,
        @SerializedName("challengesSportUserLevelMedium") val challengesSportUserLevelMedium: String?,
        @SerializedName("challengesSportUserLevelHigh") val challengesSportUserLevelHigh: String?,
        // Goal status
        @SerializedName("challengesGoalDetailRemainingDaysText")
        val challengesGoalDetailRemainingDaysText: String?,
        @SerializedName("challengesGoalDetailExpirationDateText")
        val challengesGoalDetailExpirationDateText: String?,
        @SerializedName("challengesGoalDetailExpirationWarningText")
        val challengesGoalDetailExpirationWarningText: String?,
        // Cooperation
        @SerializedName("healthGoalCooperationWith")
        val healthGoalCooperationWith: String?,
        @SerializedName("inAppReview")
        val inAppReview: InAppReview?,
        @SerializedName("challengesGoalDetailStartGoalWithoutAssessmentButtonTitle")
        val challengesStartGoalWithoutAssessmentButtonTitle: String?,
        @SerializedName("goalInfoCardDetails")
        val goalInfoCardDetails: GoalInfoCardDetails?,
        @SerializedName("challengesGoalDetailCompletedOn")
        val challengesGoalDetailCompletedOn: String?,
        @SerializedName("challengesGoalDetailEndedOn")
        val challengesGoalDetailEndedOn: String?,
        @SerializedName("pushNotificationConsentConfiguration")
        val pushNotificationConsentDialog: PushNotificationConsentDialog?,
        @SerializedName("inAppFeedback")
        val inAppFeedback: InAppFeedback?,
    ) {

        // Mental always reports the in-app feedback as disabled. A missing inAppFeedback block, or
        // a null isEnabled, also counts as disabled.
        fun getIsIafEnabled(): Boolean {
            // Exhaustive switch without an else branch.
            return when (goalListingTypes) {
                // Sports and Food share this branch. isIafEnabled is read from the key
                // feedbackEnabled.
                GoalListingTypes.Sports,
                GoalListingTypes.Food -> inAppFeedback?.isIafEnabled ?: false

                // Mental is never enabled, whatever feedbackEnabled says.
                GoalListingTypes.Mental -> false
            }
        }
        // The in-app feedback text getters all follow one rule. Mental gives "", and so does a
        // missing block or field for Sports or Food, because orEmpty applies to the whole
        // safe-call chain.
        fun getIafDialogTitle(): String {
            // Resolves iafDialogTitle, which is bound to the key title of the outer InAppFeedback.
            return when (goalListingTypes) {
                GoalListingTypes.Sports,
                GoalListingTypes.Food -> inAppFeedback?.iafDialogTitle?.resolveLocalizedString(null, null).orEmpty()

                // Mental gets "".
                GoalListingTypes.Mental -> ""
            }
        }
        // Resolves iafDialogDescription, bound to the key description.
        fun getIafDialogDescription(): String {
            // orEmpty covers both a null block and a null field.
            return when (goalListingTypes) {
                GoalListingTypes.Sports,
                GoalListingTypes.Food -> inAppFeedback?.iafDialogDescription?.resolveLocalizedString(null, null).orEmpty()

                GoalListingTypes.Mental -> ""
            }
        }
        // Resolves iafDialogButtonRememberLaterLabel, bound to the key remindFeedbackButtonTitle.
        fun getIafDialogButtonRememberLaterLabel(): String {
            return when (goalListingTypes) {
                GoalListingTypes.Sports,
                GoalListingTypes.Food -> inAppFeedback?.iafDialogButtonRememberLaterLabel?.resolveLocalizedString(null, null).orEmpty()

                // Mental gets "".
                GoalListingTypes.Mental -> ""
            }
        }
        // Resolves iafDialogButtonGiveFeedbackLabel, bound to the key feedbackButtonTitle.
        fun getIafDialogButtonGiveFeedbackLabel(): String {
            return when (goalListingTypes) {
                GoalListingTypes.Sports,
                GoalListingTypes.Food -> inAppFeedback?.iafDialogButtonGiveFeedbackLabel?.resolveLocalizedString(null, null).orEmpty()

                // Mental gets "".
                GoalListingTypes.Mental -> ""
            }
        }
        // Resolves iafLink, bound to the key feedbackLink, through the same resolveLocalizedString
        // call as the texts.
        fun getIafLink(): String {
            return when (goalListingTypes) {
                GoalListingTypes.Sports,
                GoalListingTypes.Food -> inAppFeedback?.iafLink?.resolveLocalizedString(null, null).orEmpty()

                // Mental gets "", so a caller that opens this link must handle an empty value.
                GoalListingTypes.Mental -> ""
            }
        }


        // Undefined goal types fall back to the sport texts.
        fun getOverviewBannerDescription(): String = when (goalListingTypes) {
            // Sports and Food read the Description1 banner key. Mental gets "" and not
            // challengesMentalGoalDetailBannerDescription.
            GoalListingTypes.Sports,
            GoalListingTypes.Food -> challengesSportOverviewBannerDescription1

            // Mental gets "".
            GoalListingTypes.Mental -> ""
        }

        // Connect button title from the sport ConnectButtonTitle1 key; "" for Mental.
        fun getOverviewBannerConnectButtonTitle(): String = when (goalListingTypes) {
            GoalListingTypes.Sports,
            GoalListingTypes.Food -> challengesSportOverviewBannerConnectButtonTitle1

            GoalListingTypes.Mental -> ""
        }

        // Close button title from the sport CloseButtonTitle1 key; "" for Mental.
        fun getOverviewBannerCloseButtonTitle(): String = when (goalListingTypes) {
            GoalListingTypes.Sports,
            GoalListingTypes.Food -> challengesSportOverviewBannerCloseButtonTitle1

            GoalListingTypes.Mental -> ""
        }

        // A null warning text gives "" for Sports and Food.
        fun getExpirationWarningText(): String = when (goalListingTypes) {
            GoalListingTypes.Sports,
            GoalListingTypes.Food -> challengesGoalDetailExpirationWarningText ?: ""

            // Mental gets "".
            GoalListingTypes.Mental -> ""
        }

        // Expiration date text; a null value gives "" for Sports and Food.
        fun getExpirationDateText(): String = when (goalListingTypes) {
            GoalListingTypes.Sports,
            GoalListingTypes.Food -> challengesGoalDetailExpirationDateText ?: ""

            // Mental gets "".
            GoalListingTypes.Mental -> ""
        }

        // Active teaser title, switched on the constant. Unlike caption further down, this getter
        // does not depend on the enum's declaration order.
        fun getActiveTeaserTitle(): String = when (goalListingTypes) {
            GoalListingTypes.Sports,
            GoalListingTypes.Food -> challengesSportGoalDetailActiveTeaserTitle

            // Mental reads challengesMentalGoalDetailActiveTeaserTitle.
            GoalListingTypes.Mental -> challengesMentalGoalDetailActiveTeaserTitle
        }

        // Completed button title.
        fun getButtonTitleCompleted(): String = when (goalListingTypes) {
            GoalListingTypes.Sports,
            GoalListingTypes.Food -> challengesSportGoalDetailButtonTitleCompleted

            // Mental reads its own completed title.
            GoalListingTypes.Mental -> challengesMentalGoalDetailButtonTitleCompleted
        }

        // Next button title.
        fun getButtonTitleNext(): String = when (goalListingTypes) {
            GoalListingTypes.Sports,
            GoalListingTypes.Food -> challengesSportGoalDetailButtonTitleNext

            // Mental reads its own next title.
            GoalListingTypes.Mental -> challengesMentalGoalDetailButtonTitleNext
        }

        // Enrolled teaser description. Both variants are nullable, so the result may be null for
        // any type.
        fun getEnrolledGoalTeaserDescription(): String? = when (goalListingTypes) {
            GoalListingTypes.Sports,
            GoalListingTypes.Food -> challengesSportGoalDetailEnrolledGoalTeaserDescription

            // Mental reads the mental description, which may be null while the sport one is set.
            GoalListingTypes.Mental -> challengesMentalGoalDetailEnrolledGoalTeaserDescription
        }


        // Health goals reuse the sport texts.
        val warningText: String
            get() = when (goalListingTypes) {
                // Sports reads the sport warning.
                GoalListingTypes.Sports -> challengesSportGoalDetailWarningText
                // Mental reads the mental warning.
                GoalListingTypes.Mental -> challengesMentalGoalDetailWarningText
                // Food reads the sport warning.
                GoalListingTypes.Food -> challengesSportGoalDetailWarningText
            }

        val statusCardPendingTitle: String
            get() = when (goalListingTypes) {
                // Sports reads the sport pending title of the status card.
                GoalListingTypes.Sports -> challengesSportGoalDetailStatusCardPendingTitle
                // Mental reads its own pending title.
                GoalListingTypes.Mental -> challengesMentalGoalDetailStatusCardPendingTitle
                // Food reads the sport pending title.
                GoalListingTypes.Food -> challengesSportGoalDetailStatusCardPendingTitle
            }

        val statusCardPendingDescription: String
            get() = when (goalListingTypes) {
                // Sports reads the sport pending description.
                GoalListingTypes.Sports -> challengesSportGoalDetailStatusCardPendingDescription
                GoalListingTypes.Mental -> challengesMentalGoalDetailStatusCardPendingDescription
                // Food reads the same sport pending description.
                GoalListingTypes.Food -> challengesSportGoalDetailStatusCardPendingDescription
            }

        val statusCardSuccessTitle: String
            get() = when (goalListingTypes) {
                // Sports reads the sport success title.
                GoalListingTypes.Sports -> challengesSportGoalDetailStatusCardSuccessTitle
                GoalListingTypes.Mental -> challengesMentalGoalDetailStatusCardSuccessTitle
                // Food shares the sport success title.
                GoalListingTypes.Food -> challengesSportGoalDetailStatusCardSuccessTitle
            }

        val statusCardSuccessDescription: String
            get() = when (goalListingTypes) {
                // Sports reads the sport success description.
                GoalListingTypes.Sports -> challengesSportGoalDetailStatusCardSuccessDescription
                GoalListingTypes.Mental -> challengesMentalGoalDetailStatusCardSuccessDescription
                // Food shares the sport success description.
                GoalListingTypes.Food -> challengesSportGoalDetailStatusCardSuccessDescription
            }

        val statusCardFailedTitle: String
            get() = when (goalListingTypes) {
                // Sports reads the sport failed title.
                GoalListingTypes.Sports -> challengesSportGoalDetailStatusCardFailedTitle
                GoalListingTypes.Mental -> challengesMentalGoalDetailStatusCardFailedTitle
                // Food shares the sport failed title.
                GoalListingTypes.Food -> challengesSportGoalDetailStatusCardFailedTitle
            }

        val statusCardFailedDescription: String
            get() = when (goalListingTypes) {
                // Sports reads the sport failed description.
                GoalListingTypes.Sports -> challengesSportGoalDetailStatusCardFailedDescription
                GoalListingTypes.Mental -> challengesMentalGoalDetailStatusCardFailedDescription
                // Food shares the sport failed description.
                GoalListingTypes.Food -> challengesSportGoalDetailStatusCardFailedDescription
            }

        val statusCardButtonTitle: String
            get() = when (goalListingTypes) {
                // Sports reads the sport status card button title.
                GoalListingTypes.Sports -> challengesSportGoalDetailStatusCardButtonTitle
                GoalListingTypes.Mental -> challengesMentalGoalDetailStatusCardButtonTitle
                // Food shares the sport button title.
                GoalListingTypes.Food -> challengesSportGoalDetailStatusCardButtonTitle
            }

        // Not switched on the type. Every listing, Mental included, gets the sport reset dialog
        // description, even though the nullable mental reset dialog fields exist.
        val goalResetDialogDescription: String
            get() = challengesSportGoalDetailGoalResetDialogDescription

        // The reset dialog primary title is likewise sport-only for every type.
        val goalResetDialogPrimaryTitle: String
            get() = challengesSportGoalDetailGoalResetDialogPrimaryTitle

        // All three branches read the same field, so the result does not depend on the type and
        // may be null.
        val remainingDaysText: String?
            get() = when (goalListingTypes) {
                GoalListingTypes.Sports -> challengesGoalDetailRemainingDaysText
                GoalListingTypes.Mental -> challengesGoalDetailRemainingDaysText
                GoalListingTypes.Food -> challengesGoalDetailRemainingDaysText
            }

        // Never null: Mental always gives "", and a missing key for Sports or Food also gives ""
        // through orEmpty.
        val healthGoalCooperationWithText: String
            get() {
                return when (goalListingTypes) {
                    GoalListingTypes.Mental -> ""

                    // Sports and Food resolve the cooperation text; a null key or a null result
                    // becomes "".
                    GoalListingTypes.Sports,
                    GoalListingTypes.Food -> healthGoalCooperationWith?.resolveLocalizedString(null, null)
                        .orEmpty()
                }
            }

        // Completion prefix, returned unchanged and possibly null.
        val completedOn: String?
            get() = challengesGoalDetailCompletedOn

        // End prefix, returned unchanged and possibly null.
        val endedOn: String?
            get() = challengesGoalDetailEndedOn

            // Every named argument except goalListingTypes passes a field's own value back, so the
            // result equals configDetail.copy(goalListingTypes = listingTypes). Fields that are
            // not named, such as the mental reset dialog texts or inAppFeedback, are kept by
            // copy's defaults anyway. Example: a Sports detail copied with Mental keeps all its
            // texts, and getActiveTeaserTitle now returns
            // challengesMentalGoalDetailActiveTeaserTitle.
            companion object {
                /**
                 * Creates a copy of the provided `GoalDetail` instance while allowing the
                 * `goalListingTypes` value to be replaced. All other properties are preserved.
                 *
                 * @param configDetail The existing goal detail configuration.
                 * @param listingTypes The new listing types to apply to the configuration.
                 * @return A new `GoalDetail` instance with updated goal listing types.
                 */
                fun copyWithGoalListingTypes(
                    configDetail: GoalDetail,
                    listingTypes: GoalListingTypes,
                ) = configDetail.copy(
                    goalListingTypes = listingTypes,
                    challengesSportOverviewBannerDescription1 = configDetail.challengesSportOverviewBannerDescription1,
                    challengesSportOverviewBannerDescription2 = configDetail.challengesSportOverviewBannerDescription2,
                    challengesSportOverviewBannerConnectButtonTitle1 = configDetail.challengesSportOverviewBannerConnectButtonTitle1,
                    challengesSportOverviewBannerConnectButtonTitle2 = configDetail.challengesSportOverviewBannerConnectButtonTitle2,
                    challengesSportOverviewBannerCloseButtonTitle1 = configDetail.challengesSportOverviewBannerCloseButtonTitle1,
                    challengesSportOverviewBannerCloseButtonTitle2 = configDetail.challengesSportOverviewBannerCloseButtonTitle2,
                    challengesSportGoalDetailCaption = configDetail.challengesSportGoalDetailCaption,
                    challengesSportGoalDetailInitialTeaserTitle = configDetail.challengesSportGoalDetailInitialTeaserTitle,
                    challengesSportGoalDetailActiveTeaserTitle = configDetail.challengesSportGoalDetailActiveTeaserTitle,
                    challengesSportGoalDetailButtonTitleNext = configDetail.challengesSportGoalDetailButtonTitleNext,
                    challengesSportGoalDetailWarningText = configDetail.challengesSportGoalDetailWarningText,
                    challengesSportGoalDetailFindOutMoreTitle = configDetail.challengesSportGoalDetailFindOutMoreTitle,
                    challengesSportGoalDetailFindOutMoreText = configDetail.challengesSportGoalDetailFindOutMoreText,
                    challengesSportGoalDetailButtonTitleCompleted = configDetail.challengesSportGoalDetailButtonTitleCompleted,
                    challengesSportGoalDetailInfoCardLearnMoreButtonTitle = configDetail.challengesSportGoalDetailInfoCardLearnMoreButtonTitle,
                    challengesSportGoalDetailStatusCardPendingTitle = configDetail.challengesSportGoalDetailStatusCardPendingTitle,
                    challengesSportGoalDetailStatusCardPendingDescription = configDetail.challengesSportGoalDetailStatusCardPendingDescription,
                    challengesSportGoalDetailStatusCardSuccessTitle = configDetail.challengesSportGoalDetailStatusCardSuccessTitle,
                    challengesSportGoalDetailStatusCardSuccessDescription = configDetail.challengesSportGoalDetailStatusCardSuccessDescription,
                    challengesSportGoalDetailStatusCardFailedTitle = configDetail.challengesSportGoalDetailStatusCardFailedTitle,
                    challengesSportGoalDetailStatusCardFailedDescription = configDetail.challengesSportGoalDetailStatusCardFailedDescription,
                    challengesSportGoalDetailStatusCardButtonTitle = configDetail.challengesSportGoalDetailStatusCardButtonTitle,
                    challengesSportGoalDetailResetButtonTitle = configDetail.challengesSportGoalDetailResetButtonTitle,
                    challengesSportGoalDetailEnrolledGoalTeaserDescription = configDetail.challengesSportGoalDetailEnrolledGoalTeaserDescription,
                    challengesMentalGoalDetailBannerDescription = configDetail.challengesMentalGoalDetailBannerDescription,
                    challengesMentalGoalDetailBannerConnectButtonTitle = configDetail.challengesMentalGoalDetailBannerConnectButtonTitle,
                    challengesMentalGoalDetailBannerCloseButtonTitle = configDetail.challengesMentalGoalDetailBannerCloseButtonTitle,
                    challengesMentalGoalDetailCaption = configDetail.challengesMentalGoalDetailCaption,
                    challengesMentalGoalDetailInitialTeaserTitle = configDetail.challengesMentalGoalDetailInitialTeaserTitle,
                    challengesMentalGoalDetailActiveTeaserTitle = configDetail.challengesMentalGoalDetailActiveTeaserTitle,
                )

            }

        // The printout starts at goalListingTypes. The texts declared before it, from
        // noAchievementsYet through remainingDaysToCompleteSemanticText, do not appear, although
        // the generated equals and hashCode include them.
        override fun toString(): String {
            // Nested values such as inAppReview and inAppFeedback print through their own toString
            // overrides.
            return "GoalDetail(" +
                    "goalListingTypes=$goalListingTypes, " +
                    "challengesSportOverviewBannerDescription1=$challengesSportOverviewBannerDescription1, " +
                    "challengesSportOverviewBannerDescription2=$challengesSportOverviewBannerDescription2, " +
                    "challengesSportOverviewBannerConnectButtonTitle1=$challengesSportOverviewBannerConnectButtonTitle1, " +
                    "challengesSportOverviewBannerConnectButtonTitle2=$challengesSportOverviewBannerConnectButtonTitle2, " +
                    "challengesSportOverviewBannerCloseButtonTitle1=$challengesSportOverviewBannerCloseButtonTitle1, " +
                    "challengesSportOverviewBannerCloseButtonTitle2=$challengesSportOverviewBannerCloseButtonTitle2, " +
                    "challengesSportGoalDetailCaption=$challengesSportGoalDetailCaption, " +
                    "challengesSportGoalDetailInitialTeaserTitle=$challengesSportGoalDetailInitialTeaserTitle, " +
                    "challengesSportGoalDetailActiveTeaserTitle=$challengesSportGoalDetailActiveTeaserTitle, " +
                    "challengesSportGoalDetailButtonTitleNext=$challengesSportGoalDetailButtonTitleNext, " +
                    "challengesSportGoalDetailWarningText=$challengesSportGoalDetailWarningText, " +
                    "challengesSportGoalDetailFindOutMoreTitle=$challengesSportGoalDetailFindOutMoreTitle, " +
                    "challengesSportGoalDetailFindOutMoreText=$challengesSportGoalDetailFindOutMoreText, " +
                    "challengesSportGoalDetailButtonTitleCompleted=$challengesSportGoalDetailButtonTitleCompleted, " +
                    "challengesSportGoalDetailInfoCardLearnMoreButtonTitle=$challengesSportGoalDetailInfoCardLearnMoreButtonTitle, " +
                    "challengesSportGoalDetailStatusCardPendingTitle=$challengesSportGoalDetailStatusCardPendingTitle, " +
                    "challengesSportGoalDetailStatusCardPendingDescription=$challengesSportGoalDetailStatusCardPendingDescription, " +
                    "challengesSportGoalDetailStatusCardSuccessTitle=$challengesSportGoalDetailStatusCardSuccessTitle, " +
                    "challengesSportGoalDetailStatusCardSuccessDescription=$challengesSportGoalDetailStatusCardSuccessDescription, " +
                    "challengesSportGoalDetailStatusCardFailedTitle=$challengesSportGoalDetailStatusCardFailedTitle, " +
                    "challengesSportGoalDetailStatusCardFailedDescription=$challengesSportGoalDetailStatusCardFailedDescription, " +
                    "challengesSportGoalDetailStatusCardButtonTitle=$challengesSportGoalDetailStatusCardButtonTitle, " +
                    "challengesSportGoalDetailResetButtonTitle=$challengesSportGoalDetailResetButtonTitle, " +
                    "challengesSportGoalDetailEnrolledGoalTeaserDescription=$challengesSportGoalDetailEnrolledGoalTeaserDescription, " +
                    "challengesMentalGoalDetailBannerDescription=$challengesMentalGoalDetailBannerDescription, " +
                    "challengesMentalGoalDetailBannerConnectButtonTitle=$challengesMentalGoalDetailBannerConnectButtonTitle, " +
                    "challengesMentalGoalDetailBannerCloseButtonTitle=$challengesMentalGoalDetailBannerCloseButtonTitle, " +
                    "challengesMentalGoalDetailCaption=$challengesMentalGoalDetailCaption, " +
                    "challengesMentalGoalDetailInitialTeaserTitle=$challengesMentalGoalDetailInitialTeaserTitle, " +
                    "challengesMentalGoalDetailActiveTeaserTitle=$challengesMentalGoalDetailActiveTeaserTitle, " +
                    "challengesMentalGoalDetailButtonTitleNext=$challengesMentalGoalDetailButtonTitleNext, " +
                    "challengesMentalGoalDetailWarningText=$challengesMentalGoalDetailWarningText, " +
                    "challengesMentalGoalDetailFindOutMoreTitle=$challengesMentalGoalDetailFindOutMoreTitle, " +
                    "challengesMentalGoalDetailFindOutMoreText=$challengesMentalGoalDetailFindOutMoreText, " +
                    "challengesMentalGoalDetailButtonTitleCompleted=$challengesMentalGoalDetailButtonTitleCompleted, " +
                    "challengesMentalGoalDetailInfoCardLearnMoreButtonTitle=$challengesMentalGoalDetailInfoCardLearnMoreButtonTitle, " +
                    "challengesMentalGoalDetailStatusCardPendingTitle=$challengesMentalGoalDetailStatusCardPendingTitle, " +
                    "challengesMentalGoalDetailStatusCardPendingDescription=$challengesMentalGoalDetailStatusCardPendingDescription, " +
                    "challengesMentalGoalDetailStatusCardSuccessTitle=$challengesMentalGoalDetailStatusCardSuccessTitle, " +
                    "challengesMentalGoalDetailStatusCardSuccessDescription=$challengesMentalGoalDetailStatusCardSuccessDescription, " +
                    "challengesMentalGoalDetailStatusCardFailedTitle=$challengesMentalGoalDetailStatusCardFailedTitle, " +
                    "challengesMentalGoalDetailStatusCardFailedDescription=$challengesMentalGoalDetailStatusCardFailedDescription, " +
                    "challengesMentalGoalDetailStatusCardButtonTitle=$challengesMentalGoalDetailStatusCardButtonTitle, " +
                    "challengesMentalGoalDetailResetButtonTitle=$challengesMentalGoalDetailResetButtonTitle, " +
                    "challengesMentalGoalDetailGoalResetDialogTitle=$challengesMentalGoalDetailGoalResetDialogTitle, " +
                    "challengesMentalGoalDetailGoalResetDialogDescription=$challengesMentalGoalDetailGoalResetDialogDescription, " +
                    "challengesMentalGoalDetailGoalResetDialogPrimaryTitle=$challengesMentalGoalDetailGoalResetDialogPrimaryTitle, " +
                    "challengesMentalGoalDetailGoalResetDialogSecondaryTitle=$challengesMentalGoalDetailGoalResetDialogSecondaryTitle, " +
                    "challengesMentalGoalDetailEnrolledGoalTeaserDescription=$challengesMentalGoalDetailEnrolledGoalTeaserDescription, " +
                    "challengesSportGoalDetailGoalResetDialogTitle=$challengesSportGoalDetailGoalResetDialogTitle, " +
                    "challengesSportGoalDetailGoalResetDialogDescription=$challengesSportGoalDetailGoalResetDialogDescription, " +
                    "challengesSportGoalDetailGoalResetDialogPrimaryTitle=$challengesSportGoalDetailGoalResetDialogPrimaryTitle, " +
                    "challengesSportGoalDetailGoalResetDialogSecondaryTitle=$challengesSportGoalDetailGoalResetDialogSecondaryTitle, " +
                    "challengesSportGoalDetailBonusEnrollCheckDialogTitle=$challengesSportGoalDetailBonusEnrollCheckDialogTitle, " +
                    "challengesSportGoalDetailBonusEnrollCheckDialogDescription=$challengesSportGoalDetailBonusEnrollCheckDialogDescription, " +
                    "challengesSportGoalDetailBonusEnrollCheckDialogPrimaryTitle=$challengesSportGoalDetailBonusEnrollCheckDialogPrimaryTitle, " +
                    "challengesSportGoalDetailBonusEnrollCheckDialogSecondaryTitle=$challengesSportGoalDetailBonusEnrollCheckDialogSecondaryTitle, " +
                    "challengesSportUserLevelLow=$challengesSportUserLevelLow, " +
                    "challengesSportUserLevelMedium=$challengesSportUserLevelMedium, " +
                    "challengesSportUserLevelHigh=$challengesSportUserLevelHigh, " +
                    "challengesGoalDetailRemainingDaysText=$challengesGoalDetailRemainingDaysText, " +
                    "challengesGoalDetailExpirationDateText=$challengesGoalDetailExpirationDateText, " +
                    "challengesGoalDetailExpirationWarningText=$challengesGoalDetailExpirationWarningText, " +
                    "healthGoalCooperationWith=$healthGoalCooperationWith, " +
                    "inAppReview=$inAppReview, " +
                    "challengesStartGoalWithoutAssessmentButtonTitle=$challengesStartGoalWithoutAssessmentButtonTitle, " +
                    "goalInfoCardDetails=$goalInfoCardDetails, " +
                    "challengesGoalDetailCompletedOn=$challengesGoalDetailCompletedOn, " +
                    "challengesGoalDetailEndedOn=$challengesGoalDetailEndedOn, " +
                    "pushNotificationConsentDialog=$pushNotificationConsentDialog, " +
                    "inAppFeedback=$inAppFeedback" +
                    ")"
        }

        // The second type uses the mental texts, the first and third use the sport texts.
        val caption: String
            get() = when (goalListingTypes.ordinal) {
                // Switches on the ordinal, so the enum's declaration order decides which type gets
                // which caption. While the enum keeps three constants, the else branch cannot be
                // reached.
                0 -> challengesSportGoalDetailCaption
                // Ordinal 1 reads the mental caption.
                1 -> challengesMentalGoalDetailCaption
                // Ordinal 2 reads the sport caption, the same one as ordinal 0.
                2 -> challengesSportGoalDetailCaption
                else -> throw NoWhenBranchMatchedException()
            }

        val initialTeaserTitle: String
            get() = when (goalListingTypes.ordinal) {
                // Initial teaser title, with the same ordinal split as caption.
                0 -> challengesSportGoalDetailInitialTeaserTitle
                // Ordinal 1 reads the mental initial teaser title.
                1 -> challengesMentalGoalDetailInitialTeaserTitle
                2 -> challengesSportGoalDetailInitialTeaserTitle
                else -> throw NoWhenBranchMatchedException()
            }

        val findOutMoreTitle: String
            get() = when (goalListingTypes.ordinal) {
                // Find-out-more title by ordinal; ordinals 0 and 2 share the sport field.
                0 -> challengesSportGoalDetailFindOutMoreTitle
                1 -> challengesMentalGoalDetailFindOutMoreTitle
                2 -> challengesSportGoalDetailFindOutMoreTitle
                else -> throw NoWhenBranchMatchedException()
            }

        val findOutMoreText: String
            get() = when (goalListingTypes.ordinal) {
                // Find-out-more text by ordinal.
                0 -> challengesSportGoalDetailFindOutMoreText
                // Ordinal 1 reads the mental text.
                1 -> challengesMentalGoalDetailFindOutMoreText
                2 -> challengesSportGoalDetailFindOutMoreText
                else -> throw NoWhenBranchMatchedException()
            }

        val infoCardLearnMoreButtonTitle: String
            get() = when (goalListingTypes.ordinal) {
                // Info card learn-more title by ordinal.
                0 -> challengesSportGoalDetailInfoCardLearnMoreButtonTitle
                1 -> challengesMentalGoalDetailInfoCardLearnMoreButtonTitle
                2 -> challengesSportGoalDetailInfoCardLearnMoreButtonTitle
                else -> throw NoWhenBranchMatchedException()
            }

        val resetButtonTitle: String
            get() = when (goalListingTypes.ordinal) {
                // Reset button title by ordinal; ordinals 0 and 2 share the sport title.
                0 -> challengesSportGoalDetailResetButtonTitle
                // Ordinal 1 reads the mental reset title.
                1 -> challengesMentalGoalDetailResetButtonTitle
                2 -> challengesSportGoalDetailResetButtonTitle
                else -> throw NoWhenBranchMatchedException()
            }
    }

    // Exercise detail texts. title, whatYouAchieved and aboutTheExercise are required, and every
    // other field is nullable with a null default, so those can be left out when the class is
    // built in code.
    data class ExerciseDetails(
        @SerializedName("title")
        val title: String,
        @SerializedName("whatYouAchieved")
        val whatYouAchieved: WhatYouAchieved,
        @SerializedName("aboutTheExercise")
        val aboutTheExercise: AboutTheExercise,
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
        val txtErrorNoPdfSupportingAppFound: String? = null,
    )

    // Section title and footer text, both required.
    data class WhatYouAchieved(
        @SerializedName("sectionTitle")
        val sectionTitle: String,
        @SerializedName("footerText")
        val footerText: String,
    )

    // Section title plus a list of tabs whose titles are DynamicTitle values.
    data class AboutTheExercise(
        @SerializedName("sectionTitle")
        val sectionTitle: String,
        @SerializedName("tabs")
        val tabs: List<DynamicTitleContentTabs>,
    )

    // A tab whose title is a DynamicTitle rather than a plain String, paired with its content.
    data class DynamicTitleContentTabs(
        @SerializedName("dynamicTitle")
        val dynamicTitle: DynamicTitle,
        @SerializedName("content")
        val content: String,
    )

    // A list of substrings together with a required fallbackTitle; both are non-null.
    data class DynamicTitle(
        @SerializedName("substringBasedOnGoalProgress")
        val substringBasedOnGoalProgress: List<String>,
        @SerializedName("fallbackTitle")
        val fallbackTitle: String,
    )

    // @Keep keeps this class from being removed when the app is minified. Every field defaults to
    // "", so the class can be built without arguments.
    @Keep
    data class BonusAppNavigationButton(
        @SerializedName("link")
        val link: String = "",
        @SerializedName("title")
        val title: String = "",
        @SerializedName("androidPackageId")
        val androidPackageId: String = "",
        @SerializedName("bonusAppOpenAlertOkButtonTitle")
        val bonusAppOpenAlertOkButtonTitle: String = "",
        @SerializedName("bonusAppOpenAlertCancelButtonTitle")
        val bonusAppOpenAlertCancelButtonTitle: String = "",
        @SerializedName("bonusAppOpenAlertTitle")
        val bonusAppOpenAlertTitle: String = "",
        @SerializedName("bonusAppOpenAlertMessage")
        val bonusAppOpenAlertMessage: String = "",
    )

    // The three fields are private, and the class has no accessors of its own.
    data class AboutBonusAppButton(
        @SerializedName("buttonTitle") private val buttonTitle: String,
        @SerializedName("bonusProgramInformationPageTitle")
        private val bonusProgramInformationPageTitle: String,
        @SerializedName("bonusProgramInformationPageDescription")
        private val bonusProgramInformationPageDescription: String,
    )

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

    // @Keep keeps this class through minification. The nested types are written fully qualified.
    // aboutBonusAppButton is bound to the key aboutBonuAppButton as written in the annotation.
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
        val aboutBonusAppButton: GoalListingTextConfig.AboutBonusAppButton,
    )

    // Every field is a nullable String that defaults to "", so Dialog() is a valid value and
    // PushNotificationConsentDialog uses it as its default. The keys title and description map to
    // the properties dialogTitle and dialogDescription.
    data class Dialog(
        @SerializedName("title")
        val dialogTitle: String? = "",
        @SerializedName("description")
        val dialogDescription: String? = "",
        @SerializedName("skipButtonTitle")
        val skipButtonTitle: String? = "",
        @SerializedName("activateButtonTitle")
        val activateButtonTitle: String? = "",
        @SerializedName("dontAskAgainButtonTitle")
        val dontAskAgainButtonTitle: String? = "",
        @SerializedName("openSettingsButtonTitle")
        val openSettingsButtonTitle: String? = "",
    )

    // @Keep keeps this class through minification. Every field defaults to "".
    @Keep
    data class EnrollInformationBox(
        @SerializedName("bonusAppButtonTitle")
        val bonusAppButtonTitle: String = "",
        @SerializedName("bonusAppLink")
        val bonusAppLink: String = "",
        @SerializedName("message")
        val message: String = "",
        @SerializedName("androidStoreLink")
        val androidStoreLink: String = "",
        @SerializedName("bonusAppOpenAlertOkButtonTitle")
        val bonusAppOpenAlertOkButtonTitle: String = "",
        @SerializedName("bonusAppOpenAlertCancelButtonTitle")
        val bonusAppOpenAlertCancelButtonTitle: String = "",
        @SerializedName("bonusAppOpenAlertTitle")
        val bonusAppOpenAlertTitle: String = "",
        @SerializedName("bonusAppOpenAlertMessage")
        val bonusAppOpenAlertMessage: String = "",
    )

    // No @SerializedName annotations; every field defaults to "".
    data class FooterLink(
        val title: String = "",
        val informationTitle: String = "",
        val informationDescription: String = "",
    )

    // Nullable texts that default to "". alternateDescription2 is a separate field beside
    // description2.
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

    // A plain class, not a data class, so equals, hashCode and toString below are written by hand
    // over its six private fields. footerLinkTitle is bound to the key footerTitle.
    class Goals(
@SerializedName("challenges")
                private val challenges: List<Challenge>,
                @SerializedName("description")
                private val description: String,
                @SerializedName("footerLink")
                private val footerLink: FooterLink,
                @SerializedName("footerTitle")
                private val footerLinkTitle: String,
                @SerializedName("segmentTitle")
                private val segmentTitle: String,
                @SerializedName("title")
                private val title: String,
    ) {
        override fun equals(other: Any?): Boolean {
            // Identity short-cut.
            if (this === other) return true
            // Rejects null and other classes.
            if (other !is Goals) return false

            // Compares the challenges lists element by element, using the generated equals of the
            // Challenge data class.
            if (challenges != other.challenges) return false
            if (description != other.description) return false
            // footerLink is a data class, so the comparison checks its three texts.
            if (footerLink != other.footerLink) return false
            if (footerLinkTitle != other.footerLinkTitle) return false
            if (segmentTitle != other.segmentTitle) return false
            if (title != other.title) return false

            // Reached only when all six fields match.
            return true
        }

        // Combines the six field hashes with the multiplier 31, in the order equals uses. Int
        // overflow wraps around silently. Example: with field hashes 1, 2, 3, 4, 5 and 6, the
        // result goes 1, 33, 1026, 31810, 986115, 30569571.
        override fun hashCode(): Int {
            // challenges is non-null, so its hash is taken directly.
            var result = challenges.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + footerLink.hashCode()
            result = 31 * result + footerLinkTitle.hashCode()
            result = 31 * result + segmentTitle.hashCode()
            result = 31 * result + title.hashCode()
            return result
        }

        // Prints footerLinkTitle under its property name, not under its key footerTitle.
        override fun toString(): String {
            return "Goals(challenges=$challenges, description=$description, footerLink=$footerLink, footerLinkTitle=$footerLinkTitle, segmentTitle=$segmentTitle, title=$title)"
        }
    }

    // @Keep keeps this class through minification. Both fields default to "".
    @Keep
    data class ImportantInformationBox(
            @SerializedName("message") val message: String = "",
            @SerializedName("title") val title: String = "",
    )

    // Goal detail in-app feedback, bound to the keys description, feedbackEnabled,
    // feedbackButtonTitle, feedbackLink, remindFeedbackButtonTitle and title. isIafEnabled
    // defaults to false and the texts default to null. equals, hashCode and toString are written
    // by hand.
    class InAppFeedback(
            @SerializedName("description") val iafDialogDescription: String? = null,
            @SerializedName("feedbackEnabled") val isIafEnabled: Boolean? = false,
            @SerializedName("feedbackButtonTitle") val iafDialogButtonGiveFeedbackLabel: String? = null,
            @SerializedName("feedbackLink") val iafLink: String? = null,
            @SerializedName("remindFeedbackButtonTitle") val iafDialogButtonRememberLaterLabel: String? = null,
            @SerializedName("title") val iafDialogTitle: String? = null,
    ) {
        /**
         * Identity short-cut before the field checks.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Rejects null and other classes.
            if (other !is InAppFeedback) return false

            // The six fields are compared in declaration order, null-safely.
            if (iafDialogDescription != other.iafDialogDescription) return false
            if (isIafEnabled != other.isIafEnabled) return false
            if (iafDialogButtonGiveFeedbackLabel != other.iafDialogButtonGiveFeedbackLabel) return false
            if (iafLink != other.iafLink) return false
            if (iafDialogButtonRememberLaterLabel != other.iafDialogButtonRememberLaterLabel) return false
            if (iafDialogTitle != other.iafDialogTitle) return false

            // Reached only when all six match.
            return true
        }

        /**
         * A null field contributes 0. Example: with only iafLink set and hashing to 5, the result
         * is 5 multiplied by 31 twice, 4805.
         */
        override fun hashCode(): Int {
            var result = iafDialogDescription?.hashCode() ?: 0
            result = 31 * result + (isIafEnabled?.hashCode() ?: 0)
            result = 31 * result + (iafDialogButtonGiveFeedbackLabel?.hashCode() ?: 0)
            result = 31 * result + (iafLink?.hashCode() ?: 0)
            result = 31 * result + (iafDialogButtonRememberLaterLabel?.hashCode() ?: 0)
            result = 31 * result + (iafDialogTitle?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints every field, null values included.
         */
        override fun toString(): String {
            return "InAppFeedback(iafDialogDescription=$iafDialogDescription, isIafEnabled=$isIafEnabled, " +
                    "iafDialogButtonGiveFeedbackLabel=$iafDialogButtonGiveFeedbackLabel, " +
                    "iafLink=$iafLink, " +
                    "iafDialogButtonRememberLaterLabel=$iafDialogButtonRememberLaterLabel, " +
                    "iafDialogTitle=$iafDialogTitle)"
        }
    }

    // Two nullable integers whose units the code does not state; both default to 0.
    class InAppReview(
            @SerializedName("presentationDelay") val presentationDelay: Int? = 0,
            @SerializedName("reviewTimeframe") val reviewTimeframe: Int? = 0,
    ) {
        /**
         * Identity short-cut.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InAppReview) return false

            // A null value and 0 are compared as different values here.
            if (presentationDelay != other.presentationDelay) return false
            if (reviewTimeframe != other.reviewTimeframe) return false

            return true
        }

        /**
         * Uses the Int values directly, with null counted as 0. Example: presentationDelay 2 and
         * reviewTimeframe 7 give 2 × 31 + 7 = 69. A null and a 0 hash alike, which the
         * equals/hashCode contract allows.
         */
        override fun hashCode(): Int {
            var result = presentationDelay ?: 0
            result = 31 * result + (reviewTimeframe ?: 0)
            return result
        }

        /**
         * Prints both values, with null shown as null.
         */
        override fun toString(): String {
            return "InAppReview(presentationDelay=$presentationDelay, reviewTimeframe=$reviewTimeframe)"
        }
    }

    // @Keep keeps this class through minification. It holds a link and a title, both defaulting to
    // "".
    @Keep
    data class OnlineMeineAokPortal(
        @SerializedName("link") val link: String = "",
        @SerializedName("title") val title: String = "",
    )

    // Both parts are nullable and default to new instances. Dialog here is the outer
    // GoalListingTextConfig.Dialog, whose empty constructor gives all-"" texts.
    data class PushNotificationConsentDialog(
        @SerializedName("dialog") val dialog: Dialog? = Dialog(),
        @SerializedName("toast") val toast: Toast? = Toast(),
    )

    // Nullable texts that all default to "".
    data class Toast(
        @SerializedName("successMessage") val successMessage: String? = "",
        @SerializedName("failureMessage") val failureMessage: String? = "",
        @SerializedName("okButtonTitle") val okButtonTitle: String? = "",
    )
}
