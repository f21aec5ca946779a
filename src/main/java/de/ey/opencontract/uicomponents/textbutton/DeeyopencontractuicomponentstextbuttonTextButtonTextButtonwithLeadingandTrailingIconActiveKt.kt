/*
 * Adds the active text button carrying both a leading and a trailing icon to the Showkase browser,
 * the TextButton preview with both icon slots filled.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.uicomponents.R

val DeeyopencontractuicomponentstextbuttonTextButtonTextButtonwithLeadingandTrailingIconActive: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.textbutton_null_TextButton_TextButtonwithLeadingandTrailingIcon,Active_0_null",
        "TextButton",
        "TextButton with Leading and Trailing Icon, Active",
        "",
        {
            // The same drawable fills both slots, so any difference between the two icons in the
            // preview comes from their position, not their image.
            OCTextButton(
                title = "Label",
                underlined = false,
                leadingIcon = R.drawable.symbol_time_16px,
                trailingIcon = R.drawable.symbol_time_16px,
                enabled = true,
                onClick = {}
            )
        }
    )
