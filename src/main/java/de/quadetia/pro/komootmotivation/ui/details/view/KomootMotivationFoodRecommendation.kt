/*
 * Builds the food recommendation section of a detail screen with Jetpack Compose.
 * DetailFoodRecommendation draws a title, passes the list to NonlazyGrid, then draws a subtitle.
 * NonlazyGrid works out the row count and emits one GridRow per row, and each GridRow chooses a
 * locked or unlocked card for every cell from the same locked flag. Locked cards stack a dark
 * cover and the Locked icon and text over the image, while unlocked cards load the image with a
 * listener and a custom disk cache key. Both card kinds show the formatted imageScore followed by
 * the portion text under the image.
 */
package de.quadetia.pro.komootmotivation.ui.details.view

import android.content.res.Configuration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

import coil.compose.AsyncImage
import coil.request.ImageRequest

import de.ey.commons.utils.CacheImage
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.localization.localizeText
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.quadetia.pro.komootmotivation.R
import de.quadetia.pro.komootmotivation.ui.details.model.ActivityDetailsPreviewParameterData
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationDetailUiConfig
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationFoodRecommendationModel
import de.quadetia.pro.komootmotivation.ui.details.viewmodel.formatDecimal

/**
 * Renders the food recommendation section: a title, a non-lazy grid of food cards
 * (3 columns, 6 in landscape) and a subtitle.
 */
@Composable
internal fun DetailFoodRecommendation(
    data: List<KomootMotivationFoodRecommendationModel>,
    detailUiConfig: KomootMotivationDetailUiConfig,
    locked: Boolean,
) {
    //region Food recommendations title
    ocTextFromString(
        text = detailUiConfig.trackActivityNutritionText,

        modifier = Modifier
            .padding(
                top = OCTheme.dimens.spacingLarge, bottom = OCTheme.dimens.spacingLarge,
            )
            .testTag("KomootMotivationDetailsTrackActivityNutritionText"),

        style = OCTheme.typography.title,
    )
    //endregion

    val configuration = LocalConfiguration.current
    // The column count comes from the current configuration, so a rotation recomposes the grid
    // with 3 or 6 columns; for example, 8 items give 3 rows in portrait and 2 rows in landscape.
    val numColumns = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 6 else 3

    // The arguments after modifier are passed by position, so they must keep the order locked,
    // detailUiConfig, foodRecommendations from NonlazyGrid's signature.
    NonlazyGrid(columns = numColumns, modifier = Modifier.fillMaxWidth(), locked, detailUiConfig, data)

    //region Food recommendations subtitle
    ocTextFromString(
        text = detailUiConfig.trackActivityNutritionAdditionText,

        modifier = Modifier
            .padding(
                top = OCTheme.dimens.spacingLarge, bottom = OCTheme.dimens.spacingExtraLarge,
            )
            .testTag("KomootMotivationDetailsTrackActivityNutritionAdditionText"),

        style = OCTheme.typography.body,
    )
    //endregion
}

/**
 * Renders one row of the grid with [numColumns] cells, used in the Grid composable.
 */
@Composable
private fun GridRow(
    numColumns: Int,
    startIndex: Int,
    itemSize: Int,
    locked: Boolean,
    foodRecommendations: List<KomootMotivationFoodRecommendationModel>,
    detailUiConfig: KomootMotivationDetailUiConfig,
) {
    // Every cell gets weight(1f), so all numColumns cells share the row width equally even when
    // some are empty, and the cells of a short last row line up with the rows above.
    Row(
        horizontalArrangement = Arrangement.spacedBy(OCTheme.dimens.spacingSmall),
        verticalAlignment = Alignment.Top,
    ) {
        //region Grid Item content
        for (i in 0 until numColumns) {
            // The cell's position in the flat list is row offset plus column; with 3 columns, the
            // row whose startIndex is 3 covers indices 3, 4 and 5.
            val index = startIndex + i
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                // The last row can hold fewer items than columns, so cells past the end stay as
                // empty Boxes that still take their weighted width; with 5 items and 3 columns,
                // index 5 in the second row renders nothing.
                if (index < itemSize) {
                    // A single locked flag switches every card in the grid at once; the per-item
                    // data only changes the text on the locked overlay.
                    if (locked) {
                        MotivationFoodCardLocked(
                            foodRecommendationModel = foodRecommendations.get(index), detailUiConfig = detailUiConfig,
                        )
                    } else {
                        MotivationFoodCard(
                            foodRecommendationModel = foodRecommendations.get(index)
                        )
                    }
                }
            }
        }
        //endregion
    }
}

/**
 * Lays out foodRecommendations in rows of columns cells inside a plain Column, so all rows are
 * composed at once rather than on demand. columns must be greater than zero, since the item count
 * is divided by it.
 */
@Composable
fun NonlazyGrid(
    columns: Int,
    modifier: Modifier = Modifier,
    locked: Boolean,
    detailUiConfig: KomootMotivationDetailUiConfig,
    foodRecommendations: List<KomootMotivationFoodRecommendationModel>,
) {
    //region Init values
    val itemSize = foodRecommendations.size
    // The row count is a ceiling division: 7 items with 3 columns give 7 / 3 = 2 full rows, the
    // remainder of 1 adds a third row. An empty list gives 0 rows and an empty Column.
    var rows = itemSize / columns
    val remainingItems = itemSize.mod(columns)
    if (remainingItems > 0) {
        rows += 1
    }
    //endregion

    //region Grid content
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.spacingMedium),
        horizontalAlignment = Alignment.Start,
    ) {

        // Each row is handed the whole list plus its start offset row * columns, and GridRow picks
        // its own slice by index.
        for (row in 0 until rows) {
            GridRow(
                numColumns = columns,
                startIndex = row * columns,
                itemSize = itemSize,
                locked = locked,
                foodRecommendations = foodRecommendations,
                detailUiConfig = detailUiConfig,
            )
        }

    }
    //endregion
}

/**
 * Unlocked food recommendation card: the food image and the portion text below it.
 */
@Composable
private fun MotivationFoodCard(
    foodRecommendationModel: KomootMotivationFoodRecommendationModel,
) {
    // The image card sits on top and the portion text sits directly below it, both aligned to the
    // start of the cell.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This card has no size modifier of its own, so its height is set by the image inside it.
        Card(
            shape = RoundedCornerShape(OCTheme.dimens.spacingSmall),
            colors = CardDefaults.cardColors(
                containerColor = OCTheme.colors.cardBackground,
            ),
        ) {
            //region Image
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).apply {
                    // The image comes from the model, and the placeholder drawable is shown while
                    // the request has not produced an image.
                    data(foodRecommendationModel.image)
                    listener(CacheImage.imageRequestListener)
                    // The disk cache key combines id and portionText, so the same food shown with
                    // a different portion text is cached under its own entry.
                    diskCacheKey(CacheImage.buildKey(foodRecommendationModel.id, foodRecommendationModel.portionText))
                    placeholder(R.drawable.komoot_motivation_empty_image)
                }.build(),
                contentDescription = null,
                modifier = Modifier
                    .testTag("KomootMotivationDetailsTFoodCardImage")
                    .fillMaxWidth()
                    .height(OCTheme.dimens.imageHeight),
                contentScale = ContentScale.Crop,
            )
            //endregion
        }

        //region Portion text
        ocTextFromString(
            text = "${foodRecommendationModel.imageScore.formatDecimal()} ${foodRecommendationModel.portionText}",
            modifier = Modifier.testTag("KomootMotivationDetailsTFoodCardText"),
            style = OCTheme.typography.body.copy(
                color = OCTheme.colors.textSecondary
            ),
        )
        //endregion
    }
}

/*
 * Locked food recommendation cards. The image is darkened by a cover, with the lock icon
 *  and the lock info text on top of it.
 */
@Composable
private fun MotivationFoodCardLocked(
    foodRecommendationModel: KomootMotivationFoodRecommendationModel,
    detailUiConfig: KomootMotivationDetailUiConfig,
) {
    // Same outer layout as the unlocked card, so locked and unlocked cells have the same shape in
    // the grid.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The card is fixed to imageHeight so that the image, the cover and the lock content all
        // fill the same box; its container color is a semi-transparent black behind them.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(OCTheme.dimens.imageHeight),
            shape = RoundedCornerShape(OCTheme.dimens.spacingSmall),
            colors = CardDefaults.cardColors(
                containerColor = Color(0x99000000),
            ),
        ) {
            // A Box draws its children in declaration order: the image at the bottom, then the
            // dark cover, then the Locked content centered on top. Changing the order would hide
            // the lock icon and text under the cover.
            Box(
                Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                //region Image
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).apply {
                        // Unlike the unlocked card, no listener and no custom disk cache key are
                        // set here, so this request uses the image loader's defaults for both.
                        data(foodRecommendationModel.image)
                        placeholder(R.drawable.komoot_motivation_empty_image)
                    }.build(),
                    contentDescription = null,
                    modifier = Modifier
                        .testTag("KomootMotivationDetailsTLockedFoodCardImage")
                        .fillMaxWidth()
                        .height(OCTheme.dimens.imageHeight),
                    contentScale = ContentScale.Crop,
                )
                //endregion

                //region Image cover for lock background
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(OCTheme.dimens.imageHeight),
                    color = Color.Black.copy(alpha = 0.6f),
                ) {

                }
                //endregion

                //region Locked state
                Locked(detailUiConfig, foodRecommendationModel)
                //endregion
            }
        }

        //region Portion text
        ocTextFromString(
            text = "${foodRecommendationModel.imageScore.formatDecimal()} ${foodRecommendationModel.portionText}",
            modifier = Modifier.testTag("KomootMotivationDetailsTRecommendationPortionText"),
            style = OCTheme.typography.body.copy(
                color = OCTheme.colors.textSecondary
            ),
        )
        //endregion
    }
}

/**
 * Locked food recommendation card content, centered on the card image. It shows the lock icon and the lock text.
 */
@Composable
private fun Locked(
    detailUiConfig: KomootMotivationDetailUiConfig,
    foodRecommendationModel: KomootMotivationFoodRecommendationModel,
) {
    // Stacks the lock icon above the lock text, both centered horizontally over the covered image.
    // The text is recommendationLockedText localized with the arguments requiredActivityCount (as
    // a string) and stepUnitText, in that order, so a count of 3 is passed as "3" for the first
    // placeholder.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        //region Locked icon
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).apply {
                // The icon comes from the UI config rather than from the food model, so every
                // locked card shows the same icon.
                data(detailUiConfig.recommendationCalorieIcon)
                listener(CacheImage.imageRequestListener)
            }.build(),
            contentDescription = null,
            modifier = Modifier
                .testTag("KomootMotivationDetailsTLockedCalorieIcon")
                .size(OCTheme.dimens.spacingLarge),
            contentScale = ContentScale.FillHeight,
        )
        //endregion

        //region Locked text
        ocTextFromString(
            text = detailUiConfig.recommendationLockedText.localizeText(
                args = arrayOf(foodRecommendationModel.requiredActivityCount.toString(), foodRecommendationModel.stepUnitText)
            ),
            textAlign = TextAlign.Center,
            color = OCTheme.colors.textOnDark,
            modifier = Modifier.testTag("KomootMotivationDetailsTLockedFoodCardText"),
            style = OCTheme.typography.caption,
        )
        //endregion
    }
}

/**
 * The two Preview annotations render the same section twice, once on a tablet device and once on
 * the default device.
 */
@Preview(device = Devices.TABLET)
@Preview
@Composable
private fun PreviewRecommendationsGrid() {
    // The preview uses the first two sample items in the locked state; with 3 columns this gives a
    // single row whose third cell stays empty, and with 6 columns four cells stay empty.
    DetailFoodRecommendation(
        data = ActivityDetailsPreviewParameterData.foodRecommendations.take(2),
        detailUiConfig = ActivityDetailsPreviewParameterData.previewUiConfig,
        locked = true
    )
}
