/*
 * Creates a browser entry for each Yuble multi-line sample value, showing the Yuble course image
 * card preview in its landscape night variant under Default Group.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The sequence is collected straight into a list, and each id ends with the sample's position, so
 * the fourth sample ends in _3.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardCourseYublelandscapeNight3: List<ShowkaseBrowserComponent> =
    ImageCourseCardYubleMultiLineTestPreviewProvider().values.iterator().asSequence()
        .mapIndexed<ImageCourseCardYubleMultiLineTestPreviewProvider.ImageCourseCardYubleMultiLineComponentData, ShowkaseBrowserComponent> { index: Int,
            previewParam: ImageCourseCardYubleMultiLineTestPreviewProvider.ImageCourseCardYubleMultiLineComponentData ->
            ShowkaseBrowserComponent(
                "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardCourseYuble-landscapeNight_3_null_${index}",
                "Default Group",
                "PreviewOCImageCardCourseYuble - landscapeNight",
                "",
                @Composable()
                {
                    // Each lambda keeps the sample it was mapped from.
                    PreviewOCImageCardCourseYuble(previewParam)
                }
                )
        }
        .toList()
