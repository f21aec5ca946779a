/*
 * Publishes a composable lambda value whose only action is calling previewPrimaryIconLeft.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

@Suppress("ObjectPropertyName", "ClassName", "TopLevelPropertyNaming")
public val primaryIconLeftPortraitNightPreview: @Composable () -> Unit = @Composable {
    previewPrimaryIconLeft()
}
