/*
 * Publishes the landscape variant of the icon-only error banner preview as an entry in the
 * Showkase browser under Default Group.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key joins package, group, function name, variant and number, so a renamed function needs a
 * new key here.
 */
public val previewDefaultErrorWithIconOnlyLandscape1: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_PreviewDefaultErrorWithIconOnly-landscape_1_null",
    "Default Group",
    "PreviewDefaultErrorWithIconOnly - landscape",
    "",
    @Composable { PreviewDefaultErrorWithIconOnly() },
)
