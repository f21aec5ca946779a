/*
 * Composable wrapper that only emits PreviewFilterChipDisabled and takes no parameters.
 */
package de.ey.opencontract.uicomponents.chips.preview

import androidx.compose.runtime.Composable

@Composable
fun FilterChipDisabledPreview() {
    PreviewFilterChipDisabled()
}
