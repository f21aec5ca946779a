/*
 * Registers an active, underlined, label-only text button with the Showkase component browser,
 * which draws it by calling the trailing lambda.
 */
package de.ey.opencontract.uicomponents.textbutton

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The arguments run key, group, display name, empty description, content; the key embeds the
 * display name with its spaces removed.
 */
val DeeyopencontractuicomponentstextbuttonTextButtonTextButtonwithLabelOnlyActiveUnderlined: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.textbutton_null_TextButton_TextButtonwithLabelOnly,Active,Underlined_0_null",
        "TextButton",
        "TextButton with Label Only, Active, Underlined",
        "",
        {
            OCTextButton(
                title = "Label",
                underlined = true,
                leadingIcon = null,
                trailingIcon = null,
                enabled = true,
                onClick = {}
            )
        }
    )
