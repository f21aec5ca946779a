/*
 * Maps challenge detail data into Komoot route and voucher UI models. toKomootDetails normalises
 * the difficulty list, picks the entry flagged as default, and passes its lengths and distance
 * with the sport name to KomootLinkBuilder to build the deep link. toKomootVoucher takes voucher
 * texts, icon and redeem URL from the Komoot text config and decides visibility from challenge and
 * voucher state.
 */
package de.ey.challenge.data.mapper

import de.ey.challenge.challengedetail.model.ChallengeDetailsData
import de.ey.challenge.challengedetail.model.ChallengeStatus
import de.ey.challenge.challengedetail.model.KomootDifficulty
import de.ey.challenge.challengedetail.model.KomootDifficultyLevel
import de.ey.challenge.challengedetail.model.KomootSportType
import de.ey.challenge.challengedetail.viewmodel.Komoot
import de.ey.challenge.challengedetail.viewmodel.KomootVoucher
import de.ey.challenge.challengedetail.viewmodel.KomootVoucherInfoBox
import de.ey.challenge.goallisting.model.GoalListingTextConfig
import de.ey.challenge.util.KomootLinkBuilder

fun ChallengeDetailsData.toKomootDetails(
    goalListingChallengeDetailConfig: GoalListingTextConfig.ChallengeDetail,
    urlTemplateKomootRedirect: String
): Komoot {
    // Null list entries still produce a difficulty, set to Easy with zero lengths, so positions
    // match the source list; a missing komoot or difficulties list gives an empty list.
    val komoot = komoot?.difficulties?.map {
        KomootDifficulty(
            isDefault = it?.isDefault ?: false,
            label = it?.label.orEmpty(),
            level = it?.level ?: KomootDifficultyLevel.Easy,
            maxDistance = it?.maxDistance ?: 0,
            maxLength = it?.maxLength ?: 0,
            minLength = it?.minLength ?: 0
        )
    }.orEmpty()

    // Yields -1 when no entry is default or the list is empty; getOrNull below then returns null
    // instead of throwing.
    val defaultDifficulty =  komoot.indexOfFirst { it.isDefault == true }
    val komootDescription = this.komoot?.description.orEmpty()
    val isKomootSupported = this.isKomootSupported ?: false
    val description2 = goalListingChallengeDetailConfig.komootDescription2

    val activity = this.komoot?.sport ?: KomootSportType.Hike
    // Uses the enum constant name, so the link gets the same Hike fallback as activity when sport
    // is null.
    val activityAsString = this.komoot?.sport?.name ?: KomootSportType.Hike.name

    // With no default difficulty, all three link parameters are null and the active level falls
    // back to Easy.
    val difficulty = komoot.getOrNull(defaultDifficulty)
    val minLength = difficulty?.minLength
    val maxLength = difficulty?.maxLength
    val maxDistance = difficulty?.maxDistance
    val komootLink = KomootLinkBuilder.buildActivityLink(activityAsString, minLength, maxLength, maxDistance, urlTemplateKomootRedirect)
    return Komoot(
        isActive = isKomootSupported,
        redirectBtnTitle = description2,
        activeSportType = activity,
        difficultyLevels = komoot,
        activeDifficultyLevel = difficulty?.level?: KomootDifficultyLevel.Easy,
        deepLink = komootLink,
        description = komootDescription,
        urlTemplateKomootRedirect = urlTemplateKomootRedirect
    )
}

fun ChallengeDetailsData.toKomootVoucher(
    executed: GoalListingTextConfig.Komoot
): KomootVoucher {

    val title = komootVoucher.toVoucherTitle(executed)
    val subtitle = komootVoucher.toVoucherSubtitle(executed)
    val description = komootVoucher.toVoucherDescription(executed)
    val icon = executed.getRedeemVoucherIconUrl()

    // The voucher shows only for a Komoot-supported, active challenge whose voucher is available
    // or pending redemption; a null support flag or null voucher hides it.
    return KomootVoucher(
        // toVoucherSubtitle gives the configured description text, toVoucherDescription the button text.
        voucherInfoBox = KomootVoucherInfoBox(
            voucherInfoBoxTitle = title,
            voucherInfoBoxDescription = subtitle,
            voucherInfoBoxButtonTitle = description,
            voucherInfoBoxIconUrl = icon
        ),
        shouldShowVoucherInChallenge = isKomootSupported == true
                && challengeStatus == ChallengeStatus.Active
                && (komootVoucher?.isAvailable == true
                || komootVoucher?.isRedemptionPending == true),

        voucherStatus = komootVoucher.toVoucherStatus(),
        urlTemplateKomootVoucher = executed.getKomootRedeemVoucherUrl()
    )
}
