/*
 * Publishes a composable lambda that, when invoked, just composes previewPrimaryIcon.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

@Suppress("ObjectPropertyName", "ClassName", "TopLevelPropertyNaming")
public val primaryIconLandscapePreview: @Composable () -> Unit = @Composable {
    previewPrimaryIcon()
}
