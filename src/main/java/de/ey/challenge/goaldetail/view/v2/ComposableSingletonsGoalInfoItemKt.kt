/*
 * Keeps one composable lambda, exposed as a field, that draws a drawable resource by its integer
 * id, labelled Expiration Timer for accessibility.
 */
package de.ey.challenge.goaldetail.view.v2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object ComposableSingletonsGoalInfoItemKt {

    @JvmField
    val expirationTimerImage: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = 2131231061),
            contentDescription = "Expiration Timer"
        )
    }
}
