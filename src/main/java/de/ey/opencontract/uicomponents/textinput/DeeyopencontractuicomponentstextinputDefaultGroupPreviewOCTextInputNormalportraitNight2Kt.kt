/*
 * Builds a portraitNight list with one Default Group entry per value of a new
 * TextInputNormalTestPreviewProvider, each rendering PreviewOCTextInputNormal.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * These ids carry portraitNight_2 rather than portrait_0, so they differ from the ids in the
 * portrait list.
 */
public val deeyopencontractuicomponentstextinputDefaultGroupPreviewOCTextInputNormalportraitNight2: List<ShowkaseBrowserComponent> = TextInputNormalTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCTextInputNormal-portraitNight_2_null_$index",
        "Default Group",
        "PreviewOCTextInputNormal - portraitNight",
        "",
        @Composable { PreviewOCTextInputNormal(previewParam) },
    )
}.toList()
