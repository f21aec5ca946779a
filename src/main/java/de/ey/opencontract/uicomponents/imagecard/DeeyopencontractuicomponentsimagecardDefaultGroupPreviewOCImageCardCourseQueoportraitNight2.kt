/*
 * Builds one browser entry per Queo multi-line sample value, showing the Queo course image card
 * preview in its portrait night variant under Default Group.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The provider's values are walked once and collected eagerly; the index tail of the id keeps
 * entries apart, so the first sample ends in _0.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardCourseQueoportraitNight2: List<ShowkaseBrowserComponent> =
    ImageCourseCardQueoMultiLineTestPreviewProvider().values.iterator().asSequence()
        .mapIndexed<ImageCourseCardQueoMultiLineTestPreviewProvider.ImageCourseCardQueoMultiLineComponentData, ShowkaseBrowserComponent> { index: Int,
            previewParam: ImageCourseCardQueoMultiLineTestPreviewProvider.ImageCourseCardQueoMultiLineComponentData ->
            ShowkaseBrowserComponent(
                "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardCourseQueo-portraitNight_2_null_${index}",
                "Default Group",
                "PreviewOCImageCardCourseQueo - portraitNight",
                "",
                @Composable()
                {
                    // The lambda captures its own sample, not a shared one.
                    PreviewOCImageCardCourseQueo(previewParam)
                }
                )
        }
        .toList()
