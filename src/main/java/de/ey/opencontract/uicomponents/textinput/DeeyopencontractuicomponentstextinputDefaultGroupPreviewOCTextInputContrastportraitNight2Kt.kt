/*
 * Lists Showkase browser entries that render PreviewOCTextInputContrast in the portrait night
 * variant, one entry per provider value.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * toList runs the whole sequence when this top-level property initializes, so every provider value
 * becomes an entry up front, each with its index at the end of the id.
 */
public val contrastPortraitNightPreviews: List<ShowkaseBrowserComponent> =
    TextInputNormalTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, it ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCTextInputContrast-portraitNight_2_null_$index",
            "Default Group", "PreviewOCTextInputContrast - portraitNight", "",
            @Composable{  PreviewOCTextInputContrast(it) }
        )
    }.toList()
