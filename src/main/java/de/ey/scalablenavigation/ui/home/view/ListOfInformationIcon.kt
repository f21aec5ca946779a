/*
 * Renders a drawable resource as an image that fills its parent and is cropped to cover it.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/**
 * Composable content showing the icon of an information item.
 */
private class ListOfInformationIcon(
    private val resId: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // painterResource is a composable call, so the resource is loaded here during composition
        // and not in the constructor.
        val painter = painterResource(id = resId)
        // A null contentDescription keeps the icon out of accessibility announcements. Crop scales
        // the image to cover the bounds and clips the overflow.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }
}
