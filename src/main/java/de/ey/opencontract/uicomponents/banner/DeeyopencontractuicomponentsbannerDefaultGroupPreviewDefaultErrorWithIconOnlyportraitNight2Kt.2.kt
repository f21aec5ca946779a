/*
 * Publishes the portrait night variant of the icon-only error banner preview in the Showkase
 * component browser.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The display name pairs the function name with portraitNight, and that is the text the browser
 * shows for this entry.
 */
public val previewDefaultErrorWithIconOnlyPortraitNight2: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_PreviewDefaultErrorWithIconOnly-portraitNight_2_null",
    "Default Group",
    "PreviewDefaultErrorWithIconOnly - portraitNight",
    "",
    @Composable { PreviewDefaultErrorWithIconOnly() },
)
