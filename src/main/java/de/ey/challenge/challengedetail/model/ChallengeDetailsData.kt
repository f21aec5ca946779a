package de.ey.challenge.challengedetail.model

import de.ey.challenge.configurations.ChallengesDetailFooterStatus
import de.ey.challenge.data.model.response.KomootVoucher
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when challengeStatus, challengeStatusDetails or segmentControl is missing. Absent
 * keys take the defaults (validatorId Garlerex, isRepeatable true), but an explicit JSON null stays
 * null. JSON keys "id" and "recaptureDates" map to renamed properties.
 */
@Serializable data class ChallengeDetailsData(
    val challengeStatus: ChallengeStatus,
    @SerialName("id") val dbIdRemote: String? = null,
    val challengeUUID: String? = null,
    val challengesDetailTitle: String? = null,
    val challengeActionStatus: ChallengesDetailFooterStatus  = ChallengesDetailFooterStatus.button,
    val pillList: List<Pill>? = null,
    val infoCard: InfoCard? = null,
    val challengeStatusDetails: ChallengeStatusDetails,
    val segmentControl : List<String>,
    val tab1: Tab1? = null,
    val tab2: List<Tab2>? = null,
    val findOutMoreLink: String? = null,
    val exercises : List<Exercise?>? = emptyList(),
    val challengeInfo : ChallengeInfo? = null,
    val isKomootSupported: Boolean? = null,
    val komoot: Komoot? = null,
    val komootVoucher: KomootVoucher? = null,
    val validatorId: ValidatorType? = ValidatorType.GARLEREX,
    @SerialName("recaptureDates") val reCaptureDates : List<ReCaptureDates>? = null,
    val isRepeatable: Boolean? = true,
    val tags: List<Tag?>? = null
)
