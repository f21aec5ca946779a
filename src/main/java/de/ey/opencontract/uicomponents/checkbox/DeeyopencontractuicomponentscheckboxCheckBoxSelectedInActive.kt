package de.ey.opencontract.uicomponents.checkbox

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entry for the "Selected, InActive" check box preview.
val checkBoxSelectedInActiveComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.checkbox_null_CheckBox_Selected,InActive_0_null",
    "CheckBox",
    "Selected, InActive",
    "",
    @Composable { PreviewCheckBoxSelectedInActive() },
)
