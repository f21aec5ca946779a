/*
 * Maps each sample of ImageCourseCardQueoMultiLineTestPreviewProvider to a landscape Showkase
 * entry that draws PreviewOCImageCardCourseQueoNewPillColor with that sample, and builds the list
 * eagerly.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index suffix keeps keys different for each sample; for example, the second sample's key ends
 * in _1_null_1.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardCourseQueoNewPillColorlandscape1: List<ShowkaseBrowserComponent> = ImageCourseCardQueoMultiLineTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, data ->
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardCourseQueoNewPillColor-landscape_1_null_$index",
        "Default Group",
        "PreviewOCImageCardCourseQueoNewPillColor - landscape",
        "",
        {
             PreviewOCImageCardCourseQueoNewPillColor(data) 
        }
    )
}.toList()
