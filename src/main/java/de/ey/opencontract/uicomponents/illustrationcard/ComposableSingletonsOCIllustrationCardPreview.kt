/*
 * Builds three sample OCIllustrationCard composables with the same fixed title, description and
 * button text. They differ only in the background color passed in: Green, Blue or Sand. Each card
 * gets its own image lambda, and all three draw the same drawable resource. Every button click
 * handler prints a fixed message to standard output.
 */
package de.ey.opencontract.uicomponents.illustrationcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/**
 * Draws the resource with no content description, so accessibility services skip it, and scales it
 * to the full available width.
 */
val previewImageLambda1: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = 2131231444),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}

/**
 * Reads previewImageLambda1 each time the card composes, and passes it on as the card's image
 * slot.
 */
val greenCardLambda: @Composable () -> Unit = {
    OCIllustrationCard(
        title = "Title",
        description = "Description text goes here.",
        buttonText = "Button",
        imageComposable = previewImageLambda1,
        cardBackgroundColor = Green,
        onButtonClick =  { print("Button clicked") },
    )
}

/**
 * Is identical to previewImageLambda1 and is used only by blueCardLambda.
 */
val previewImageLambda2: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = 2131231444),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}

/**
 * Builds the same card as greenCardLambda, with Blue passed as cardBackgroundColor.
 */
val blueCardLambda: @Composable () -> Unit = {
    OCIllustrationCard(
        title = "Title",
        description = "Description text goes here.",
        buttonText = "Button",
        imageComposable = previewImageLambda2,
        cardBackgroundColor = Blue,
        onButtonClick =  { print("Button clicked") },
    )
}

/**
 * Is identical to the other image lambdas and is used only by sandCardLambda.
 */
val previewImageLambda3: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = 2131231444),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}

/**
 * Builds the same card again, with Sand passed as cardBackgroundColor.
 */
val sandCardLambda: @Composable () -> Unit = {
    OCIllustrationCard(
        title = "Title",
        description = "Description text goes here.",
        buttonText = "Button",
        imageComposable = previewImageLambda3,
        cardBackgroundColor = Sand,
        onButtonClick =  { print("Button clicked") },
    )
}
