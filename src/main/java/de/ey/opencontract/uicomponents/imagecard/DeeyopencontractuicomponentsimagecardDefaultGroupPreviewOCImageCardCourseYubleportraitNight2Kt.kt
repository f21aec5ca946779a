/*
 * Builds the night-mode counterpart of the portrait course card list: the same provider and
 * preview composable, with a different key and display name.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * A fresh provider is created and fully walked when this property is initialized. If the provider
 * yields no values, the list is empty and no browser entry appears.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardCourseYubleportraitNight2: List<ShowkaseBrowserComponent> =
    ImageCourseCardYubleMultiLineTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardCourseYuble-portraitNight_2_null_" + index,
            "Default Group",
            "PreviewOCImageCardCourseYuble - portraitNight",
            "",
            @Composable { PreviewOCImageCardCourseYuble(previewParam) }
          )
    }.toList()
