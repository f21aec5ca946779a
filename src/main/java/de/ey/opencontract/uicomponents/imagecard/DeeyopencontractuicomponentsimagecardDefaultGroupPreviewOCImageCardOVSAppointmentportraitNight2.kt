/*
 * Builds the portraitNight Showkase entries, one per value of
 * ImageCardOVSAppointmentTestPreviewProvider, and each entry renders
 * PreviewOCImageCardOVSAppointment with that value.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardOVSAppointmentportraitNight2: List<ShowkaseBrowserComponent> =
    ImageCardOVSAppointmentTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            componentKey = "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardOVSAppointment-portraitNight_2_null_$index",
            group = "Default Group",
            componentName = "PreviewOCImageCardOVSAppointment - portraitNight",
            componentKDoc = "",
            component = @Composable {
                PreviewOCImageCardOVSAppointment(previewParam)
            },
        )
    }.toList()
