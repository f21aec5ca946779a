/*
 * Lays out food recommendations as a grid of image cards with a fixed number of columns. The entry
 * composable picks the column count from the screen orientation and hands everything to
 * NonlazyGrid. NonlazyGrid splits the list into rows of equal-width cells and composes every item
 * at once. Each filled cell goes through RenderFoodCard, which shows either the plain card or the
 * locked card. One isLocked flag covers the whole grid, and both card types show the same score
 * and portion label below the image.
 */
package de.quadetia.pro.motivation.ui.details.view

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.utils.CacheImage
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.localization.localizeText
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.quadetia.pro.motivation.R
import de.quadetia.pro.motivation.ui.details.model.ActivityDetailsPreviewParameterData
import de.quadetia.pro.motivation.ui.details.model.MotivationDetailUiConfig
import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel
import de.quadetia.pro.motivation.ui.details.viewmodel.formatDouble

@Composable
fun MotivationDetailRecommendationGridView(data: List<MotivationFoodRecommendationModel>, detailsUiConfig: MotivationDetailUiConfig, isLocked: Boolean) {
    // Landscape uses 6 columns and every other orientation uses 3, so 7 items in portrait fill 3
    // rows and in landscape 2 rows.
    val columns = if(LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) 6 else 3
    NonlazyGrid(columns = columns, modifier=Modifier.fillMaxWidth(), isLocked = isLocked, detailsUiConfig = detailsUiConfig, data = data)
 }

/**
 * Unlocked card: the image request attaches the CacheImage listener and a disk cache key that
 * CacheImage.buildKey builds from the item id and portion text, and it shows the default
 * placeholder while the image loads.
 */
@Composable
fun MotivationFoodCard(
    item: MotivationFoodRecommendationModel
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Card(
            shape = RoundedCornerShape(OCTheme.dimens.cardSpacing),
            colors = CardDefaults.cardColors(containerColor = OCTheme.colors.cardBackground)
        ) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(item.image)
                    .listener(CacheImage.imageRequestListener)
                    .diskCacheKey(CacheImage.buildKey(item.id, item.portionText))
                    .placeholder(R.drawable.default_placeholder)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .testTag("MotivationDetailsTFoodCardImage")
                    .fillMaxWidth()
                    .height(OCTheme.dimens.cardHeight),
                contentScale = ContentScale.Crop
            )
        }
        // The label joins the formatted imageScore and the portionText with a single space.
        ocTextFromString(
            text = "${formatDouble(item.imageScore)} ${item.portionText}",
            modifier = Modifier.testTag("MotivationDetailsTFoodCardText"),
            style = OCTheme.typography.cardLabel.copy(color = OCTheme.colors.cardLabelColor)
        )
    }
}

/**
 * Locked card: the Card has a fixed card height and a translucent black container, and its
 * contents are stacked in a Box. The background image request sets no listener and no disk cache
 * key, unlike the unlocked card.
 */
@Composable
fun MotivationFoodCardLocked(
    item: MotivationFoodRecommendationModel,
    detailsUiConfig: MotivationDetailUiConfig
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(OCTheme.dimens.cardHeight),
            shape = RoundedCornerShape(OCTheme.dimens.cardSpacing),
            colors = CardDefaults.cardColors(containerColor = Color(0x99000000))
        ) {
            // A Box draws its children in declaration order, so the image sits at the bottom, the
            // 60% black overlay above it and the icon and text on top. Moving the overlay after
            // the Column would darken the text.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // Background image
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(item.image)
                        .placeholder(R.drawable.default_placeholder)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .testTag("MotivationDetailsTLockedFoodCardImage")
                        .fillMaxWidth()
                        .height(OCTheme.dimens.cardHeight),
                    contentScale = ContentScale.Crop,
                )
                // Dark overlay
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(OCTheme.dimens.cardHeight),
                    color = Color.Black.copy(alpha = 0.6f)
                ) {

                }
                // Icon and text
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The calorie icon comes from the UI config rather than the item, so it is the
                    // same on every locked card.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(detailsUiConfig.recomendationCalorieIcon)
                            .listener(CacheImage.imageRequestListener)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .testTag("MotivationDetailsTLockedCalorieIcon")
                            .size(OCTheme.dimens.iconSize),
                        contentScale = ContentScale.FillHeight
                    )
                    // The locked message template is localized with two positional arguments:
                    // first the required activity count as a string, then the step unit text.
                    ocTextFromString(
                        text = detailsUiConfig.recomendationLockedText.localizeText(
                            args = arrayOf(
                                item.requiredActivityCount.toString(),
                                item.stepUnitText,
                            )
                            ),
                        modifier = Modifier.testTag("MotivationDetailsTLockedFoodCardText"),
                        style = OCTheme.typography.overlayText,
                        color = OCTheme.colors.overlayTextColor,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        // Same label as the unlocked card, but with its own test tag so tests can tell the two
        // cases apart.
        ocTextFromString(
            text = "${formatDouble(item.imageScore)} ${item.portionText}",
            modifier = Modifier.testTag("MotivationDetailsTRecommendationPortionText"),
            style = OCTheme.typography.cardLabel.copy(color = OCTheme.colors.cardLabelColor)
        )
    }
}

/**
 * Composes every cell eagerly as a Column of Rows instead of using a lazy list, so the whole list
 * is built whether it is visible or not. columns must be positive, because mod and division by
 * zero throw ArithmeticException.
 */
@Composable
fun NonlazyGrid(
    columns: Int,
    modifier: Modifier = Modifier,
    isLocked: Boolean,
    detailsUiConfig: MotivationDetailUiConfig,
    data: List<MotivationFoodRecommendationModel>
) {
    // One extra row for the remaining items that do not fill a whole row
    val rows:Int = if(data.size.mod(columns) > 0)(data.size / columns) + 1 else data.size / columns
    // Example: 7 items with 3 columns gives 7 mod 3 = 1, so rows = 2 + 1 = 3, while 6 items give
    // exactly 2 rows. An empty list gives 0 rows and an empty Column.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.rowSpacing), horizontalAlignment = Alignment.Start) {
        for (row in 0 until rows) {
            // Index of the row's leftmost cell: for row 2 with 3 columns this is 6, so that row
            // covers items 6, 7 and 8.
            val firstIndex = row * columns
            Row(horizontalArrangement = Arrangement.spacedBy(OCTheme.dimens.cardSpacing)) {
                for (column in 0 until columns) {
                    val index = firstIndex + column
                    // Every cell is weighted 1f, so the columns share the row width equally. Empty
                    // trailing cells still take up their share, which keeps the cards in the last
                    // row the same width as those above.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f, fill = true)
                    ) {
                        // Cells past the end of the list stay as empty Boxes, so a partial last
                        // row keeps its alignment.
                        if(index < data.size) {
                            RenderFoodCard(isLocked, data[index], detailsUiConfig)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Chooses the card type from the grid-wide isLocked flag. Only the locked card needs the UI
 * config, for its icon and message template.
 */
@Composable
fun RenderFoodCard(isLocked: Boolean, recommendedItem: MotivationFoodRecommendationModel, detailsUiConfig: MotivationDetailUiConfig) {
    if(isLocked) MotivationFoodCardLocked(recommendedItem, detailsUiConfig) else MotivationFoodCard(recommendedItem)
}

/**
 * Sample grid with the first two sample recommendations in the locked state. In portrait this
 * shows one row with two locked cards and one empty cell.
 */
@Composable
private fun PreviewRecommendationsGrid() {
    MotivationDetailRecommendationGridView(
        ActivityDetailsPreviewParameterData.sampleFoodRecommendations.take(2),
        ActivityDetailsPreviewParameterData.sampleUiConfig,
        true
    )
}
