/*
 * Renders the left pill's leading icon as a composable lambda. Invoke builds a Coil request for
 * configuration.pillLeftLeadIcon with the shared CacheImage listener and a memory cache key from
 * goalID and the icon value. It then draws the icon at a fixed 16 dp, scaled to fill that height.
 */
package de.ey.challenge.goallisting.view

import android.content.Context
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.challenge.goallisting.view.GoalListingOverviewUIState.HealthGoalCardConfiguration
import de.ey.commons.utils.CacheImage

/**
 * @param configuration: configuration for cards
 */
internal class GoalListingCardLeftPillIcon(
    private val context: Context,
    private val configuration: HealthGoalCardConfiguration
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Nothing remembers this request, so it is rebuilt on every recomposition. The memory
        // cache key lets Coil reuse an already loaded image.
        val imageRequestPillLeadIcon = ImageRequest.Builder(context)
            .data(configuration.pillLeftLeadIcon)
            .listener(CacheImage.imageRequestListener)
            .memoryCacheKey(CacheImage.buildKey(configuration.goalID, configuration.pillLeftLeadIcon))
            .build()
        // No caller modifier is taken, so size and test tag are fixed here.
        AsyncImage(modifier = Modifier
            .size(16.dp)
            .testTag("PillLeftLeadIcon"),
            contentScale = ContentScale.FillHeight,
            model = imageRequestPillLeadIcon,
            contentDescription = null)
    }
}
