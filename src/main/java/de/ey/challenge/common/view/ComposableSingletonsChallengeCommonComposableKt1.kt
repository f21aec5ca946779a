/*
 * Singleton composable lambda that emits one Text element with empty text each time it composes.
 */
package de.ey.challenge.common.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsChallengeCommonComposableKt1 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = "")
        return
    }
}
