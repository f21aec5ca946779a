/*
 * Builds one TextInput entry per TextInputNormalTestPreviewProvider value, each rendering
 * PreviewOCTextInputContrast with that value.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The id keeps the comma from the name and adds the index, so the id for the second value ends in
 * _1.
 */
public val deeyopencontractuicomponentstextinputTextInputTextInputContrastActive: List<ShowkaseBrowserComponent> = TextInputNormalTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.textinput_null_TextInput_TextInputContrast,Active_0_null_$index",
        "TextInput",
        "TextInput Contrast, Active",
        "",
        @Composable { PreviewOCTextInputContrast(previewParam) },
    )
}.toList()
