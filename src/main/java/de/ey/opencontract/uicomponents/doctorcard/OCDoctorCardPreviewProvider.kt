/*
 * Supplies Compose previews with a single placeholder OCDoctorCardData, so a preview using this
 * provider is drawn once.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class OCDoctorCardPreviewProvider : PreviewParameterProvider<OCDoctorCardPreviewProvider.OCDoctorCardData> {
    override val values: Sequence<OCDoctorCardData> = sequenceOf(
        OCDoctorCardData()
    )

    /**
     * The default argument lets values build it with no arguments.
     */
    data class OCDoctorCardData (val dummy:Any = "")
}
