/*
 * Registers the landscape variant of the banner-without-icon preview as one entry in the Showkase
 * browser, listed under Default Group.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key must stay distinct among browser entries; it differs from its sibling variants only in
 * the landscape segment and the trailing number.
 */
public val previewDefaultBannerWithoutIconLandscape1: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_PreviewDefaultBannerWithoutIcon-landscape_1_null",
    "Default Group",
    "PreviewDefaultBannerWithoutIcon - landscape",
    "",
    @Composable { PreviewDefaultBannerWithoutIcon() },
)
