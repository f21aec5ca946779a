package de.ey.opencontract.uicomponents.checkbox

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entry for the "Not Selected, Active" check box preview.
val checkBoxNotSelectedActiveComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.checkbox_null_CheckBox_NotSelected,Active_0_null",
    "CheckBox",
    "Not Selected, Active",
    "",
    @Composable { PreviewCheckBoxDeSelectedActive() },
)
