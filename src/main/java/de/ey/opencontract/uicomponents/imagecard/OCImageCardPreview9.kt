/*
 * Previews an appointment-type OCImageCard with German sample data: a doctor's name and
 * speciality, an appointment time and date, and a photo-upload prompt, with the shared
 * previewLambda1 filling the interaction slot.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun OCImageCardPreview9() {
    // Date and time are passed as preformatted strings rather than date types, so they are shown
    // exactly as written.
    OCImageCard(
        modifier = Modifier.wrapContentHeight(),
        imageCardType = OCOVSAppointmentImageCard,
        oCImageCardModel = OCOVSAppointmentModel(
            title = "Dr. med. Erika Beispiel",
            doctorsSpeciality = "Hals-Nasen-Ohrenheilkunde",
            appointmentTime = "09:10 Uhr",
            appointmentDate = "Mittwoch, 12.12.2023",
            photoUpload = "Bitte Fotos hochladen"
        ),
        interactionContent = previewLambda1,
        onClick = {
            println("Hello I am Image Card With Multi Line")
        }
    )
}
