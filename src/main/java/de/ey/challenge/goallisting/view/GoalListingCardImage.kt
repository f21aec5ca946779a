package de.ey.challenge.goallisting.view

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.datastore.preferences.protobuf.a_2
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
        // Fills the space of the passed modifier; Crop covers the card and cuts off overflow. The
        // cache key pairs goalID with goalCardImage, as the pill icons do.
        AsyncImage(modifier = modifier
            .fillMaxSize()
            .testTag("HealthGoalCardImage"),
            model = ImageRequest.Builder(context)
                .data(configuration.goalCardImage)
                .decoderFactory(decoderFactory = a_2.n(CacheImage))
                .memoryCacheKey(CacheImage.cacheKey(configuration.goalID, configuration.goalCardImage))
                .build(),
            contentScale = ContentScale.Crop,
            contentDescription = null)
    }
}
