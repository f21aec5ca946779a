/*
 * Exposes the landscape variant of the error banner without icon and action as one entry in the
 * Showkase component browser.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key has to stay distinct from the other banner entries; here the landscape_1 segment is the
 * part that differs from its siblings.
 */
public val previewDefaultErrorWithoutIconAndActionLandscape1: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_PreviewDefaultErrorWithoutIconAndAction-landscape_1_null",
    "Default Group",
    "PreviewDefaultErrorWithoutIconAndAction - landscape",
    "",
    @Composable { PreviewDefaultErrorWithoutIconAndAction() },
)
