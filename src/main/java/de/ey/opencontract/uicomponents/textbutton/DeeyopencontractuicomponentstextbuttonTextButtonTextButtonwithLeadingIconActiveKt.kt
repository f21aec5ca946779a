/*
 * Adds the active text button with a leading icon, taken from the module's drawable resources, to
 * the Showkase browser under the TextButton group.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.uicomponents.R

val DeeyopencontractuicomponentstextbuttonTextButtonTextButtonwithLeadingIconActive: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.textbutton_null_TextButton_TextButtonwithLeadingIcon,Active_0_null",
        "TextButton",
        "TextButton with Leading Icon, Active",
        "",
        {
            // trailingIcon is left out, so this entry relies on the default that OCTextButton
            // declares for it; the named arguments make the changed order harmless.
            OCTextButton(
                title = "Label",
                underlined = false,
                leadingIcon = R.drawable.symbol_time_16px,
                onClick = {},
                enabled = true,
            )
        }
    )
