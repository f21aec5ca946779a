/*
 * Lists Showkase browser entries that render PreviewOCTextInputError in the landscape variant, one
 * entry per provider value.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Each lambda captures its own value, so the second entry, id ending "_1", renders the error
 * preview with the provider's second value.
 */
public val errorLandscapePreviews: List<ShowkaseBrowserComponent> =
    TextInputNormalTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, it ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCTextInputError-landscape_1_null_$index",
            "Default Group", "PreviewOCTextInputError - landscape", "",
            @Composable{  PreviewOCTextInputError(it) }
        )
    }.toList()
