package de.ey.challenge.goallisting.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.opencontract.module.localization.resolveLocalizedString
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class GoalListingTextConfig(@SerializedName("komoot") val komoot: Komoot) {
    /**
     * goalListingTypes has no default, so kotlinx decoding fails when that key is absent. Every
     * other field is optional.
     */
    @Serializable
    data class Komoot(
        @SerialName("goalListingTypes") val goalListingTypes: GoalListingTypes,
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
    ) {
        // The listing type with ordinal 1 has no Komoot links.
        fun getKomootSearchTracksUrl(): String {
            // Branches on the ordinal, not the constant, so reordering the GoalListingTypes
            // constants changes which type gets links. The else branch is reached only if the enum
            // grows past three constants.
            return when (goalListingTypes.ordinal) {
                1 -> ""
                0, 2 -> {
                    // A missing template gives "", the same as ordinal 1, so callers cannot tell
                    // an unconfigured URL from a type without links.
                    if (komootSearchTracksUrlTemplate != null) resolveLocalizedString(
                            komootSearchTracksUrlTemplate, null, null
                        )
                    else ""
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Same rules as getKomootSearchTracksUrl: ordinal 1 or a null template yields "".
        fun getKomootRedeemVoucherUrl(): String {
            return when (goalListingTypes.ordinal) {
                1 -> ""
                0, 2 -> {
                    if (komootRedeemVoucherUrlTemplate != null) resolveLocalizedString(
                        komootRedeemVoucherUrlTemplate, null, null
                    )
                    else ""
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    @Keep
    data class OnlineMeineAokPortal(
        @SerializedName("link") val link: String = "",
        @SerializedName("title") val title: String = ""
    )

    /**
     * The defaults apply only when Kotlin constructs the object. An explicit JSON null still
     * stores null, so readers must null-check.
     */
    data class PushNotificationConsentDialog(
        @SerializedName("dialog") val dialog: Dialog? = Dialog(),
        @SerializedName("toast") val toast: Toast? = Toast()
    )

    data class Toast(
        @SerializedName("successMessage") val successMessage: String? = "",
        @SerializedName("failureMessage") val failureMessage: String? = "",
        @SerializedName("okButtonTitle") val okButtonTitle: String? = ""
    )

}
