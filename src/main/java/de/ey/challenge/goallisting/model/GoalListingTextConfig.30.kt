package de.ey.challenge.goallisting.model

import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.opencontract.module.localization.resolveLocalizedString
import kotlinx.serialization.Serializable

class GoalListingTextConfig(
    @SerializedName("difficultyDescription")
    private val difficultyDescription: Map<GoalDifficulty, String>,
    @SerializedName("mapActivitySelectionTitle")
    private val mapActivitySelectionTitle: String,
) {
    @Serializable
    data class Komoot(
        val goalListingType: GoalListingTypes,
        @SerializedName("komootRedeemVoucherIconUrl")
        private val komootRedeemVoucherIconUrl: String? = null,
        @SerializedName("komootRedeemVoucherTitle")
        private val komootRedeemVoucherTitle: String? = null,
        @SerializedName("komootVoucherPendingInfoboxTitle")
        private val komootVoucherPendingInfoboxTitle: String? = null,
        @SerializedName("komootRedeemVoucherButtonTitle")
        private val komootRedeemVoucherButtonTitle: String? = null,
        @SerializedName("komootVoucherPendingInfoboxButtonText")
        private val komootVoucherPendingInfoboxButtonText: String? = null,
        @SerializedName("komootRedeemVoucherDescription")
        private val komootRedeemVoucherDescription: String? = null,
        @SerializedName("komootVoucherPendingInfoboxDescription")
        private val komootVoucherPendingInfoboxDescription: String? = null,
        @SerializedName("komootRedeemVoucherDialogButtonAcceptTitle")
        private val komootRedeemVoucherDialogButtonAcceptTitle: String? = null,
        @SerializedName("komootRedeemVoucherDialogButtonCancelTitle")
        private val komootRedeemVoucherDialogButtonCancelTitle: String? = null,
        @SerializedName("komootRedeemVoucherDialogDescription")
        private val komootRedeemVoucherDialogDescription: String? = null,
        @SerializedName("komootRedeemVoucherDialogTitle")
        private val komootRedeemVoucherDialogTitle: String? = null,
        @SerializedName("komootSearchTracksUrlTemplate")
        private val komootSearchTracksUrlTemplate: String? = null,
        @SerializedName("komootRedeemVoucherUrlTemplate")
        private val komootRedeemVoucherUrlTemplate: String? = null,
        @SerializedName("voucherRedeemInfoboxExpiryText")
        private val voucherRedeemInfoboxExpiryText: String? = null,
    ) {

        /**
         * Returns the voucher pending infobox title depending on the given goal listing type.
         * Returns an empty string if the goal listing type is [GoalListingTypes.LOCAL].
         * If the goal listing type is [GoalListingTypes.NABIS] or [GoalListingTypes.PARTICIPANT], the title is returned from the configuration.
         * If the title is null for a NABIS or PARTICIPANT goal listing type, an empty string is returned.
         */
        fun getVoucherPendingInfoboxTitle(): String {
            // This when has no else branch, so it must cover every GoalListingTypes value. Adding
            // a new value stops every getter in this class from compiling until each one decides
            // what the new type shows. The other getters keep the same branch layout.
            return when (goalListingType) {
                // LOCAL always yields an empty string, even when a value is configured. A caller
                // therefore cannot tell LOCAL apart from a missing entry; both produce "".
                GoalListingTypes.LOCAL -> ""
                // The safe call skips resolveLocalizedString when the value is null, so the elvis
                // operator returns "" without resolving anything. A configured empty string is
                // still passed to resolveLocalizedString.
                GoalListingTypes.NABIS, GoalListingTypes.PARTICIPANT -> komootVoucherPendingInfoboxTitle?.resolveLocalizedString() ?: ""
            }
        }

        /**
         * Returns the redeem voucher title depending on the given goal listing type.
         * Returns an empty string if the goal listing type is [GoalListingTypes.LOCAL].
         * If the goal listing type is [GoalListingTypes.NABIS] or [GoalListingTypes.PARTICIPANT], the title is returned from the configuration.
         * If the title is null for a NABIS or PARTICIPANT goal listing type, an empty string is returned.
         */
        fun getRedeemVoucherTitle(): String {
            return when (goalListingType) {
                GoalListingTypes.LOCAL -> ""
                GoalListingTypes.NABIS, GoalListingTypes.PARTICIPANT -> komootRedeemVoucherTitle?.resolveLocalizedString() ?: ""
            }
        }

        /**
         * Returns the redeem voucher button title depending on the given goal listing type.
         * Returns an empty string if the goal listing type is [GoalListingTypes.LOCAL].
         * If the goal listing type is [GoalListingTypes.NABIS] or [GoalListingTypes.PARTICIPANT], the title is returned from the configuration.
         * If the title is null for a NABIS or PARTICIPANT goal listing type, an empty string is returned.
         */
        fun getRedeemVoucherButtonTitle(): String {
            return when (goalListingType) {
                GoalListingTypes.LOCAL -> ""
                GoalListingTypes.NABIS, GoalListingTypes.PARTICIPANT -> komootRedeemVoucherButtonTitle?.resolveLocalizedString() ?: ""
            }
        }

        /**
         * Returns the voucher pending infobox button text depending on the given goal listing type.
         * Returns an empty string if the goal listing type is [GoalListingTypes.LOCAL].
         * If the goal listing type is [GoalListingTypes.NABIS] or [GoalListingTypes.PARTICIPANT], the text is returned from the configuration.
         * If the text is null for a NABIS or PARTICIPANT goal listing type, an empty string is returned.
         */
        fun getVoucherPendingInfoboxButtonText(): String {
            return when (goalListingType) {
                GoalListingTypes.LOCAL -> ""
                GoalListingTypes.NABIS, GoalListingTypes.PARTICIPANT -> komootVoucherPendingInfoboxButtonText?.resolveLocalizedString() ?: ""
            }
        }

        /**
         * Returns the voucher pending infobox description depending on the given goal listing type.
         * Returns an empty string if the goal listing type is [GoalListingTypes.LOCAL].
         * If the goal listing type is [GoalListingTypes.NABIS] or [GoalListingTypes.PARTICIPANT],
         * the description is returned from the configuration.
         * If the description is null for a NABIS or PARTICIPANT goal listing type, an empty string is returned.
         */
        fun getVoucherPendingInfoboxDescription(): String {
            return when (goalListingType) {
                GoalListingTypes.LOCAL -> ""
                GoalListingTypes.NABIS, GoalListingTypes.PARTICIPANT -> komootVoucherPendingInfoboxDescription?.resolveLocalizedString() ?: ""
            }
        }

        /**
         * Returns the redeem voucher description depending on the given goal listing type.
         * Returns an empty string if the goal listing type is [GoalListingTypes.LOCAL].
         * If the goal listing type is [GoalListingTypes.NABIS] or [GoalListingTypes.PARTICIPANT],
         * the description is returned from the configuration.
         * If the description is null for a NABIS or PARTICIPANT goal listing type, an empty string is returned.
         */
        fun getRedeemVoucherDescription(): String {
            return when (goalListingType) {
                GoalListingTypes.LOCAL -> ""
                GoalListingTypes.NABIS, GoalListingTypes.PARTICIPANT -> komootRedeemVoucherDescription?.resolveLocalizedString() ?: ""
            }
        }

        /**
         * Returns the redeem voucher icon URL.
         * When the goal listing type is LOCAL, an empty string is returned.
         * Otherwise, the icon URL is returned. If the URL is null, an empty String is returned.
         */
        fun getRedeemVoucherIconUrl(): String {
            return when (goalListingType) {
                GoalListingTypes.LOCAL -> ""
                // The icon URL goes through resolveLocalizedString just like the text values, so
                // the configured value is resolved before it is returned.
                GoalListingTypes.NABIS, GoalListingTypes.PARTICIPANT -> komootRedeemVoucherIconUrl?.resolveLocalizedString() ?: ""
            }
        }

        /**
         * Returns the voucher redeem infobox expiration text.
         * When the goal listing type is NABIS or PARTICIPANT, a string from the configuration is returned.
         * If the String is null, an empty String is returned.
         * @return The voucher redeem infobox expiration text or an empty String.
         */
        fun getVoucherRedeemInfoboxExpiryText(): String {
            // The branch order here is reversed compared with the other getters. This has no
            // effect, because when picks the branch that matches goalListingType no matter the
            // order.
            return when (goalListingType) {
                // Unlike the other getters, this value is returned exactly as configured. It does
                // not pass through resolveLocalizedString. A null value becomes "".
                GoalListingTypes.NABIS, GoalListingTypes.PARTICIPANT -> voucherRedeemInfoboxExpiryText ?: ""
                GoalListingTypes.LOCAL -> ""
            }
        }

        /**
         * Returns the redeem voucher title for a redeem voucher dialog depending on the given goal listing type.
         * Returns an empty string if the goal listing type is [GoalListingTypes.LOCAL].
         * If the goal listing type is [GoalListingTypes.NABIS] or [GoalListingTypes.PARTICIPANT], the title is returned from the configuration.
         * If the title is null for a NABIS or PARTICIPANT goal listing type, an empty string is returned.
         */
        fun getRedeemVoucherDialogTitle(): String {
            return when (goalListingType) {
                GoalListingTypes.LOCAL -> ""
                GoalListingTypes.NABIS, GoalListingTypes.PARTICIPANT -> komootRedeemVoucherDialogTitle?.resolveLocalizedString() ?: ""
            }
        }

        /**
         * Returns the Komoot redeem voucher dialog button accept title for a redeem voucher dialog depending on the
         * given goal listing type.
         * Returns an empty string if the goal listing type is [GoalListingTypes.LOCAL].
         * If the goal listing type is [GoalListingTypes.NABIS] or [GoalListingTypes.PARTICIPANT], the title is returned
         * from the configuration.
         * If the title is null for a NABIS or PARTICIPANT goal listing type, an empty string is returned.
         */
        fun getRedeemVoucherDialogButtonAcceptTitle(): String {
            return when (goalListingType) {
                GoalListingTypes.LOCAL -> ""
                GoalListingTypes.NABIS, GoalListingTypes.PARTICIPANT -> komootRedeemVoucherDialogButtonAcceptTitle?.resolveLocalizedString() ?: ""
            }
        }

        /**
         * Returns the Komoot redeem voucher dialog button cancel title for a redeem voucher dialog depending on the
         * given goal listing type.
         * Returns an empty string if the goal listing type is [GoalListingTypes.LOCAL].
         * If the goal listing type is [GoalListingTypes.NABIS] or [GoalListingTypes.PARTICIPANT], the title is returned
         * from the configuration.
         * If the title is null for a NABIS or PARTICIPANT goal listing type, an empty string is returned.
         */
        fun getRedeemVoucherDialogButtonCancelTitle(): String {
            return when (goalListingType) {
                GoalListingTypes.LOCAL -> ""
                GoalListingTypes.NABIS, GoalListingTypes.PARTICIPANT -> komootRedeemVoucherDialogButtonCancelTitle?.resolveLocalizedString() ?: ""
            }
        }

        /**
         * Returns the Komoot redeem voucher dialog description for a redeem voucher dialog depending on the
         * given goal listing type.
         * Returns an empty string if the goal listing type is [GoalListingTypes.LOCAL].
         * If the goal listing type is [GoalListingTypes.NABIS] or [GoalListingTypes.PARTICIPANT], the description is returned
         * from the configuration.
         * If the description is null for a NABIS or PARTICIPANT goal listing type, an empty string is returned.
         */
        fun getRedeemVoucherDialogDescription(): String {
            return when (goalListingType) {
                GoalListingTypes.LOCAL -> ""
                GoalListingTypes.NABIS, GoalListingTypes.PARTICIPANT -> komootRedeemVoucherDialogDescription?.resolveLocalizedString() ?: ""
            }
        }
    }
}
