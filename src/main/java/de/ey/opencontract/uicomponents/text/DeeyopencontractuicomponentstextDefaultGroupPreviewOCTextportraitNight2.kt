/*
 * Turns each sample from OCTextPreviewProvider into a Showkase browser entry that draws
 * PreviewOCText with that sample, filed under "Default Group" as "PreviewOCText - portraitNight".
 */
package de.ey.opencontract.uicomponents.text

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * mapIndexed appends the sample's index to the id, so entries stay distinct, for example
 * ..._null_0 and ..._null_1.
 */
val deeyopencontractuicomponentstextDefaultGroupPreviewOCTextportraitNight2: List<ShowkaseBrowserComponent> =
    OCTextPreviewProvider().values.iterator().asSequence().mapIndexed { index, data: OCTextPreviewProvider.Data ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.text_null_DefaultGroup_PreviewOCText-portraitNight_2_null_$index",
            "Default Group",
            "PreviewOCText - portraitNight",
            "",
            {
                PreviewOCText(
                    previewData = data
                )
            }
        )
    }.toList()
