/*
 * Maps every TextInputNormalTestPreviewProvider value to a Showkase browser entry that renders
 * PreviewOCTextInputNormal with it, listed in "Default Group" under the landscape label.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Each lambda captures its own properties value and calls the preview only when the entry renders,
 * not while this list is built. The key suffix comes from the value's position in the provider's
 * sequence.
 */
public val deeyopencontractuicomponentstextinputDefaultGroupPreviewOCTextInputNormallandscape1: List<ShowkaseBrowserComponent> =
    TextInputNormalTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, properties ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCTextInputNormal-landscape_1_null_$index",
            "Default Group",
            "PreviewOCTextInputNormal - landscape",
            "",
            { PreviewOCTextInputNormal(properties) }
        )
    }.toList()
