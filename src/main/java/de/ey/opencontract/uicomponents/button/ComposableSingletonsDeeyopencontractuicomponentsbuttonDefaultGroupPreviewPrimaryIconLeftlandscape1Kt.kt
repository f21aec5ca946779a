/*
 * Exposes a public composable lambda; invoking it composes previewPrimaryIconLeft with no
 * arguments.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

@Suppress("ObjectPropertyName", "ClassName", "TopLevelPropertyNaming")
public val primaryIconLeftLandscapePreview: @Composable () -> Unit = @Composable {
    previewPrimaryIconLeft()
}
