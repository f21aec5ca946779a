/*
 * Lists the portrait night variant of the error banner with icon and action as one entry in the
 * Showkase component browser.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda calls the preview with no arguments, so this entry differs from its siblings only in
 * the key and the display name.
 */
public val previewDefaultErrorWithIconAndActionPortraitNight2: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_PreviewDefaultErrorWithIconAndAction-portraitNight_2_null",
    "Default Group",
    "PreviewDefaultErrorWithIconAndAction - portraitNight",
    "",
    @Composable { PreviewDefaultErrorWithIconAndAction() },
)
