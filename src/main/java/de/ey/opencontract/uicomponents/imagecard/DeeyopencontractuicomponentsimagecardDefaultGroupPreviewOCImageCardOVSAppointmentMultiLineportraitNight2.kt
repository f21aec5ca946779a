/*
 * Builds the portraitNight browser entries for the same MultiLine provider and preview function as
 * the portrait list. Only the key text and display name differ, so the two lists can share a
 * provider without their keys colliding. toList materializes everything when the property
 * initializes.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One browser entry per preview parameter, keyed by its index.
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardOVSAppointmentMultiLineportraitNight2: List<ShowkaseBrowserComponent> = ImageCardOVSAppointmentMultiLineTestPreviewProvider()
        .values.iterator().asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                    "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardOVSAppointmentMultiLine-portraitNight_2_null_$index",
                    "Default Group",
                    "PreviewOCImageCardOVSAppointmentMultiLine - portraitNight",
                    "",
                    {
                        // The call is deferred until rendering, with the captured previewParam.
                        // With three provider values the keys end in _0, _1 and _2.
                        PreviewOCImageCardOVSAppointmentMultiLine(previewParam)
                    })
        }.toList()
