/*
 * Holds composable lambdas as static fields for previews of the health goal card. Some fields only
 * forward lambdas declared elsewhere under capitalized names. Others build content here: a
 * stretched full-size image, or an OCHealthGoalCard in a bonus state that takes one of those image
 * lambdas as its image slot. The card lambdas read the image fields only when they run.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

object ComposableSingletonsOCHealthGoalCardPreviewKt {
    @JvmField
    val previewContent1: @Composable () -> Unit = PreviewContent1

    @JvmField
    val previewContent11: @Composable () -> Unit = PreviewContent11

    @JvmField
    val previewContent12: @Composable () -> Unit = PreviewContent12

    @JvmField
    val previewContent13: @Composable () -> Unit = PreviewContent13

    @JvmField
    val previewContent14: @Composable () -> Unit = PreviewContent14

    @JvmField
    val previewContent15: @Composable () -> Unit = PreviewContent15

    @JvmField
    val previewContent16: @Composable () -> Unit = PreviewContent16

    @JvmField
    val previewContent17: @Composable () -> Unit = PreviewContent17

    @JvmField
    val previewContent18: @Composable () -> Unit = PreviewContent18

    @JvmField
    val previewContent2: @Composable () -> Unit = PreviewContent2

    @JvmField
    val previewContent3: @Composable () -> Unit = PreviewContent3

    @JvmField
    val previewContent4: @Composable () -> Unit = PreviewContent4

    /**
     * ContentScale.FillBounds stretches the drawable to fill whatever box fillMaxSize gets,
     * ignoring aspect ratio; the drawable is looked up by a raw integer id instead of an R
     * reference.
     */
    @JvmField
    val previewContent5: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = 2131231105),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }

    /**
     * Renders the card in the BonusTransfer state with previewContent5 as its image and sample
     * configuration; the empty trailing lambda is passed as the card's last parameter.
     */
    @JvmField
    val previewContent6: @Composable () -> Unit = {
        OCHealthGoalCard(
            title = "Testing",
            image = previewContent5,
            state = BonusTransfer,
            configuration = sampleConfiguration()
        ) { }
    }

    /**
     * Same drawable, id and scaling as previewContent5; it serves as the image of the
     * BonusCompleted card below.
     */
    @JvmField
    val previewContent7: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = 2131231105),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }

    @JvmField
    val previewContent8: @Composable () -> Unit = {
        OCHealthGoalCard(
            title = "Testing",
            image = previewContent7,
            state = BonusCompleted,
            configuration = sampleConfiguration()
        ) { }
    }

    /**
     * With no modifier or contentScale, this image draws at its intrinsic size; unlike the images
     * above, it has a content description.
     */
    @JvmField
    val previewContent9: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = 2131231387),
            contentDescription = "Left Pill Icon"
        )
    }

    @JvmField
    val previewContent10: @Composable () -> Unit = PreviewContent10
}
