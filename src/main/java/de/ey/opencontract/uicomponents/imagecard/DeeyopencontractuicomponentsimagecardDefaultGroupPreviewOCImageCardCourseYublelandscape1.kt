/*
 * Maps every Yuble multi-line sample value to a browser entry that shows the landscape preview of
 * the Yuble course image card under Default Group.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * All entries exist once toList runs; the index appended to the id separates samples, so the
 * second one ends in _1.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardCourseYublelandscape1: List<ShowkaseBrowserComponent> =
    ImageCourseCardYubleMultiLineTestPreviewProvider().values.iterator().asSequence()
        .mapIndexed<ImageCourseCardYubleMultiLineTestPreviewProvider.ImageCourseCardYubleMultiLineComponentData, ShowkaseBrowserComponent> { index: Int,
            previewParam: ImageCourseCardYubleMultiLineTestPreviewProvider.ImageCourseCardYubleMultiLineComponentData ->
            ShowkaseBrowserComponent(
                "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardCourseYuble-landscape_1_null_${index}",
                "Default Group",
                "PreviewOCImageCardCourseYuble - landscape",
                "",
                @Composable()
                {
                    // Draws the card preview with this entry's own sample value.
                    PreviewOCImageCardCourseYuble(previewParam)
                }
                )
        }
        .toList()
