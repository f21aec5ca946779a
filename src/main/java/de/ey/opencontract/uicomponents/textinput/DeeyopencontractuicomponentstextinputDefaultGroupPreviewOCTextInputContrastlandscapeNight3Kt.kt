/*
 * Lists Showkase browser entries that render PreviewOCTextInputContrast in the landscape night
 * variant, one entry per provider value.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The value's index ends the id, so the first value gets "_0" and entries built from the same
 * provider stay distinct.
 */
public val contrastLandscapeNightPreviews: List<ShowkaseBrowserComponent> =
    TextInputNormalTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, it ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCTextInputContrast-landscapeNight_3_null_$index",
            "Default Group", "PreviewOCTextInputContrast - landscapeNight", "",
            @Composable{  PreviewOCTextInputContrast(it) }
        )
    }.toList()
