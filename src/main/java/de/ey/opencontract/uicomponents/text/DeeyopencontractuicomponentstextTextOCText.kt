/*
 * Lists one Showkase entry per OCTextPreviewProvider sample under group "Text" and name "OCText",
 * each drawing PreviewOCText with its sample.
 */
package de.ey.opencontract.uicomponents.text

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val deeyopencontractuicomponentstextTextOCText: List<ShowkaseBrowserComponent> =
    OCTextPreviewProvider().values.iterator().asSequence().mapIndexed { index, data: OCTextPreviewProvider.Data ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.text_null_Text_OCText_0_null_$index",
            "Text",
            "OCText",
            "",
            {
                // Same composable and samples as the portraitNight list; only the ids, group and
                // name differ.
                PreviewOCText(
                    previewData = data
                )
            }
        )
    }.toList()
