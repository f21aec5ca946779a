/*
 * Lists the same provider samples and composable as the portrait entries, but under a
 * portraitNight name and key, with one entry per sample.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardCourseNormalportraitNight2: List<ShowkaseBrowserComponent> = ImageCourseCarMultiLineTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, data ->
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardCourseNormal-portraitNight_2_null_$index",
        "Default Group",
        "PreviewOCImageCardCourseNormal - portraitNight",
        "",
        {
             // No night-specific argument is passed, so only the label and key differ from the
             // portrait list.
             PreviewOCImageCardCourseNormal(data) 
        }
    )
}.toList()
