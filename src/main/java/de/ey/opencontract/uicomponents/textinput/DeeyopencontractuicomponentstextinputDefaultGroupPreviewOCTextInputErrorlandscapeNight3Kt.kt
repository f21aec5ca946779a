/*
 * Lists Showkase browser entries that render PreviewOCTextInputError in the landscape night
 * variant, one entry per provider value.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * A fresh provider instance supplies the values here; the id and the name both carry
 * "landscapeNight", and the id also ends with the value's index.
 */
public val errorLandscapeNightPreviews: List<ShowkaseBrowserComponent> =
    TextInputNormalTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, it ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCTextInputError-landscapeNight_3_null_$index",
            "Default Group", "PreviewOCTextInputError - landscapeNight", "",
            @Composable{  PreviewOCTextInputError(it) }
        )
    }.toList()
