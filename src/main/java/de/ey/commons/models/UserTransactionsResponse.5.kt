package de.ey.commons.models

import de.ey.commons.data.model.Notification
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so a response that omits any key still decodes,
 * and callers see null rather than an empty value.
 */
@Serializable
data class UserTransactionsResponse(

	@SerialName("active")
	val active: Active? = null,

	@SerialName("appointments")
	val appointments: Appointments? = null,

	@SerialName("consents")
	val consents: List<Consent>? = null,

	@SerialName("favourites")
	val favourites: Favourites? = null,

	@SerialName("healthHistory")
	val healthHistory: List<HealthHistory>? = null,

	@SerialName("summary")
	val summary: String? = null,

	@SerialName("adobeTrackingEnabled")
	val adobeTrackingEnabled: Boolean? = null,

	@SerialName("isLatestExercisesEnabled")
	val isLatestExercisesEnabled: Boolean? = null,

	@SerialName("lastFailedTraining")
	val lastFailedTraining: LastFailedTraining? = null,

	@SerialName("notifications")
	val notifications: List<Notification>? = null
){
	/**
	 * A missing videoConsultations key gives an empty list, but an explicit null stays null, and
	 * single entries may be null too.
	 */
	@Serializable
	data class Appointments(

		@SerialName("videoConsultations")
		val videoConsultations: List<VideoConsultation?>? = listOf()
	){
		/**
		 * Missing keys decode to "". The non-null fields from doctorName to numberOfPhotosUploaded
		 * cannot hold a JSON null unless the Json instance coerces input values.
		 */
		@Serializable
		data class VideoConsultation(

			@SerialName("date")
			val date: String? = "",

			@SerialName("deeplink")
			val deeplink: String? = "",

			@SerialName("doctor")
			val doctor: String? = "",

			@SerialName("id")
			val id: String? = "",

			@SerialName("speciality")
			val speciality: String? = "",

			@SerialName("status")
			val status: String? = "",

			@SerialName("doctorName")
			val doctorName: String = "",

			@SerialName("gender")
			val gender: String = "",

			@SerialName("cancelURL")
			val cancelURL: String = "",

			@SerialName("displayDateText")
			val displayDateText: String = "",

			@SerialName("numberOfPhotosUploaded")
			val numberOfPhotosUploaded: String = "",

			@SerialName("imageUploadURL")
			val imageUploadURL: String? = "",
		)

	}

}
