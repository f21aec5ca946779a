/*
 * Turns every TextInputNormalTestPreviewProvider value into a Showkase browser entry that renders
 * PreviewOCTextInputNormal with that value, labelled landscapeNight.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key carries "landscapeNight_3" before the index, so these keys stay distinct from the
 * landscape list even though both draw on the same provider values. A provider with two values
 * gives two entries, with keys ending _0 and _1.
 */
public val deeyopencontractuicomponentstextinputDefaultGroupPreviewOCTextInputNormallandscapeNight3: List<ShowkaseBrowserComponent> =
    TextInputNormalTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, properties ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCTextInputNormal-landscapeNight_3_null_$index",
            "Default Group",
            "PreviewOCTextInputNormal - landscapeNight",
            "",
            { PreviewOCTextInputNormal(properties) }
        )
    }.toList()
