/*
 * Adds the landscape night entry for the banner-without-icon preview to the Showkase browser, in
 * the same group as its sibling variants.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda passes no orientation or theme, so landscapeNight appears only in the key and the
 * display name.
 */
public val previewDefaultBannerWithoutIconLandscapeNight3: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_PreviewDefaultBannerWithoutIcon-landscapeNight_3_null",
    "Default Group",
    "PreviewDefaultBannerWithoutIcon - landscapeNight",
    "",
    @Composable { PreviewDefaultBannerWithoutIcon() },
)
