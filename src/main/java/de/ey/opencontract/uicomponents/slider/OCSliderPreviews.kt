/*
 * Renders OCSlider in two preview setups. The first is interactive: its remembered state is
 * written back through onValueChange, so the thumb follows a drag. The second draws one static
 * slider for each SliderData supplied by SliderPreviewProvider.
 */
package de.ey.opencontract.uicomponents.slider

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

@DevicePreviews
@Composable
fun OCSliderPreviews() {
    // Starts at 10f on a 0f..50f range, so OCSlider's accessibility label reports 20 percent;
    // remember keeps the value across recompositions.
    var sliderValue by remember { mutableStateOf(10f) }
    OCTheme {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            OCSlider(
                modifier = Modifier,
                value = sliderValue,
                onValueChange = { newValue ->
                    sliderValue = newValue
                },
                valueRange = 0f..50f
            )
        }
    }
}


@Preview
@Composable
fun PreviewSlider(
    @PreviewParameter(SliderPreviewProvider::class) previewData: SliderPreviewProvider.SliderData
) {
    OCTheme {
        // onValueChange is a no-op, so each provided value stays fixed even if the thumb is
        // dragged.
        OCSlider(
            modifier = Modifier,
            value = previewData.value,
            onValueChange = {},
            valueRange = previewData.valueRange
        )
    }
}
