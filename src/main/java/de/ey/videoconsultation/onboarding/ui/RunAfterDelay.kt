/*
 * Suspends for 280 milliseconds, then runs the action in the same coroutine.
 */
package de.ey.videoconsultation.onboarding.ui

import kotlinx.coroutines.delay

internal suspend fun runAfterDelay(
    action: () -> Unit,
) {
    delay(280)
    action()
}
