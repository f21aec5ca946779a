/*
 * Suspend lambda that ignores its scope and calls the location-changed callback with true, without
 * suspending itself.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import kotlinx.coroutines.CoroutineScope

internal class LocationSelectionCoroutineLambda(
    private val onLocationChanged: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onLocationChanged(true)
        return
    }
}
