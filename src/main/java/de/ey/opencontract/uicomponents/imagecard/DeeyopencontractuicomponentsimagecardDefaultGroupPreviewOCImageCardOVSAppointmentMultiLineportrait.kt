/*
 * Builds a Showkase browser list from every value of
 * ImageCardOVSAppointmentMultiLineTestPreviewProvider, grouped under Default Group. The sequence
 * is consumed once by toList, eagerly, when this top-level property is first initialized, so later
 * reads reuse the same list.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One browser entry per preview parameter, keyed by its index.
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardOVSAppointmentMultiLineportrait: List<ShowkaseBrowserComponent> = ImageCardOVSAppointmentMultiLineTestPreviewProvider()
        .values.iterator().asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                    "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardOVSAppointmentMultiLine-portrait_0_null_$index",
                    "Default Group",
                    "PreviewOCImageCardOVSAppointmentMultiLine - portrait",
                    "",
                    {
                        // The composable runs only when the browser invokes this lambda, and each
                        // lambda captures its own previewParam; for the third value the key ends
                        // in _null_2.
                        PreviewOCImageCardOVSAppointmentMultiLine(previewParam)
                    })
        }.toList()
