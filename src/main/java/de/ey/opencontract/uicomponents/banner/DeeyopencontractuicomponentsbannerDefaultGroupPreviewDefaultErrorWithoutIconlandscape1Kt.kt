/*
 * Registers the landscape variant of the error-without-icon banner preview as a Showkase browser
 * entry in Default Group.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Group text must match its siblings exactly, or the browser lists this entry under a separate
 * group.
 */
public val previewDefaultErrorWithoutIconLandscape1: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_PreviewDefaultErrorWithoutIcon-landscape_1_null",
    "Default Group",
    "PreviewDefaultErrorWithoutIcon - landscape",
    "",
    @Composable { PreviewDefaultErrorWithoutIcon() },
)
