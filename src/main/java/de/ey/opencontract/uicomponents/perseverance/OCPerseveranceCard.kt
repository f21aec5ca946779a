/*
 * Draws a full-width rounded card whose background is chosen by the caller, with a title, a
 * type-specific middle section and a text button at the bottom. The `model.type` value picks the
 * middle section: a bar chart under the description, a spaced-out description alone, or
 * caller-supplied content centred above a centred description. The title and button text come from
 * `model.modelConfig`. Button taps go to `onButtonClick`. The `content` slot is used only for the
 * completion type.
 */
package de.ey.opencontract.uicomponents.perseverance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.illustrationcard.IllustrationCardBackgroundColor
import de.ey.opencontract.uicomponents.illustrationcard.resolveCardBackgroundColor
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.utilities.landscapeMargin

/**
 * Composable function that displays a card with perseverance information.
 *
 * @param model The perseverance data model
 * @param cardBackgroundColor The background color of the card
 * @param modifier The modifier for the card
 * @param content Optional content displayed for the custom content type
 * @param onButtonClick Callback that is called when the button is clicked
 */
@Composable
fun OCPerseveranceCard(
    model: OCPerseveranceDataConfig,
    cardBackgroundColor: IllustrationCardBackgroundColor, modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null, onButtonClick: () -> Unit
) {
    // The caller's modifier is applied first. The landscape margins and fillMaxWidth are chained
    // after it with `then`, so they are added to whatever the caller passes rather than replacing
    // it.
    Card(
        modifier = modifier.then(
            Modifier
                .landscapeMargin(
                    start = OCTheme.dimens.screenMargin,
                    end = OCTheme.dimens.screenMargin
                )
                .fillMaxWidth()
        ),
        elevation = CardDefaults.cardElevation(),
        shape = RoundedCornerShape(OCTheme.dimens.cornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = resolveCardBackgroundColor(cardBackgroundColor)
        )
    ) {
        // The outer column adds only vertical padding, and the inner column adds the horizontal
        // content padding. Together they inset all children on every side.
        Column(
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.verticalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Its horizontal alignment is Start, so children sit at the left unless they override
            // it, as the completion-state Box does.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = OCTheme.dimens.contentPadding
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is always shown and is not passed as HTML, unlike the description.
                ocTextFromString(
                    text = model.modelConfig.title,
                    style = OCTheme.typography.headline.copy(
                        color = OCTheme.colors.primaryText,
                        letterSpacing = OCTheme.dimens.titleLetterSpacing
                    ),
                    modifier = Modifier.testTag(tag = "PerseveranceCardTextTitle")
                )

                // The description is held as a local lambda so each branch shares one style and
                // test tag but can supply its own alignment and modifier. The test tag is chained
                // after the branch's modifier. A null description renders as an empty string,
                // parsed as HTML.
                val descriptionText: @Composable (TextAlign, Modifier) -> Unit = { textAlign, modifier ->
                    ocTextFromString(
                        text = model.modelConfig.description ?: "",
                        style = OCTheme.typography.body.copy(
                            color = OCTheme.colors.primaryText,
                            letterSpacing = OCTheme.dimens.descriptionLetterSpacing
                        ),
                        textAlign = textAlign,
                        modifier = modifier.testTag(tag = "PerseveranceCardTextDescription"),
                        isHtml = true,
                    )
                }

                // For the graph type, we pass a chart data object to display the bars
                when (model.type) {
                    // Here the description's top padding reuses the corner-radius dimension rather
                    // than a padding dimension.
                    OCPerseveranceCardType.BarChart -> {
                        descriptionText(
                            TextAlign.Start,
                            Modifier.padding(
                                top = OCTheme.dimens.cornerRadius,
                                bottom = OCTheme.dimens.contentPadding
                            )
                        )
                        // For the BarChart type, `modelConfig` must be an
                        // `OCPerseveranceBarChartModel`. Any other implementation, such as
                        // `OCPerseveranceCardModel`, makes this cast throw ClassCastException.
                        val graphConfig = model.modelConfig as OCPerseveranceBarChartModel
                        // When `barSize` is null, the chart falls back to a fixed default size.
                        OCPerseveranceCardBarChart(
                            model = model.styleModel,
                            items = graphConfig.chartData,
                            size = graphConfig.barSize ?: Size(16f, 81f),
                            modifier = Modifier
                                .testTag(tag = "PerseveranceCardBarChart")
                                .padding(top = OCTheme.dimens.verticalPadding)
                        )
                    }
                    // Unlike the other types, this one draws nothing but the description between
                    // the title and the button.
                    OCPerseveranceCardType.EmptyView -> {
                        // This spacer and the description's top padding make the gap between title
                        // and description.
                        Spacer(modifier = Modifier.height(OCTheme.dimens.contentPadding))
                        // The gap above the description is the spacer's height plus this top
                        // padding, which is twice `contentPadding` in total.
                        descriptionText(
                            TextAlign.Start,
                            Modifier.padding(top = OCTheme.dimens.contentPadding)
                        )
                    }
                    OCPerseveranceCardType.CompletionState -> {
                        // `align(Alignment.CenterHorizontally)` overrides the inner column's Start
                        // alignment for this Box only. `wrapContentWidth` keeps the Box as wide as
                        // its content.
                        Box(
                            modifier = Modifier
                                .padding(
                                    vertical = OCTheme.dimens.contentPadding
                                )
                                .wrapContentWidth(align = Alignment.CenterHorizontally)
                                .align(Alignment.CenterHorizontally)
                        ) {
                            // When `content` is null, the Box is empty but its vertical padding
                            // still takes up space.
                            content?.invoke()
                        }
                        // `fillMaxWidth` gives the text the full row width, so `TextAlign.Center`
                        // centres it across the card instead of within a width that only wraps the
                        // text.
                        descriptionText(TextAlign.Center, Modifier.fillMaxWidth())
                    }
                }

                // Universal button
                OCTextButton(
                    title = model.modelConfig.buttonText,
                    onClick = { onButtonClick() },
                    trailingIcon = 2131230816,
                    modifier = Modifier
                        .padding(top = OCTheme.dimens.contentPadding)
                        .testTag(tag = "PerseveranceCardTextButton")
                )
            }
        }
    }
}
