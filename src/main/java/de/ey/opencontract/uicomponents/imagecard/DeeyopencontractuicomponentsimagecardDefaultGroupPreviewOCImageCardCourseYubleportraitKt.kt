/*
 * Turns each value from a new course card preview provider into a Showkase browser entry that
 * renders PreviewOCImageCardCourseYuble with that value, listed in "Default Group" under the
 * portrait name.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The sequence index is appended to the key so that entries from one provider stay distinct:
 * indexes 0 and 1 give keys ending in _null_0 and _null_1.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardCourseYubleportrait: List<ShowkaseBrowserComponent> =
    ImageCourseCardYubleMultiLineTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardCourseYuble-portrait_0_null_" + index,
            "Default Group",
            "PreviewOCImageCardCourseYuble - portrait",
            "",
            @Composable { PreviewOCImageCardCourseYuble(previewParam) }
          )
    }.toList()
