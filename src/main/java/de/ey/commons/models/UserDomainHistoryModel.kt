/*
 * Describes one user history entry as a kotlinx-serializable data class, along with the nested
 * types it embeds. Every property has a default, so a decoder accepts input that leaves any of
 * them out, and each missing one takes its default. String fields mostly default to an empty
 * string, while the later goal and challenge fields default to null. The nested classes are
 * serializable themselves, so they decode within the same pass.
 */
package de.ey.commons.models

import kotlinx.serialization.Serializable

/**
 * type is the only non-nullable property, so an explicit null for it cannot be stored; a missing
 * type becomes an empty string.
 */
@Serializable
data class UserDomainHistoryModel(
    val date: String? = "",
    val deepLink: String? = "",
    val description: String? = "",
    val id: String? = "",
    val type: String = "",
    val tenant: String? = "",
    val userId: String? = "",
    val pluginId: String? = "",
              val title: String? = "",
    val rawContent: String? = "",
    val isActive: Boolean? = false,
    val deeplink: String? = "",
    val source: String? = "",
    val consultationDate: String? = "",
    val treatingSpecialist: String? = null,
    val specialization: String? = "",
    val jsonContent: JsonContent? = null,
    val goalID: String? = null,
    val isAnyDeviceRequiredChallengeActive : Boolean? = null,
    val tags: List<Tag>? = null,
    val goalDbID: String? = null,
    val imageUrl: String? = null,
    val pillLeftTitle: String? = null,
    val pillLeftImage: String? = null,
    val pillRightTitle: String? = null,
    val pillRightImage: String? = null,
    val completedDate: String? = null,
    val currentProgress: Int? = null,
    val totalProgress: Int? = null,
    val progressBarTitle: String? = null,
    val statusPillText: String? = null,
    val goalState: String? = null,
    val numberOfPoints: Int? = null,
    val faqLink: String? = null,
    val partnerImage: String? = null,
    val remainingDays: Int? = null,
    val headerImage: HeaderImage? = null,
    val teaserText: String? = null,
    val progressBarInfo: ProgressBarInfo? = null,
    val footerInfo: List<FooterInfo>? = null,
    val partnerInfo: PartnerInfo? = null,
              val goalType: String? = null,

    )
{
    // None of these properties has a default, so all three keys must be present when decoding,
    // though each may be null.
    @Serializable
    data class HeaderImage(
        val largeUrl: String?,
        val smallUrl: String?,
        val thinUrl: String?
    )

    // All defaults are null, so an empty object decodes into an instance with nothing set.
    @Serializable
    data class ProgressBarInfo(
        val completedChallenges: Int? = null,
        val totalChallenges: Int? = null,
        val progressBarTitle: String? = null
    )

    // Like HeaderImage, every key is required on decoding, and each value may be null.
    @Serializable
    data class Tag(
        val label: String?,
        val iconUrl: String?,
        val altText: String?,
        val bgColor: String?,
        val group: String?
    )

}
