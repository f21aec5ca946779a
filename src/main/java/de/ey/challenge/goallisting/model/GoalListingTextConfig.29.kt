/*
 * Holds the text configuration for the goal listing screens, read from JSON through Gson's
 * @SerializedName keys. An outer holder takes lists of actions, documents and eligibility checks,
 * many single strings, and one instance each of the nested types Goals, ImportantInformationBox,
 * InAppFeedback, InAppReview and Komoot. Goals, InAppFeedback and InAppReview write their own
 * equals, hashCode and toString over every constructor field, so two instances with the same
 * values compare and hash equal; ImportantInformationBox gets the same from being a data class.
 * Komoot is also marked for kotlinx serialization.
 */
package de.ey.challenge.goallisting.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes
import kotlinx.serialization.Serializable

/**
 * Every constructor property except generalPermissionsDescription is private and no getters are
 * shown, so outside code can read only that one. It is filled from the JSON key
 * notificationDisabledDescription, not from its own name; unannotated properties use Gson's
 * default naming, which takes the field name as the key.
 */
class GoalListingTextConfig(
    private val actions: List<ActionType>,
    private val acceptedDocuments: List<AcceptedDocument>,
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
    private val eligibilityChecks: List<EligibilityCheck>,
    private val footerDescription: String,
    private val footerTitle: String,
    private val goals: Goals,
    private val importantInformationBox: ImportantInformationBox,
    private val inAppFeedback: InAppFeedback,
    private val inAppReview: InAppReview,
    private val komoot: Komoot,
    private val locationBackgroundPermissionDeclineButtonTitle: String,
    private val locationBackgroundPermissionDescription: String,
    private val locationBackgroundPermissionRetryButtonTitle: String,
    private val locationBackgroundPermissionTitle: String,
    private val locationPermissionRationaleDescription: String,
    private val locationPermissionRationaleTitle: String,
    @SerializedName("notificationDisabledDescription") val generalPermissionsDescription: String,
    private val notificationDisabledSettingsItemTitle: String,
)

{
    // The JSON key footerTitle fills footerLinkTitle here, so renaming either side breaks the
    // mapping. The outer class also has a footerTitle, which is a separate value from this one.
    class Goals(@SerializedName("challenges")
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
                private val title: String)
    {
        /**
         * List equality is element by element in order, so the result also depends on how
         * Challenge and FooterLink define equals. The same challenges in a different order compare
         * unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Goals) return false

            if (challenges != other.challenges) return false
            if (description != other.description) return false
            if (footerLink != other.footerLink) return false
            if (footerLinkTitle != other.footerLinkTitle) return false
            if (segmentTitle != other.segmentTitle) return false
            if (title != other.title) return false

            return true
        }

        /**
         * Hashes the same six fields that equals compares, in the same order, which keeps equal
         * objects on equal hashes. Each step is result = 31 * result + next hash, and Int overflow
         * wraps silently.
         */
        override fun hashCode(): Int {
            var result = challenges.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + footerLink.hashCode()
            result = 31 * result + footerLinkTitle.hashCode()
            result = 31 * result + segmentTitle.hashCode()
            result = 31 * result + title.hashCode()
            return result
        }

        /**
         * Lists and nested objects print through their own toString, so the output is only as
         * detailed as Challenge and FooterLink make it.
         */
        override fun toString(): String {
            return "Goals(challenges=$challenges, description=$description, footerLink=$footerLink, footerLinkTitle=$footerLinkTitle, segmentTitle=$segmentTitle, title=$title)"
        }
    }



    // @Keep stops code shrinking from removing this class or its members. Both fields default to
    // an empty string rather than null, and the data class generates equals, hashCode and toString
    // from both.
    @Keep
    data class ImportantInformationBox(
            @SerializedName("message") val message: String = "",
            @SerializedName("title") val title: String = ""
    )

    // Every field is nullable, including the flag isIafEnabled, whose default is false. Readers
    // must treat null and false as separate values because equals tells them apart.
    class InAppFeedback(
            @SerializedName("description") val iafDialogDescription: String? = null,
            @SerializedName("feedbackEnabled") val isIafEnabled: Boolean? = false,
            @SerializedName("feedbackButtonTitle") val iafDialogButtonGiveFeedbackLabel: String? = null,
            @SerializedName("feedbackLink") val iafLink: String? = null,
            @SerializedName("remindFeedbackButtonTitle") val iafDialogButtonRememberLaterLabel: String? = null,
            @SerializedName("title") val iafDialogTitle: String? = null
    ) {
        /**
         * == on nullable values is null-safe here: two nulls are equal, and null never equals a
         * non-null value.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InAppFeedback) return false

            if (iafDialogDescription != other.iafDialogDescription) return false
            if (isIafEnabled != other.isIafEnabled) return false
            if (iafDialogButtonGiveFeedbackLabel != other.iafDialogButtonGiveFeedbackLabel) return false
            if (iafLink != other.iafLink) return false
            if (iafDialogButtonRememberLaterLabel != other.iafDialogButtonRememberLaterLabel) return false
            if (iafDialogTitle != other.iafDialogTitle) return false

            return true
        }

        /**
         * A null field adds 0 to the hash. With every field null the result is 0. With only
         * isIafEnabled = true, true hashes to 1231 on the JVM, so after the second step the result
         * is 1231. The four later steps multiply it by 31 each time, giving 1231 * 923521 =
         * 1136854351, which still fits in an Int.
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
         * The text is joined with + across lines. Null fields print as the word null.
         */
        override fun toString(): String {
            return "InAppFeedback(iafDialogDescription=$iafDialogDescription, isIafEnabled=$isIafEnabled, " +
                    "iafDialogButtonGiveFeedbackLabel=$iafDialogButtonGiveFeedbackLabel, " +
                    "iafLink=$iafLink, " +
                    "iafDialogButtonRememberLaterLabel=$iafDialogButtonRememberLaterLabel, " +
                    "iafDialogTitle=$iafDialogTitle)"
        }
    }

    // Both values are nullable Ints with a default of 0. Their units are not set here.
    class InAppReview(
            @SerializedName("presentationDelay") val presentationDelay: Int? = 0,
            @SerializedName("reviewTimeframe") val reviewTimeframe: Int? = 0
    ) {
        /**
         * A null field and a field holding 0 compare unequal, even though hashCode treats them
         * alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InAppReview) return false

            if (presentationDelay != other.presentationDelay) return false
            if (reviewTimeframe != other.reviewTimeframe) return false

            return true
        }

        /**
         * An Int hashes to its own value and null maps to 0. For presentationDelay = 2 and
         * reviewTimeframe = 5 the result is 31 * 2 + 5 = 67. A null field and a 0 field give the
         * same hash, which is allowed because equal hashes do not require equal objects.
         */
        override fun hashCode(): Int {
            var result = presentationDelay ?: 0
            result = 31 * result + (reviewTimeframe ?: 0)
            return result
        }

        /**
         * Prints the raw nullable values, so null appears as the word null instead of the default
         * 0.
         */
        override fun toString(): String {
            return "InAppReview(presentationDelay=$presentationDelay, reviewTimeframe=$reviewTimeframe)"
        }
    }


    /**
     * Class holding text resources for komoot.
     *
     * @param goalListingTypes The type of the goal listing screen.
     * @param komootRedeemVoucherIconUrl The redeem voucher icon url.
     * @param komootRedeemVoucherTitle The redeem voucher title.
     * @param komootVoucherPendingInfoboxTitle The voucher pending info box title.
     * @param komootRedeemVoucherButtonTitle The redeem voucher button title.
     * @param komootVoucherPendingInfoboxButtonText The voucher pending info box button text.
     * @param komootRedeemVoucherDescription The redeem voucher description.
     * @param komootVoucherPendingInfoboxDescription The voucher pending info box description.
     * @param komootRedeemVoucherDialogButtonAcceptTitle The redeem voucher dialog accept button title.
     * @param komootRedeemVoucherDialogButtonCancelTitle The redeem voucher dialog cancel button title.
     * @param komootRedeemVoucherDialogDescription The redeem voucher dialog description.
     * @param komootRedeemVoucherDialogTitle The redeem voucher dialog title.
     * @param komootSearchTracksUrlTemplate The url template for searching komoot tracks.
     * @param komootRedeemVoucherUrlTemplate The url template for redeeming the komoot voucher.
     * @param voucherRedeemInfoboxExpiryText The voucher redeem infobox expiry text.
     */
    @Serializable
    class Komoot(
        val goalListingTypes: GoalListingTypes,
        @SerializedName("komootRedeemVoucherIconUrl") private val komootRedeemVoucherIconUrl: String? = null,
        @SerializedName("komootRedeemVoucherTitle") private val komootRedeemVoucherTitle: String? = null,
        @SerializedName("komootVoucherPendingInfoboxTitle") private val komootVoucherPendingInfoboxTitle: String? = null,
        @SerializedName("komootRedeemVoucherButtonTitle") private val komootRedeemVoucherButtonTitle: String? = null,
        @SerializedName("komootVoucherPendingInfoboxButtonText") private val komootVoucherPendingInfoboxButtonText: String? = null,
        @SerializedName("komootRedeemVoucherDescription") private val komootRedeemVoucherDescription: String? = null,
        @SerializedName("komootVoucherPendingInfoboxDescription") private val komootVoucherPendingInfoboxDescription: String? = null,
        @SerializedName("komootRedeemVoucherDialogButtonAcceptTitle") private val komootRedeemVoucherDialogButtonAcceptTitle: String? = null,
        @SerializedName("komootRedeemVoucherDialogButtonCancelTitle") private val komootRedeemVoucherDialogButtonCancelTitle: String? = null,
        @SerializedName("komootRedeemVoucherDialogDescription") private val komootRedeemVoucherDialogDescription: String? = null,
        @SerializedName("komootRedeemVoucherDialogTitle") private val komootRedeemVoucherDialogTitle: String? = null,
        @SerializedName("komootSearchTracksUrlTemplate") private val komootSearchTracksUrlTemplate: String? = null,
        @SerializedName("komootRedeemVoucherUrlTemplate") private val komootRedeemVoucherUrlTemplate: String? = null,
        @SerializedName("voucherRedeemInfoboxExpiryText") private val voucherRedeemInfoboxExpiryText: String? = null
    )


}
