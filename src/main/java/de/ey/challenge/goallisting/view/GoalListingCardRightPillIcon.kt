/*
 * Renders the right pill's leading icon as a composable lambda, in the same way as the left pill
 * icon but reading configuration.pillRightLeadIcon. Invoke builds a Coil request with the shared
 * CacheImage listener and a memory cache key from goalID and the icon value. It then draws the
 * icon at 16 dp, scaled to fill the height.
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
internal class GoalListingCardRightPillIcon(
    private val context: Context,
    private val configuration: HealthGoalCardConfiguration
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Despite its name, this request holds the right pill's icon. It is rebuilt on each
        // recomposition, and the cache key lets Coil reuse an image it has already loaded.
        val imageRequestPillLeadIcon = ImageRequest.Builder(context)
            .data(configuration.pillRightLeadIcon)
            .listener(CacheImage.imageRequestListener)
            .memoryCacheKey(CacheImage.buildKey(configuration.goalID, configuration.pillRightLeadIcon))
            .build()

        // The size and tag are fixed, since no caller modifier is accepted.
        AsyncImage(modifier = Modifier
            .size(16.dp)
            .testTag("PillRightLeadIcon"),
            contentScale = ContentScale.FillHeight,
            model = imageRequestPillLeadIcon,
            contentDescription = null)
    }
}
