/*
 * Adds the inactive trailing-icon text button to the Showkase browser; it matches the active
 * trailing-icon entry except for enabled = false and its key and name.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.uicomponents.R

/**
 * The key differs from the active entry's key only in its state word, which must keep following
 * the display name when either is renamed.
 */
val DeeyopencontractuicomponentstextbuttonTextButtonTextButtonwithTrailingIconInactive: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.textbutton_null_TextButton_TextButtonwithTrailingIcon,Inactive_0_null",
        "TextButton",
        "TextButton with Trailing Icon, Inactive",
        "",
        {
            OCTextButton(
                title = "Label",
                underlined = false,
                trailingIcon = R.drawable.symbol_time_16px,
                leadingIcon = null,
                enabled = false,
                onClick = {}
            )
        }
    )
