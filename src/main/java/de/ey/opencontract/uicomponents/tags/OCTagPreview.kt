/*
 * Shows OCTagSlider with sample info items and no label in design-time device previews.
 */
package de.ey.opencontract.uicomponents.tags

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.healthgoalcard.sampleInfoItems

@DevicePreviews
@Preview
@Composable
fun PreviewOCTagsFlowRow() {
    OCTagSlider(tags = sampleInfoItems())
}
