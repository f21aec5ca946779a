package de.ey.opencontract.uicomponents.progresscard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.progressbar.OCProgressBar
import de.ey.opencontract.uicomponents.progressbar.OCProgressBarConfiguration
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.utilities.landscapeMargin
import kotlinx.coroutines.delay

/**
 * Composable function renders a progress card which shows a current and a maximum value and
 * a progress bar filled according to the fraction of the current value to the maximum value.
 * This component is used as contained in a single materialized card.
 *
 *
 * @param modifier Optional modifier to be applied to the card.
 * @param progress The progress percentage as a floating-point value between 0.0 and 1.0.
 * @param spacing The amount of spacing between elements in the progressbar.
 * @param configuration The configuration object for the progresscard's appearance and behavior.
 * @param progressBarConfiguration The configuration object for the progressbar's appearance and behavior.
 * @param title The title of the card.
 * @param currentValueText A text containing the currnt value as a string.
 * @param maximumValueText A text containing the maximum value as a string.
 * @param animated Indicates whether the progress updates should be animated.
 * @param duration The animation duration in milliseconds.
 *
 */
@Composable
@Suppress("LongParameterList", "LongMethod")
fun OCProgressCard(
    modifier: Modifier = Modifier,
    progress: Float = 0f,
    spacing: Dp = OCTheme.dimens.defaultSpacing,
    configuration: OCProgressCardConfiguration? = null,
    progressBarConfiguration: OCProgressBarConfiguration? = null,
    title: String,
    currentValueText: String,
    maximumValueText: String,
    animated: Boolean = true,
    duration: Int = 1000
) {
    // Without a configuration, text and background colours fall back to the theme's card colours.
    val cardConfiguration = configuration ?: OCProgressCardConfiguration(
        textColor = OCTheme.colors.cardTextColor,
        backgroundColor = OCTheme.colors.cardBackgroundColor
    )

    val cardTestTag = "ProgressCard"

    // Title, current and maximum value are joined into one phrase, for example "Data, 3 GB, 10
    // GB".
    val cardContentDescription = "$title, $currentValueText, $maximumValueText"

    // The caller's modifier is applied first, then the landscape side margins and fillMaxSize.
    val cardModifier = modifier.then(
        Modifier.landscapeMargin(
            start = OCTheme.dimens.margin,
            end = OCTheme.dimens.margin
        ).fillMaxSize()
    ).clearAndSetSemantics {
        // clearAndSetSemantics replaces the semantics of all child elements, so screen readers
        // announce the card as a single element with this description.
        contentDescription = cardContentDescription
        testTag = cardTestTag
    }.testTag(cardTestTag)

    // Starts at 0 and adds the target progress after a short delay, so the progress bar animates from empty
    val animatedProgress = if (animated) {
        // `progress` is the key, so the producer restarts whenever the target changes. If the
        // card leaves composition within the delay, the coroutine is cancelled and the value stays
        // 0.
        produceState(initialValue = 0f, progress) {
            // The bar stays empty for 500 ms. After that the value jumps to the target, and
            // OCProgressBar animates over `duration` milliseconds.
            delay(500)
            value = progress
        }.value
    } else {
        // Without animation the target is used directly, and `animated = false` is also passed to
        // OCProgressBar.
        progress
    }

    OCTheme {
        Card(
            modifier = cardModifier,
            shape = RoundedCornerShape(OCTheme.dimens.spacing),
            colors = CardDefaults.cardColors(
                containerColor = cardConfiguration.backgroundColor
            ),
            elevation = CardDefaults.cardElevation(),
            border = null
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .padding(OCTheme.dimens.largeSpacing)
                        .wrapContentWidth(Alignment.Start),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ProgressCardContent(
                        progress = animatedProgress,
                        spacing = spacing,
                        progressBarConfiguration = progressBarConfiguration,
                        title = title,
                        currentValueText = currentValueText,
                        maximumValueText = maximumValueText,
                        animated = animated,
                        duration = duration,
                        configuration = cardConfiguration
                    )
                }
            }
        }
    }
}

/**
 * A Composable function for displaying a progress card using a progressbar and text elements with information about
 * the current value and the maximum value.
 *
 * @param progress The current progress value to be displayed (default is 0f).
 * @param spacing The spacing between elements in the card (default is [OCTheme.dimens.defaultSpacing]).
 * @param progressBarConfiguration Configuration for the progress bar appearance.
 * @param title Title of the card.
 * @param currentValueText Text indicating the current value.
 * @param maximumValueText Text indicating the maximum value.
 * @param animated Boolean indicating whether the progress should be animated (default is true).
 * @param duration The duration of the animation in milliseconds (default is 1000ms).
 * @param configuration Configuration of the progress card, see also [OCProgressCardConfiguration]
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
@Suppress("LongParameterList", "LongMethod")
fun ProgressCardContent(
    progress: Float = 0f,
    spacing: Dp = OCTheme.dimens.defaultSpacing,
    progressBarConfiguration: OCProgressBarConfiguration? = null,
    title: String,
    currentValueText: String,
    maximumValueText: String,
    animated: Boolean = true,
    duration: Int = 1000,
    configuration: OCProgressCardConfiguration
) {

    var titleStyle = OCTheme.typography.title

    // The theme title style keeps its font, but its colour comes from the configuration so it
    // contrasts with the card background.
    titleStyle = titleStyle.copy(color = configuration.textColor)

    ocTextFromString(
        text = title,
        modifier = Modifier.testTag("ProgressCardTitle"),
        style = titleStyle,
        overflow = TextOverflow.Ellipsis
    )

    // The padding gives the otherwise empty Spacer its height between title and values.
    Spacer(
        modifier = Modifier.padding(
            top = OCTheme.dimens.spacing
        )
    )

    // The maximum value wraps below the current value when both do not fit in one line. With
    // Int.MAX_VALUE, only the available width decides the line break, not the item count.
    FlowRow(
        modifier = Modifier.wrapContentWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalArrangement = Arrangement.Top,
        maxItemsInEachRow = Int.MAX_VALUE
    ) {
        var currentValueStyle = OCTheme.typography.currentValue

        currentValueStyle = currentValueStyle.copy(color = configuration.textColor)

        ocTextFromString(
            text = currentValueText,
            modifier = Modifier
                .alignBy(FirstBaseline)
                .padding(end = OCTheme.dimens.spacing)
                .testTag("ProgressCardCurrentValue"),
            style = currentValueStyle
        )

        var maximumValueStyle = OCTheme.typography.maximumValue

        maximumValueStyle = maximumValueStyle.copy(color = configuration.textColor)

        ocTextFromString(
            text = maximumValueText,
            modifier = Modifier
                .alignBy(FirstBaseline)
                .testTag("ProgressCardMaximumValue"),
            style = maximumValueStyle
        )
    }

    Spacer(
        modifier = Modifier.padding(
            top = OCTheme.dimens.largeSpacing
        )
    )

    // `progress` here is already the delayed value from OCProgressCard. Per the docs it is a
    // fraction from 0.0 to 1.0, not a percent.
    OCProgressBar(
        currentProgress = progress,
        totalProgress = 1f,
        configuration = progressBarConfiguration,
        animate = animated,
        animationDuration = duration
    )
}
