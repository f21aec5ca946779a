/*
 * Builds one Showkase browser entry for each sample from
 * ImageCourseCarMultiLineTestPreviewProvider, and each entry draws PreviewOCImageCardCourseNormal
 * with its sample; toList builds the whole list once, when the property is initialized.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index suffix keeps the key different for each sample; for example, the first two samples end
 * in _0 and _1.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardCourseNormalportrait: List<ShowkaseBrowserComponent> = ImageCourseCarMultiLineTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, data ->
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardCourseNormal-portrait_0_null_$index",
        "Default Group",
        "PreviewOCImageCardCourseNormal - portrait",
        "",
        {
             // This runs only when the browser renders the entry, using the sample captured for
             // this index.
             PreviewOCImageCardCourseNormal(data) 
        }
    )
}.toList()
