package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.uicomponents.R

val DeeyopencontractuicomponentstextbuttonTextButtonTextButtonwithLeadingandTrailingIconInactive: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.textbutton_null_TextButton_TextButtonwithLeadingandTrailingIcon,Inactive_0_null",
        "TextButton",
        "TextButton with Leading and Trailing Icon, Inactive",
        "",
        {
            // This mirrors the active leading-and-trailing entry with enabled = false. The key's
            // state segment must match the display name so each browser entry stays distinct.
            OCTextButton(
                title = "Label",
                underlined = false,
                leadingIcon = R.drawable.symbol_time_16px,
                trailingIcon = R.drawable.symbol_time_16px,
                enabled = false,
                onClick = {}
            )
        }
    )
