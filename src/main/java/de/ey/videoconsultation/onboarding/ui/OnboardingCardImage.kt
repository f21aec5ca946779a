/*
 * Shows an onboarding card's image, loaded asynchronously by Coil from the card's imageURLString,
 * cropped to fill all the space it is given.
 */
package de.ey.videoconsultation.onboarding.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.videoconsultation.onboarding.viewmodel.OnboardingCard

@Composable
internal fun OnboardingCardImage(card: OnboardingCard) {
    AsyncImage(
        modifier = Modifier.fillMaxSize(),
        model = ImageRequest.Builder(LocalContext.current)
            .data(card.imageURLString)
            .build(),
        contentDescription = null,
        contentScale = ContentScale.Crop,
    )
}
