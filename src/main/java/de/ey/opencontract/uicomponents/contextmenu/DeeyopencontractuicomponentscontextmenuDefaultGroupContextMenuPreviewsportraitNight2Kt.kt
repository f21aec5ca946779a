/*
 * Registers ContextMenuPreviews with the Showkase component browser as the portraitNight entry of
 * its Default Group, rendered through a lambda.
 */
package de.ey.opencontract.uicomponents.contextmenu

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val portraitNight2BrowserComponent = ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.contextmenu_null_DefaultGroup_ContextMenuPreviews-portraitNight_2_null",
        "Default Group",
        "ContextMenuPreviews - portraitNight",
        "",
        { ContextMenuPreviews() })
