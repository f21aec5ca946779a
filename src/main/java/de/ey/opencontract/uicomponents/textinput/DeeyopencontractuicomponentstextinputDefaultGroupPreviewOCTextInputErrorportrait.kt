/*
 * Wraps each value from TextInputNormalTestPreviewProvider in a Showkase browser entry in "Default
 * Group" that renders PreviewOCTextInputError with that value, labelled as the portrait variant.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The list is built eagerly, once, when this property is first initialized. Appending the index
 * keeps each key distinct, so three provider values give keys ending _0, _1 and _2.
 */
public val deeyopencontractuicomponentstextinputDefaultGroupPreviewOCTextInputErrorportrait: List<ShowkaseBrowserComponent> =
    TextInputNormalTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, properties ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCTextInputError-portrait_0_null_$index",
            "Default Group",
            "PreviewOCTextInputError - portrait",
            "",
            { PreviewOCTextInputError(properties) }
        )
    }.toList()
