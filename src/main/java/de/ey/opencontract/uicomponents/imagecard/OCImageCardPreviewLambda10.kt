/*
 * Renders an OVS appointment card with the ic_help image and fixed German sample texts. The title
 * and the speciality each repeat their text twice so they run past one line. wrapContentWidth lets
 * the card choose its own width.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.uicomponents.R

internal object OCImageCardPreviewLambda10 {
  @Composable
  operator fun invoke(): Unit = OCImageCard(
    modifier = Modifier.wrapContentWidth(),
    imageCardType = OCOVSAppointmentImageCard,
    oCImageCardModel = OCOVSAppointmentModel(
      imageResId = R.drawable.ic_help,
      title = "Dr. med. Erika Beispiel Dr. med. Erika Beispiel",
      doctorsSpeciality = "Hals-Nasen-Ohrenheilkunde Hals-Nasen-Ohrenheilkunde",
      appointmentTime = "09:10 Uhr",
      appointmentDate = "Mittwoch, 12.12.2023",
      photoUpload = "Bitte Fotos hochladen"
    )
  )
}
