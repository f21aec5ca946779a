/*
 * Lists the landscape night variant of the error banner with icon and action as a Showkase browser
 * entry in Default Group.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Its key ends in landscapeNight_3, which keeps it apart from the landscape_1 and portraitNight_2
 * entries that wrap the same function.
 */
public val previewDefaultErrorWithIconAndActionLandscapeNight3: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_PreviewDefaultErrorWithIconAndAction-landscapeNight_3_null",
    "Default Group",
    "PreviewDefaultErrorWithIconAndAction - landscapeNight",
    "",
    @Composable { PreviewDefaultErrorWithIconAndAction() },
)
