package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.uicomponents.R

val DeeyopencontractuicomponentstextbuttonTextButtonTextButtonwithTrailingIconInactive: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.textbutton_null_TextButton_TextButtonwithTrailingIcon,Inactive_0_null",
        "TextButton",
        "TextButton with Trailing Icon, Inactive",
        "",
        {
            // This is the inactive counterpart of the trailing-icon entry. The key and display
            // name differ from it only in the state word, so renaming one means renaming both.
            OCTextButton(
                label = "Label",
                underlined = false,
                trailingIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.symbol_time_16px),
                        contentDescription = null,
                    )
                },
                leadingIcon = null,
                inactive = true,
                onClick = {}
            )
        }
    )
