package de.ey.opencontract.uicomponents.checkbox

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entry for the "Selected, Active" check box preview.
val checkBoxSelectedActiveComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.checkbox_null_CheckBox_Selected,Active_0_null",
    "CheckBox",
    "Selected, Active",
    "",
    @Composable { PreviewCheckBoxSelectedActive() },
)
