/*
 * Exposes the landscape night variant of the error banner without icon and action to the Showkase
 * browser under Default Group.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The composable lambda is what the browser draws for this entry, and it wraps the same preview
 * function as its two siblings.
 */
public val previewDefaultErrorWithoutIconAndActionLandscapeNight3: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_PreviewDefaultErrorWithoutIconAndAction-landscapeNight_3_null",
    "Default Group",
    "PreviewDefaultErrorWithoutIconAndAction - landscapeNight",
    "",
    @Composable { PreviewDefaultErrorWithoutIconAndAction() },
)
