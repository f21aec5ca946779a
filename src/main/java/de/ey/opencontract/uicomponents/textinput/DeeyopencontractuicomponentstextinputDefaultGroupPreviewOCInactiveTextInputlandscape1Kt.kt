/*
 * Maps each value of TextInputInActiveTestPreviewProvider to one Default Group entry for the
 * inactive text input preview in landscape. toList collects them eagerly when the property is
 * initialized.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One browser component per value of the preview parameter provider.
public val deeyopencontractuicomponentstextinputDefaultGroupPreviewOCInactiveTextInputlandscape1: List<ShowkaseBrowserComponent> =
    TextInputInActiveTestPreviewProvider().values.iterator().asSequence().mapIndexed {
            // Within this list the keys differ only by the trailing zero-based providerIndex, so
            // the first value ends in _0.
            providerIndex, data ->

        ShowkaseBrowserComponent(
            componentKey =
                "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCInactiveTextInput-landscape_1_null_$providerIndex",
            group = "Default Group",
            componentName = "PreviewOCInactiveTextInput - landscape",
            componentKDoc = "",
            component = @Composable {
                // Draws inactiveTextInputSnapshot for the captured value only when the entry is
                // shown.
                inactiveTextInputSnapshot(data)
            },
        )
    }.toList()
