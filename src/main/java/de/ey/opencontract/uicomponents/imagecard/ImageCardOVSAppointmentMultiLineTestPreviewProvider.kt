/*
 * Supplies one appointment data set to Compose previews, made only of strings and no drawables.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class ImageCardOVSAppointmentMultiLineTestPreviewProvider :
    PreviewParameterProvider<ImageCardOVSAppointmentMultiLineTestPreviewProvider.ImageCardMultiLineComponentData> {

    override val values: Sequence<ImageCardMultiLineComponentData> = sequence {
        yield(ImageCardMultiLineComponentData())
    }

    /**
     * Title and specialty repeat their text to make long values; time and date are already
     * formatted display strings rather than date types.
     */
    data class ImageCardMultiLineComponentData(
        val title: String = "Dr. med. Erika Muster Dr. med. Erika Muster",
        val doctorsSpeciality: String = "Hals-Nasen-Ohrenheilkunde Hals-Nasen-Ohrenheilkunde",
        val appointmentTime: String = "09:10 Uhr",
        val appointmentDate: String = "Mittwoch, 12.12.2023",
        val photoUpload: String = "Bitte Fotos hochladen"
    )
}
