/*
 * Registers ContextMenuPreviews with the Showkase component browser as the landscapeNight entry of
 * its Default Group, rendered through a lambda.
 */
package de.ey.opencontract.uicomponents.contextmenu

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val landscapeNight3BrowserComponent = ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.contextmenu_null_DefaultGroup_ContextMenuPreviews-landscapeNight_3_null",
        "Default Group",
        "ContextMenuPreviews - landscapeNight",
        "",
        { ContextMenuPreviews() })
