package de.ey.opencontract.uicomponents.progressbar

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

/**
 * Progress Bar composable which indicates a progress.
 *
 * @param modifier General Modifier for the Composable.
 * @param currentProgress The current progress shown in the progress bar. Between 0 and totalProgress.
 * @param totalProgress The total progress to be represented by the progress bar.
 * @param configuration Configuration for the view. None implies fallback to theme default.
 * @param animate When set to true, the progress will be animated.
 * @param animationDuration The time for the animation in ms.
 */
@Composable
public fun OCProgressBar(
    modifier: Modifier = Modifier,
    currentProgress: Float = 0f,
    totalProgress: Float = OCTheme.dimens.progressBarMaxValue,
    configuration: OCProgressBarConfiguration? = null,
    animate: Boolean = false,
    animationDuration: Int = 0,
) {
    val defaultConfiguration = OCProgressBarConfiguration(
        progressBarColor = OCTheme.colors.progressBar,
        backgroundColor = OCTheme.colors.progressBarBackground,
    )

    // Remembered without a key, so only the configuration from the first composition sets the
    // colors.
    val configurationState = remember { mutableStateOf(configuration ?: defaultConfiguration) }
    // A total of zero or less yields 0 instead of dividing by it; for example 3 of 10 gives 0.3.
    val currentProgressAsAccountProgress = if (totalProgress > 0f) currentProgress / totalProgress else 0f
    // Target of the animation below; it starts at the first ratio and the LaunchedEffect updates
    // it when the ratio changes.
    val progressState = remember { mutableFloatStateOf(currentProgressAsAccountProgress) }
    // Values are truncated for the spoken text, so 2.7 of 10 is read with "2" and "10".
    val progressDescription = stringResource(id = R.string.label_current_execution_section) +
        " ${currentProgress.toInt()} " +
        stringResource(id = R.string.label_execution_section_out_of) +
        " ${totalProgress.toInt()}"

    // With the default duration of 0, the tween reaches the target at once.
    val animatedValue by animateFloatAsState(
        targetValue = progressState.floatValue,
        animationSpec = tween(
            durationMillis = animationDuration,
            easing = FastOutSlowInEasing,
        ),
        label = ""
    )

    // Make a new Progress after Recomposition, it will animate if `animate=true`.
    // Need LaunchedEffect for SideEffect.
    LaunchedEffect(key1 = currentProgressAsAccountProgress) {
        progressState.floatValue = currentProgressAsAccountProgress
    }

    // Use animatedValue only when `animate=true` (with default `false`, local animation is off)
    val animationValue = if (animate) animatedValue else currentProgressAsAccountProgress

    OCTheme {
        // clearAndSetSemantics drops the indicator's own semantics, so accessibility services get
        // only progressDescription.
        LinearProgressIndicator(
            modifier = modifier
                .testTag("LinearProgressIndicator")
                .fillMaxWidth()
                .clip(RoundedCornerShape(OCTheme.dimens.progressBarCornerRadius))
                .clearAndSetSemantics { contentDescription = progressDescription },
            progress = animationValue,
            color = configurationState.value.progressBarColor,
            backgroundColor = configurationState.value.backgroundColor
        )
    }
}
