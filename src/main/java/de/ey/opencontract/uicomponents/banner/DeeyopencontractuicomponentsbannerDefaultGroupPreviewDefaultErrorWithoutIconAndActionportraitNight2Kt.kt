/*
 * Exposes the portrait night variant of the error banner without icon and action as a Showkase
 * browser entry.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the key suffix and the display name mark this as portraitNight, since the wrapped call
 * takes no theme or orientation.
 */
public val previewDefaultErrorWithoutIconAndActionPortraitNight2: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_PreviewDefaultErrorWithoutIconAndAction-portraitNight_2_null",
    "Default Group",
    "PreviewDefaultErrorWithoutIconAndAction - portraitNight",
    "",
    @Composable { PreviewDefaultErrorWithoutIconAndAction() },
)
