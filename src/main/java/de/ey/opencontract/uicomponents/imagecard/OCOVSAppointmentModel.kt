package de.ey.opencontract.uicomponents.imagecard

import androidx.annotation.DrawableRes

/**
 * model for an ovs appointment card.
 *
 * @property imageResId The resource id for an image.
 * @property title The card title.
 * @property doctorsSpeciality The doctor's speciality.
 * @property appointmentTime The appointment time.
 * @property appointmentDate The appointment date.
 * @property photoUpload The photo upload text.
 * @property appointmentTimeIconResId The resource id for the appointment time icon.
 * @property appointmentDateIconResId The resource id for the appointment date icon.
 * @property photoUploadIconResId The resource id for the photo upload icon.
 * @property style The text styles of the card.
 */
data class OCOVSAppointmentModel(
    @DrawableRes val imageResId: Int = 0,
    val title: String,
    val doctorsSpeciality: String,
    val appointmentTime: String,
    val appointmentDate: String,
    val photoUpload: String,
    @DrawableRes val appointmentTimeIconResId: Int = 0,
    @DrawableRes val appointmentDateIconResId: Int = 0,
    @DrawableRes val photoUploadIconResId: Int = 0,
    val style: OVSAppointmentStyleModel = OVSAppointmentStyleModel()
) : OCImageCardModelConfig()
