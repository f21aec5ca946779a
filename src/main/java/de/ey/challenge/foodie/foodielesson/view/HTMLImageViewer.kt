/*
 * Shows one image from a URL in a full-screen viewer that has a close action. The route composable
 * reads the URL from its view model and passes it to the parent screen. The parent screen puts a
 * Coil AsyncImage inside OCImageURLLoader and sends the close click to the back callback.
 */
package de.ey.challenge.foodie.foodielesson.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.challenge.foodie.foodielesson.viewmodel.HTMLImageViewerViewModel
import de.ey.commons.utils.CacheImage
import de.ey.opencontract.uicomponents.imageURLLoader.OCImageURLLoader

@Composable
fun HTMLImageViewerParentScreen(
    onBackPressed: () -> Unit,
    imageURL: String,
) {
    // The image request is built inside the lambda, so each composition of it makes a new request
    // from the current context, and the CacheImage listener is attached to each one.
    OCImageURLLoader(
        imageComposable = {
            AsyncImage(
                model =
                    ImageRequest.Builder(LocalContext.current)
                        .data(imageURL)
                        .listener(CacheImage.imageRequestListener)
                        .build(),
                contentDescription = "Translated description of what the image contains",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillHeight,
            )
        },
        onCloseClick = { onBackPressed() },
    )
}

/**
 * hiltViewModel() supplies the view model when the caller passes none, so the URL comes from that
 * view model's saved state.
 */
@Composable
fun HTMLImageViewerRoute(
    onBackPressed: () -> Unit,
    model: HTMLImageViewerViewModel = hiltViewModel(),
) {
    HTMLImageViewerParentScreen(
        imageURL = model.imageUrl,
        onBackPressed = onBackPressed,
    )
}
