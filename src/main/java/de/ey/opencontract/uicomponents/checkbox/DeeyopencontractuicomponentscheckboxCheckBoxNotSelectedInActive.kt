package de.ey.opencontract.uicomponents.checkbox

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entry for the "Not Selected, InActive" check box preview.
val checkBoxNotSelectedInActiveComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.checkbox_null_CheckBox_NotSelected,InActive_0_null",
    "CheckBox",
    "Not Selected, InActive",
    "",
    @Composable { PreviewCheckBoxDeSelectedInActive() },
)
