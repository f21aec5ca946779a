/*
 * Builds Showkase browser entries for the OVS appointment multi-line preview under the
 * landscapeNight name, one per provider value, each showing that value in
 * PreviewOCImageCardOVSAppointmentMultiLine.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardOVSAppointmentMultiLinelandscapeNight3: List<ShowkaseBrowserComponent> =
    ImageCardOVSAppointmentMultiLineTestPreviewProvider().values.iterator().asSequence().mapIndexed {
            // index is the zero-based position of previewParam in the provider's values; it only
            // makes the key unique and is not passed to the preview.
            index, previewParam ->
        ShowkaseBrowserComponent(
                componentKey =
                    "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardOVSAppointmentMultiLine-landscapeNight_3_null_$index",
                group = "Default Group",
                componentName = "PreviewOCImageCardOVSAppointmentMultiLine - landscapeNight",
                componentKDoc = "",
                component = {
                    PreviewOCImageCardOVSAppointmentMultiLine(previewParam)
                },
        )
    }.toList()
