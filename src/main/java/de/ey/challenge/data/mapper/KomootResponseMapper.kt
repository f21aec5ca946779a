/*
 * Derives a voucher status and three display texts from a voucher response that may be null. Every
 * function checks in the same order: a pending redemption first, then availability. Status and
 * subtitle then also check for a positive days-until-expiry count. A null voucher gives
 * NOT_AVAILABLE and empty texts, and the texts come from the getters of the voucher text config.
 */
package de.ey.challenge.data.mapper

import de.ey.challenge.data.model.response.KomootVoucher
import de.ey.challenge.goallisting.model.GoalListingTextConfig
import de.ey.opencontract.module.localization.localizeText

/**
 * Null flags count as false. Example: pending true with available true gives PENDING, because
 * pending is checked first. A voucher that is neither pending nor available, with daysUntilExpiry
 * null or 0, gives NOT_AVAILABLE.
 */
fun KomootVoucher?.toVoucherStatus(): KomootVoucherStatus {
    return if (this == null){
        KomootVoucherStatus.NOT_AVAILABLE
    } else if (this.isRedemptionPending == true) {
        KomootVoucherStatus.PENDING
    } else if (this.isAvailable == true) {
        KomootVoucherStatus.AVAILABLE
    } else if ((this.daysUntilExpiry ?: 0) > 0) {
        KomootVoucherStatus.ACTIVE
    } else {
        KomootVoucherStatus.NOT_AVAILABLE
    }
}

/**
 * Only pending and available vouchers get a title. An ACTIVE voucher with days left gets "", and
 * toVoucherDescription does the same.
 */
fun KomootVoucher?.toVoucherTitle(
    pluginConfigKomootVoucher: GoalListingTextConfig.Komoot
): String {
    var title = ""
    this?.let {
        if(this.isRedemptionPending == true) {
            title = pluginConfigKomootVoucher.getVoucherPendingInfoboxTitle()
        } else if (this.isAvailable == true){
            title = pluginConfigKomootVoucher.getRedeemVoucherTitle()
        }
    }
    return title
}

fun KomootVoucher?.toVoucherDescription(
    pluginConfigKomootVoucher: GoalListingTextConfig.Komoot
): String {
    var description = ""
    this?.let {
        if(this.isRedemptionPending == true) {
            description = pluginConfigKomootVoucher.getVoucherPendingInfoboxButtonText()
        } else if (this.isAvailable == true){
            description = pluginConfigKomootVoucher.getRedeemVoucherButtonTitle()
        }
    }
    return description
}

fun KomootVoucher?.toVoucherSubtitle(
    pluginConfigKomootVoucher: GoalListingTextConfig.Komoot
): String {
    // daysLeft is 0 for a null voucher or a missing count, so the expiry text needs at least 1
    // day. Example: 5 days on a voucher that is neither pending nor available gives the expiry
    // text localized with "5".
    val daysLeft: Int = this?.daysUntilExpiry.takeIf { it != null } ?: 0
    var subtitle = ""
    this?.let {
        if(this.isRedemptionPending == true) {
            subtitle = pluginConfigKomootVoucher.getVoucherPendingInfoboxDescription()
        } else if (this.isAvailable == true){
            subtitle = pluginConfigKomootVoucher.getRedeemVoucherDescription()
        } else if (daysLeft > 0){
            subtitle = pluginConfigKomootVoucher.getVoucherRedeemInfoboxExpiryText().localizeText(daysLeft.toString())
        }
    }

    return subtitle
}
