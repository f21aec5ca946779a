/*
 * Builds one Showkase browser entry per TextInputNormalTestPreviewProvider value, each rendering
 * PreviewOCTextInputError with that value under the portraitNight label.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Apart from the label, only the key differs from the portrait list, by its "portraitNight_2"
 * segment. That lets both lists hold entries for the same values without their keys clashing. An
 * empty provider yields an empty list.
 */
public val deeyopencontractuicomponentstextinputDefaultGroupPreviewOCTextInputErrorportraitNight2: List<ShowkaseBrowserComponent> =
    TextInputNormalTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, properties ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCTextInputError-portraitNight_2_null_$index",
            "Default Group",
            "PreviewOCTextInputError - portraitNight",
            "",
            { PreviewOCTextInputError(properties) }
        )
    }.toList()
