/*
 * Exposes a public composable lambda that simply invokes previewInline on each composition.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

@Suppress("ObjectPropertyName", "ClassName", "TopLevelPropertyNaming")
public val inlinePortraitNightPreview: @Composable () -> Unit = @Composable {
    previewInline()
}
