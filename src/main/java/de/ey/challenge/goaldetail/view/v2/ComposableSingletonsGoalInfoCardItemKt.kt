/*
 * Provides one reusable composable that draws a drawable resource by its integer id, with Caption
 * List as its accessibility description.
 */
package de.ey.challenge.goaldetail.view.v2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object ComposableSingletonsGoalInfoCardItemKt {

    @JvmField
    val captionListImage: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = 2131231484),
            contentDescription = "Caption List"
        )
    }
}
