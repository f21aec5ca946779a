/*
 * Builds one "landscape" Showkase entry for each MotivationCardMultiLineTestPreviewProvider value,
 * and each entry renders PreviewOCMotivationCardMultiLine with that value.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key embeds "landscape_1" plus the index, so it stays apart from the "landscapeNight_3" keys
 * built from the same provider and composable.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCMotivationCardMultiLinelandscape1: List<ShowkaseBrowserComponent> = MotivationCardMultiLineTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam -> ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCMotivationCardMultiLine-landscape_1_null_${index}",
    "Default Group",
    "PreviewOCMotivationCardMultiLine - landscape",
    "",
    {
        PreviewOCMotivationCardMultiLine(previewParam)
    }
) }.toList()
