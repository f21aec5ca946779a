package de.ey.commons.models

import de.ey.commons.data.model.Notification
import kotlinx.serialization.Serializable

/**
 * Every property is nullable but has no default, so kotlinx.serialization requires each key to be
 * present in the JSON (an explicit null is accepted); a missing key fails decoding.
 */
@Serializable
data class UserTransactionsResponse(
    val active: Active?,
    val appointments: Appointments?,
    val consents: List<Consent>?,
    val favourites: Favourites?,
    val healthHistory: List<HealthHistory>?,
    val summary: String?,
    val adobeTrackingEnabled: Boolean?,
    val enabled: Boolean?,
    val lastFailedTraining: LastFailedTraining?,
    val notifications: List<Notification>?
) {

    /**
     * No defaults here either, so all three keys must appear, though each may be null.
     */
    @Serializable
    data class HeaderImage(
        val largeUrl: String?,
        val smallUrl: String?,
        val thinUrl: String?,
    )

    /**
     * Every property has a default, so absent keys still decode: the earlier ones become "" or
     * false, the later ones null. field05 is not nullable, so an explicit JSON null there fails
     * decoding. deepLink and deeplink are separate keys because names match case-sensitively.
     */
    @Serializable
    data class HealthHistory(
        val date: String? = "",
        val deepLink: String? = "",
        val description: String? = "",
        val category: String? = "",
        val field05: String = "",
        val date2: String? = "",
        val field07: String? = "",
        val doctor: String? = "",
        val field09: String? = "",
        val field10: String? = "",
        val content: JsonContentResponse? = null,
        val flag: Boolean? = false,
        val deeplink: String? = "",
        val code: String? = "",
        val consultationDate: String? = "",
        val field16: String? = "",
        val field17: String? = "",
        val field18: String? = null,
        val flagS: Boolean? = null,
        val tags: List<Tag>? = null,
        val field21: String? = null,
        val field22: String? = null,
        val field23: String? = null,
        val field24: String? = null,
        val field25: String? = null,
        val field26: String? = null,
        val field27: String? = null,
        val completedDate: String? = null,
        val count1: Int? = null,
        val count2: Int? = null,
        val field31: String? = null,
        val endTime: String? = null,
        val field33: String? = null,
        val count: Int? = null,
        val faqLink: String? = null,
        val email: String? = null,
        val count4: Int? = null,
        val headerImage: HeaderImage? = null,
        val field38: String? = null,
        val footerInfos: List<FooterInfo?>? = null,
        val partnerInfo: PartnerInfo? = null,
        )
}
