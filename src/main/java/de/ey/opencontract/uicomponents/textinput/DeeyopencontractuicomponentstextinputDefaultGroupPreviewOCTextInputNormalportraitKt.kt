/*
 * Turns each TextInputNormalTestPreviewProvider value into a Showkase entry in Default Group that
 * renders PreviewOCTextInputNormal with that value.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index suffix keeps the ids distinct, so three values give ids ending in _0, _1 and _2.
 */
public val deeyopencontractuicomponentstextinputDefaultGroupPreviewOCTextInputNormalportrait: List<ShowkaseBrowserComponent> = TextInputNormalTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCTextInputNormal-portrait_0_null_$index",
        "Default Group",
        "PreviewOCTextInputNormal - portrait",
        "",
        @Composable { PreviewOCTextInputNormal(previewParam) },
    )
}.toList()
