/*
 * Adds the active text button with only a trailing icon to the Showkase browser, mirroring the
 * leading-icon entry with the icon moved to the other slot.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.uicomponents.R

val DeeyopencontractuicomponentstextbuttonTextButtonTextButtonwithTrailingIconActive: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.textbutton_null_TextButton_TextButtonwithTrailingIcon,Active_0_null",
        "TextButton",
        "TextButton with Trailing Icon, Active",
        "",
        {
            // leadingIcon = null is passed explicitly here, whereas the leading-icon entry omits
            // trailingIcon and takes its default.
            OCTextButton(
                title = "Label",
                underlined = false,
                trailingIcon = R.drawable.symbol_time_16px,
                leadingIcon = null,
                enabled = true,
                onClick = {}
            )
        }
    )
