/*
 * Produces the landscapeNight entries from a new ImageCardOVSAppointmentTestPreviewProvider
 * instance and reads its sequence once, when this property initializes. Only the display name and
 * key text differ from the landscape list, so the two lists can coexist in one browser without
 * duplicate keys.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One browser entry per preview parameter, keyed by its index.
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardOVSAppointmentlandscapeNight3: List<ShowkaseBrowserComponent> = ImageCardOVSAppointmentTestPreviewProvider()
        .values.iterator().asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                    "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardOVSAppointment-landscapeNight_3_null_$index",
                    "Default Group",
                    "PreviewOCImageCardOVSAppointment - landscapeNight",
                    "",
                    {
                        // The lambda defers rendering, and each entry keeps its own previewParam.
                        // If the provider yields no values, the list is empty.
                        PreviewOCImageCardOVSAppointment(previewParam)
                    })
        }.toList()
