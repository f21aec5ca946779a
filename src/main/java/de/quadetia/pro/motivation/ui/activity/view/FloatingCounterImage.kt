/*
 * Draws the floating counter icon as an asynchronously loaded image, taking its source from the UI
 * state and sizing it to the theme's icon dimension.
 */
package de.quadetia.pro.motivation.ui.activity.view

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.utils.CacheImage
import de.ey.opencontract.base.theme.OCTheme
import de.quadetia.pro.motivation.ui.activity.model.OverviewUiState

internal class FloatingCounterImage(
    private val state: OverviewUiState,
) {
    @Composable
    public operator fun invoke() {
        val imageModifier: Modifier = Modifier
            .testTag("MotivationOverviewFloatingCounterImage")
            .size(size = OCTheme.dimens.iconSize)
        // The request is built with the current composition's context and attaches the shared
        // CacheImage listener, so that listener receives this request's loading callbacks.
        val request: ImageRequest = ImageRequest.Builder(LocalContext.current)
            .data(state.uiConfig.floatingCounterIcon)
            .listener(CacheImage.imageRequestListener)
            .build()
        // FillHeight scales the image so its height fills the icon-sized box while keeping its
        // aspect ratio.
        AsyncImage(
            model = request,
            contentDescription = "",
            modifier = imageModifier,
            contentScale = ContentScale.FillHeight
        )
    }
}
