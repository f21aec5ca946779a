/*
 * Builds one Showkase browser entry per TextInputNormalTestPreviewProvider value, each rendering
 * PreviewOCTextInputContrast with that value.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Appending the index keeps the ids distinct, so the first value's id ends in "_0"; a provider
 * with no values gives an empty list.
 */
val components: List<ShowkaseBrowserComponent> = TextInputNormalTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, property ->
            ShowkaseBrowserComponent(
                "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCTextInputContrast-landscape_1_null" + "_" + index,
                "Default Group",
                "PreviewOCTextInputContrast - landscape",
                "",
                { PreviewOCTextInputContrast(property) }
            )
        }.toList()
