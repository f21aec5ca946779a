/*
 * Repeats the Queo landscape entries under a landscapeNight name and key, with one Showkase entry
 * for each provider sample.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * A new provider instance is created here, so its values are read apart from the landscape list.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardCourseQueoNewPillColorlandscapeNight3: List<ShowkaseBrowserComponent> = ImageCourseCardQueoMultiLineTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, data ->
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardCourseQueoNewPillColor-landscapeNight_3_null_$index",
        "Default Group",
        "PreviewOCImageCardCourseQueoNewPillColor - landscapeNight",
        "",
        {
             // This is called only when the entry is shown, and it passes just the sample, as the
             // landscape list does.
             PreviewOCImageCardCourseQueoNewPillColor(data) 
        }
    )
}.toList()
