package de.ey.opencontract.uicomponents.textbutton

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val DeeyopencontractuicomponentstextbuttonTextButtonTextButtonwithLabelOnlyInActive: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.textbutton_null_TextButton_TextButtonwithLabelOnly,InActive_0_null",
        "TextButton",
        "TextButton with Label Only, InActive",
        "",
        {
            // enabled = false previews the inactive state. onClick is a no-op because the browser
            // only renders the button.
            OCTextButton(
                title = "Label",
                underlined = false,
                leadingIcon = null,
                trailingIcon = null,
                enabled = false,
                onClick = {}
            )
        }
    )
