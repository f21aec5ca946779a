package de.ey.commons.models

import de.ey.commons.data.model.Notification
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a payload missing any key still decodes and
 * the key reads as null.
 */
@Serializable
class UserTransactionsResponse(
    val active: Active? = null,
    val appointments: Appointments? = null,
    val consents: List<Consent>? = null,
    val favourites: Favourites? = null,
    val healthHistory: List<HealthHistory>? = null,
    val summary: String? = null,
    val adobeTrackingEnabled: Boolean? = null,
    val enabled: Boolean? = null,
    val lastFailedTraining: LastFailedTraining? = null,
    val notifications: List<Notification>? = null,
) {
    /**
     * An absent key gives the default, mostly "", while an explicit JSON null gives null. field05
     * is non-nullable, so by default a JSON null there fails decoding. deepLink and deeplink are
     * separate keys.
     */
    @Serializable
    class HealthHistory(
        val date: String? = "", val deepLink: String? = "", val description: String? = "",
        val category: String? = "", val field05: String = "", val date2: String? = "",
        val field07: String? = "", val doctor: String? = "", val field09: String? = "",
        val field10: String? = "", val content: JsonContentResponse? = null,
        val flag: Boolean? = false, val deeplink: String? = "", val code: String? = "",
        val consultationDate: String? = "", val field16: String? = "", val field17: String? = "",
        val field18: String? = null, val flagS: Boolean? = null,
        val tags: List<Tag>? = null, val field21: String? = null,
        val field22: String? = null, val field23: String? = null,
        val field24: String? = null, val field25: String? = null,
        val field26: String? = null, val field27: String? = null,
        val completedDate: String? = null, val count1: Int? = null,
        val count2: Int? = null, val field31: String? = null,
        val endTime: String? = null, val field33: String? = null,
        val count: Int? = null, val faqLink: String? = null,
        val email: String? = null, val count4: Int? = null,
        val headerImage: HeaderImage? = null,
        val field38: String? = null,
        val footerInfos: List<FooterInfo>? = null,
        val partnerInfo: PartnerInfo? = null,
    )

    /**
     * An absent symptom key gives an empty list, but the list may hold null entries.
     */
    @Serializable
    data class JsonContentResponse(
        val date: String? = "",
        val symptom: List<SymptomResponse?>? = emptyList(),
    )
}
