/*
 * Maps every value of ImageCardOVSAppointmentTestPreviewProvider to a landscape browser entry that
 * renders PreviewOCImageCardOVSAppointment. A fresh provider is created for this property alone,
 * and toList reads its values once, eagerly, at initialization.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One browser entry per preview parameter, keyed by its index.
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardOVSAppointmentlandscape1: List<ShowkaseBrowserComponent> = ImageCardOVSAppointmentTestPreviewProvider()
        .values.iterator().asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                    "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardOVSAppointment-landscape_1_null_$index",
                    "Default Group",
                    "PreviewOCImageCardOVSAppointment - landscape",
                    "",
                    {
                        // This composable body runs only when the browser calls the lambda. A
                        // value at index 4 gets a key ending in _null_4.
                        PreviewOCImageCardOVSAppointment(previewParam)
                    })
        }.toList()
