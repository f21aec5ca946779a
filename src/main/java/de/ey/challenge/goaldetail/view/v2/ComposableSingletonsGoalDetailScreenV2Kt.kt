/*
 * Holds one shared composable lambda that draws a drawable resource, looked up by its integer id,
 * with the content description Caption List.
 */
package de.ey.challenge.goaldetail.view.v2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object ComposableSingletonsGoalDetailScreenV2Kt {

    @JvmField
    val captionListImage: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = 2131231484),
            contentDescription = "Caption List"
        )
    }
}
