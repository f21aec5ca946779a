/*
 * Lists the landscape variant of the error banner with icon and action in the Showkase browser,
 * grouped with the other banner previews.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Arguments follow the Showkase order of key, group and display name, then the composable lambda
 * that draws the entry when it is opened.
 */
public val previewDefaultErrorWithIconAndActionLandscape1: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_PreviewDefaultErrorWithIconAndAction-landscape_1_null",
    "Default Group",
    "PreviewDefaultErrorWithIconAndAction - landscape",
    "",
    @Composable { PreviewDefaultErrorWithIconAndAction() },
)
