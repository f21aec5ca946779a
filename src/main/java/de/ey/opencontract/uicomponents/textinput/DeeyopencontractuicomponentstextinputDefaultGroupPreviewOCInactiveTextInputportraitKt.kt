/*
 * Creates one Default Group entry for each TextInputInActiveTestPreviewProvider value for the
 * inactive text input preview in portrait. The values are collected eagerly by toList when the
 * property is initialized.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One browser component per value of the preview parameter provider.
public val deeyopencontractuicomponentstextinputDefaultGroupPreviewOCInactiveTextInputportrait: List<ShowkaseBrowserComponent> =
    TextInputInActiveTestPreviewProvider().values.iterator().asSequence().mapIndexed {
            // The key ends with the zero-based providerIndex, so the fourth value ends in _3 and
            // stays distinct.
            providerIndex, data ->

        ShowkaseBrowserComponent(
            componentKey =
                "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCInactiveTextInput-portrait_0_null_$providerIndex",
            group = "Default Group",
            componentName = "PreviewOCInactiveTextInput - portrait",
            componentKDoc = "",
            component = @Composable {
                // Invoked only when the entry is displayed, with the value captured for that
                // index.
                inactiveTextInputSnapshot(data)
            },
        )
    }.toList()
