/*
 * Builds one "landscapeNight" Showkase entry for each MotivationCardMultiLineTestPreviewProvider
 * value, and each entry renders PreviewOCMotivationCardMultiLine with that value.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The list is built eagerly by toList() when this property is initialized, so a later change to
 * the provider's values does not reach it.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCMotivationCardMultiLinelandscapeNight3: List<ShowkaseBrowserComponent> = MotivationCardMultiLineTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam -> ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCMotivationCardMultiLine-landscapeNight_3_null_${index}",
    "Default Group",
    "PreviewOCMotivationCardMultiLine - landscapeNight",
    "",
    {
        // Each call reuses the captured previewParam.
        PreviewOCMotivationCardMultiLine(previewParam)
    }
) }.toList()
