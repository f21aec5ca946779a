/*
 * Registers the portrait night variant of the error-without-icon banner preview with the Showkase
 * component browser.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Renaming PreviewDefaultErrorWithoutIcon needs matching edits to the key, the display name and
 * this lambda.
 */
public val previewDefaultErrorWithoutIconPortraitNight2: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_PreviewDefaultErrorWithoutIcon-portraitNight_2_null",
    "Default Group",
    "PreviewDefaultErrorWithoutIcon - portraitNight",
    "",
    @Composable { PreviewDefaultErrorWithoutIcon() },
)
