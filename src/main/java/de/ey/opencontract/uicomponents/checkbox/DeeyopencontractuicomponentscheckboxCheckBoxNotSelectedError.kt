package de.ey.opencontract.uicomponents.checkbox

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entry for the "Not Selected, Error" check box preview.
val checkBoxNotSelectedErrorComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.checkbox_null_CheckBox_NotSelected,Error_0_null",
    "CheckBox",
    "Not Selected, Error",
    "",
    @Composable { PreviewCheckBoxDeSelectedError() },
)
