/*
 * Adds the portrait night entry for the banner-without-icon preview to the Showkase browser under
 * Default Group.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Renaming the wrapped preview function needs matching edits to this key, to this display name and
 * to the two sibling entries.
 */
public val previewDefaultBannerWithoutIconPortraitNight2: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_PreviewDefaultBannerWithoutIcon-portraitNight_2_null",
    "Default Group",
    "PreviewDefaultBannerWithoutIcon - portraitNight",
    "",
    @Composable { PreviewDefaultBannerWithoutIcon() },
)
