/*
 * Builds a list of Showkase browser entries, one for each value of the OVS appointment multi-line
 * preview provider, each rendering PreviewOCImageCardOVSAppointmentMultiLine with that value under
 * the landscape name.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardOVSAppointmentMultiLinelandscape1: List<ShowkaseBrowserComponent> =
    ImageCardOVSAppointmentMultiLineTestPreviewProvider().values.iterator().asSequence().mapIndexed {
            index, previewParam ->
        ShowkaseBrowserComponent(
                componentKey =
                    "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardOVSAppointmentMultiLine-landscape_1_null_$index",
                group = "Default Group",
                componentName = "PreviewOCImageCardOVSAppointmentMultiLine - landscape",
                componentKDoc = "",
                component = {
                    PreviewOCImageCardOVSAppointmentMultiLine(previewParam)
                },
        )
    }.toList()
