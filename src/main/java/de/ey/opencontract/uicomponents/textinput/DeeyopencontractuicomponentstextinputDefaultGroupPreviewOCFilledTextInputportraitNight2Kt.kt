/*
 * Turns every value from TextInputFilledTestPreviewProvider into one Default Group entry for the
 * filled text input preview in portrait night. toList reads the lazy sequence once, when the
 * property is initialized.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One browser component per value of the preview parameter provider.
public val deeyopencontractuicomponentstextinputDefaultGroupPreviewOCFilledTextInputportraitNight2: List<ShowkaseBrowserComponent> =
    TextInputFilledTestPreviewProvider().values.iterator().asSequence().mapIndexed {
            // The zero-based providerIndex ends the key, so the third value gets _2 and no two
            // entries share a key.
            providerIndex, data ->

        ShowkaseBrowserComponent(
            componentKey =
                "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCFilledTextInput-portraitNight_2_null_$providerIndex",
            group = "Default Group",
            componentName = "PreviewOCFilledTextInput - portraitNight",
            componentKDoc = "",
            component = @Composable {
                // Runs only when the entry is drawn, using the data captured for it.
                filledTextInputSnapshot(data)
            },
        )
    }.toList()
