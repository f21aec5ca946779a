package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.uicomponents.R

val DeeyopencontractuicomponentstextbuttonTextButtonTextButtonwithLeadingIconInactive: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.textbutton_null_TextButton_TextButtonwithLeadingIcon,Inactive_0_null",
        "TextButton",
        "TextButton with Leading Icon, Inactive",
        "",
        {
            // This is the active leading-icon entry with enabled = false. Change the icon in both
            // entries together so the two states stay comparable in the browser.
            OCTextButton(
                title = "Label",
                underlined = false,
                leadingIcon = R.drawable.symbol_time_16px,
                enabled = false,
                onClick = {}
            )
        }
    )
