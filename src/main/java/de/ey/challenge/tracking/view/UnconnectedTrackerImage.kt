/*
 * Shows a tracker's list image by handing the model to ImageForListWithoutFitnessTracker.
 */
package de.ey.challenge.tracking.view

import androidx.compose.runtime.Composable
import de.ey.challenge.tracking.model.HealthTrackerModel

internal class UnconnectedTrackerImage(private val model: HealthTrackerModel) {

    @Composable
    fun Content() {
        ImageForListWithoutFitnessTracker(model)
    }
}
