/*
 * Registers showWebviewContent in the Showkase browser as ShowWebview, in the Default Group, under
 * a fixed key.
 */
package de.ey.opencontract.uicomponents.webview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

internal val component = ShowkaseBrowserComponent(
    componentKey = "de.ey.opencontract.uicomponents.webview_null_DefaultGroup_ShowWebview_0_null",
    group = "Default Group",
    componentName = "ShowWebview",
    componentKDoc = "",
    component = showWebviewContent
    )
