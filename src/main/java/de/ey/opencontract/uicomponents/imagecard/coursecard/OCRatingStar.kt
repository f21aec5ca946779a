/*
 * Draws a row of star icons for a fractional rating, followed by a parenthesised description or
 * count. OCRatingStar splits the rating into a whole part and a remainder. It draws filled stars
 * up to the whole part, hands the remainder star to PartialStar, and draws dimmed empty stars for
 * the rest. PartialStar stacks a dimmed base star under a tinted star clipped by
 * FractionalClipShape.
 */
package de.ey.opencontract.uicomponents.imagecard.coursecard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * Renders nothing unless rating is above zero, so zero, negative and NaN ratings all leave an
 * empty composition. Each full or empty star calls onRatingChanged with its 1-based position when
 * enabled is true.
 */
@Composable
fun OCRatingStar(
    rating: Float = 0f,
    maxRating: Int = 5,
    onRatingChanged: (Int) -> Unit = {},
    enabled: Boolean = false,
    ratingDescription: String = "",
    tint: Color = OCTheme.colors.ratingStar,
    ratingCount: Int = 0,
    modifier: Modifier = Modifier
) {

    // The context is read here because the semantics lambda below is not composable and cannot
    // read composition locals itself.
    val context = LocalContext.current
    if (rating > 0f) {
        Row(
            modifier = modifier.clearAndSetSemantics {
                // Clearing the children's semantics and setting one description makes
                // accessibility services announce a single rating phrase instead of each star and
                // the trailing text.
                contentDescription = context.getString(R.string.rating_description, rating, maxRating)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // toInt truncates toward zero, so 3.7 gives three full stars.
                val fullStars = rating.toInt()
                // Any non-zero remainder counts, so 3.01 still gets a partial star.
                val hasHalfStar = rating % 1 != 0f

                // The loop always draws exactly maxRating stars plus a spacer after each one,
                // including the last. A rating above maxRating, such as 6.5 with five stars, draws
                // five full stars and no partial one.
                for (i in 1..maxRating) {
                    when {
                        i <= fullStars -> {
                            // Fully filled star
                            Icon(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_star),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(OCTheme.dimens.ratingStarSize)
                                    .clickable(enabled) { onRatingChanged(i) },
                                tint = tint
                            )
                        }

                        // Only the star right after the last full one can be partial. For 3.4 out
                        // of 5, stars 1 to 3 are full, star 4 gets fraction 0.4 and star 5 is
                        // empty.
                        i == fullStars + 1 && hasHalfStar -> {
                            // Partially filled star
                            PartialStar(fraction = rating % 1, tint = tint)
                        }

                        else -> {
                            // Unfilled star
                            Icon(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_star_empty),
                                contentDescription = null,
                                modifier = Modifier
                                    .alpha(0.5f)
                                    .size(OCTheme.dimens.ratingStarSize)
                                    .clickable(enabled) { onRatingChanged(i) }
                                    .paint(
                                        painterResource(R.drawable.ic_star_empty),
                                        contentScale = ContentScale.FillBounds
                                    ),
                                tint = tint
                            )
                        }
                    }
                    // Add space between stars
                    Spacer(
                        modifier = Modifier.padding(end = OCTheme.dimens.ratingStarSpacing),
                    )
                }

            }

            // show the rating description, or the rating count if there is none
            ocTextFromString(
                text = " (${ratingDescription.ifEmpty { ratingCount }})",
                modifier = Modifier.testTag("CourseCardRatingStar"),
                style = OCTheme.typography.ratingText.copy(color = OCTheme.colors.ratingText),
            )
        }
    }
}

/**
 * Overlays two same-sized star layers aligned at the top start corner. The bottom layer is a
 * dimmed star with the tinted empty-star outline painted on it. The top layer is a fully tinted
 * star whose drawing is clipped by the shape built from fraction, so the fraction decides how much
 * of the filled star shows over the base.
 */
@Composable
fun PartialStar(fraction: Float, tint: Color) {
    Box(contentAlignment = Alignment.TopStart) {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_star),
            contentDescription = null,
            modifier = Modifier
                .alpha(0.5f)
                .size(OCTheme.dimens.ratingStarSize)
                .paint(
                    painterResource(R.drawable.ic_star_empty),
                    contentScale = ContentScale.FillBounds,
                    colorFilter = ColorFilter.tint(tint)
                ),
            tint = Color.Unspecified
        )
        // Clipping the graphics layer applies the shape to everything drawn inside this box.
        // Because it sits after the base icon, it draws on top of it.
        Box(
            modifier = Modifier.graphicsLayer(clip = true, shape = FractionalClipShape(fraction = fraction)),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_star),
                contentDescription = null,
                modifier = Modifier
                    .size(OCTheme.dimens.ratingStarSize),
                tint = tint
            )
        }
    }
}
