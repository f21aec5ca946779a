package de.ey.opencontract.uicomponents.slider

import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import kotlin.ranges.ClosedFloatingPointRange

/**
 * OCSlider is a custom composable function that represents a slider component.
 *
 * @param value The current value of the slider.
 * @param valueRange The range of possible values for the slider.
 * For example, if the slider is used to represent a percentage,
 * the value range could be set to 0f..1f.
 * @param modifier A [Modifier] instance to apply to the slider.
 * @param config Additional configuration options for the slider.
 * @param onValueChange Callback to handle changes in the slider value.
 */
@Composable
fun OCSlider(
    value: Float = 0f,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    modifier: Modifier = Modifier,
    config: OCSliderConfig? = null,
    onValueChange: (Float) -> Unit
) {
    // With no config, the thumb and track colours fall back to the theme's slider colours.
    val sliderConfig = config ?: OCSliderConfig(
        thumbColor = OCTheme.colors.sliderThumb,
        activeTrackColor = OCTheme.colors.sliderActiveTrack,
        inactiveTrackColor = OCTheme.colors.sliderInactiveTrack
    )

    // The value's position within the range, as a percentage: 10f in 0f..50f gives 20.
    val progress =
        ((value - valueRange.start) / (valueRange.endInclusive - valueRange.start)) * 100
    val byLabel = stringResource(id = R.string.content_description_oc_slider_by_label)
    val percentLabel = stringResource(id = R.string.content_description_oc_slider_percent_label)

    // toInt() truncates toward zero, so 33.9 is read out as 33.
    val accessibilityLabel = "$byLabel ${progress.toInt()} $percentLabel"

    OCTheme {
        Slider(
            value = value,
            modifier = modifier
                .testTag("Slider")
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the Slider's own semantics, so screen readers
                    // announce only this percentage label.
                    contentDescription = accessibilityLabel
                },
            onValueChange = onValueChange,
            valueRange = valueRange,
            colors = SliderDefaults.colors(
                thumbColor = sliderConfig.thumbColor,
                activeTrackColor = sliderConfig.activeTrackColor,
                inactiveTrackColor = sliderConfig.inactiveTrackColor
            )
        )
    }
}
