/*
 * Holds a public composable lambda whose single statement calls previewPrimaryIcon.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

@Suppress("ObjectPropertyName", "ClassName", "TopLevelPropertyNaming")
public val primaryIconLandscapeNightPreview: @Composable () -> Unit = @Composable {
    previewPrimaryIcon()
}
