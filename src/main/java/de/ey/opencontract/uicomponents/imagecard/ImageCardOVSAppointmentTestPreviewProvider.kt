/*
 * Supplies one sample record to Compose previews of an appointment image card: the lazy sequence
 * yields a single instance built only from the data class defaults.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class ImageCardOVSAppointmentTestPreviewProvider : PreviewParameterProvider<ImageCardOVSAppointmentTestPreviewProvider.ImageCardComponentData> {
    override val values: Sequence<ImageCardComponentData> = sequence {
        yield(
            ImageCardComponentData()
        )
    }

    /**
     * Every field has a default, so the no-argument call above is enough; image holds a drawable
     * resource ID rather than a loaded bitmap.
     */
    data class ImageCardComponentData(
        val image: Int = de.ey.opencontract.uicomponents.R.drawable.hospital_doctor_image,
        val title: String = "Dr. med. Anna Beispiel",
        val doctorsSpeciality: String = "Hals-Nasen-Ohrenheilkunde",
        val appointmentTime: String = "09:10 Uhr",
        val appointmentDate: String = "Mittwoch, 12.12.2023",
        val photoUpload: String = "Bitte Fotos hochladen"
    )
}
