/*
 * Builds one Showkase browser entry per value of ImageCardOVSAppointmentTestPreviewProvider, and
 * each entry shows PreviewOCImageCardOVSAppointment for that value.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardOVSAppointmentportrait: List<ShowkaseBrowserComponent> =
    ImageCardOVSAppointmentTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            componentKey = "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardOVSAppointment-portrait_0_null_$index",
            group = "Default Group",
            componentName = "PreviewOCImageCardOVSAppointment - portrait",
            componentKDoc = "",
            component = @Composable {
                // Each lambda captures its own previewParam.
                PreviewOCImageCardOVSAppointment(previewParam)
            },
        )
    }.toList()
