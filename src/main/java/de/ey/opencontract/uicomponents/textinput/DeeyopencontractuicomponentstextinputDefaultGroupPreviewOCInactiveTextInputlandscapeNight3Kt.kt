/*
 * Builds one Default Group entry per TextInputInActiveTestPreviewProvider value for the inactive
 * text input preview in landscape night. The provider is read once, when toList runs at property
 * initialization.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One browser component per value of the preview parameter provider.
public val deeyopencontractuicomponentstextinputDefaultGroupPreviewOCInactiveTextInputlandscapeNight3: List<ShowkaseBrowserComponent> =
    TextInputInActiveTestPreviewProvider().values.iterator().asSequence().mapIndexed {
            // providerIndex counts from zero and is appended to the key, so the second value's key
            // ends in _1.
            providerIndex, data ->

        ShowkaseBrowserComponent(
            componentKey =
                "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCInactiveTextInput-landscapeNight_3_null_$providerIndex",
            group = "Default Group",
            componentName = "PreviewOCInactiveTextInput - landscapeNight",
            componentKDoc = "",
            component = @Composable {
                // Each entry renders inactiveTextInputSnapshot with its own captured data when
                // drawn.
                inactiveTextInputSnapshot(data)
            },
        )
    }.toList()
