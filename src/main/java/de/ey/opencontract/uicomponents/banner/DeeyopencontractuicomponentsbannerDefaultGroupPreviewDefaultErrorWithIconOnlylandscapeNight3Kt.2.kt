/*
 * Publishes the landscape night variant of the icon-only error banner preview as a Showkase
 * browser entry in Default Group.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Shares its group and wrapped function with two sibling entries; only the landscapeNight_3 key
 * part and the display name set it apart.
 */
public val previewDefaultErrorWithIconOnlyLandscapeNight3: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_PreviewDefaultErrorWithIconOnly-landscapeNight_3_null",
    "Default Group",
    "PreviewDefaultErrorWithIconOnly - landscapeNight",
    "",
    @Composable { PreviewDefaultErrorWithIconOnly() },
)
