/*
 * Registers the landscape night variant of the error-without-icon banner preview with the Showkase
 * component browser.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Its key suffix landscapeNight_3 sets it apart from the two other entries that render the same
 * preview function.
 */
public val previewDefaultErrorWithoutIconLandscapeNight3: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_PreviewDefaultErrorWithoutIcon-landscapeNight_3_null",
    "Default Group",
    "PreviewDefaultErrorWithoutIcon - landscapeNight",
    "",
    @Composable { PreviewDefaultErrorWithoutIcon() },
)
