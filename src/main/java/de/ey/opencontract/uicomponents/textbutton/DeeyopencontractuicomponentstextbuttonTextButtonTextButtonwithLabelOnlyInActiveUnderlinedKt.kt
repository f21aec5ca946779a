/*
 * Adds the inactive, underlined, label-only text button to the Showkase browser, completing the
 * label-only set alongside the active-underlined and inactive-plain entries.
 */
package de.ey.opencontract.uicomponents.textbutton

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val DeeyopencontractuicomponentstextbuttonTextButtonTextButtonwithLabelOnlyInActiveUnderlined: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.textbutton_null_TextButton_TextButtonwithLabelOnly,InActive,Underlined_0_null",
        "TextButton",
        "TextButton with Label Only, InActive, Underlined",
        "",
        {
            // Both underlined and enabled = false are set, so this entry previews the combination
            // that neither single-flag sibling covers.
            OCTextButton(
                title = "Label",
                underlined = true,
                leadingIcon = null,
                trailingIcon = null,
                enabled = false,
                onClick = {}
            )
        }
    )
