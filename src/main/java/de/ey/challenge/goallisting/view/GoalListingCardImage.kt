/*
 * Renders a goal card's main image as a composable lambda: invoking it draws an AsyncImage that
 * fills the caller's modifier bounds and is cropped to fit. It loads configuration.goalCardImage
 * with the shared CacheImage listener and a memory cache key built from goalID and that image
 * value.
 */
package de.ey.challenge.goallisting.view

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.challenge.goallisting.view.GoalListingOverviewUIState.HealthGoalCardConfiguration
import de.ey.commons.utils.CacheImage

/**
 * @param modifier: compose modifier
 * @param configuration: configuration for cards
 */
internal class GoalListingCardImage(
    private val modifier: Modifier,
    private val context: Context,
    private val configuration: HealthGoalCardConfiguration
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The null contentDescription marks the image as decorative for accessibility services.
        // The test tag lets UI tests find it.
        AsyncImage(modifier = modifier
            .fillMaxSize()
            .testTag("HealthGoalCardImage"),
            model = ImageRequest.Builder(context)
                .data(configuration.goalCardImage)
                .listener(CacheImage.imageRequestListener)
                .memoryCacheKey(CacheImage.buildKey(configuration.goalID, configuration.goalCardImage))
                .build(),
            contentScale = ContentScale.Crop,
            contentDescription = null)
    }
}
