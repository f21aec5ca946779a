/*
 * Exposes a composable lambda value that composes previewPrimaryIcon each time it runs.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

@Suppress("ObjectPropertyName", "ClassName", "TopLevelPropertyNaming")
public val primaryIconPortraitNightPreview: @Composable () -> Unit = @Composable {
    previewPrimaryIcon()
}
