/*
 * Wraps each sample value from the Queo multi-line preview provider in a browser entry that shows
 * the portrait preview of the Queo course image card under Default Group.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * toList builds every entry up front; the position becomes the id suffix, so the third sample ends
 * in _2 and ids stay distinct.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardCourseQueoportrait: List<ShowkaseBrowserComponent> =
    ImageCourseCardQueoMultiLineTestPreviewProvider().values.iterator().asSequence()
        .mapIndexed<ImageCourseCardQueoMultiLineTestPreviewProvider.ImageCourseCardQueoMultiLineComponentData, ShowkaseBrowserComponent> { index: Int,
            previewParam: ImageCourseCardQueoMultiLineTestPreviewProvider.ImageCourseCardQueoMultiLineComponentData ->
            ShowkaseBrowserComponent(
                "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardCourseQueo-portrait_0_null_${index}",
                "Default Group",
                "PreviewOCImageCardCourseQueo - portrait",
                "",
                @Composable()
                {
                    // Renders with the sample this entry was built from.
                    PreviewOCImageCardCourseQueo(previewParam)
                }
                )
        }
        .toList()
