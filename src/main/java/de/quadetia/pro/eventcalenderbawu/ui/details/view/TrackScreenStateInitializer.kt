/*
 * Supplies a boolean state that starts at false.
 */
package de.quadetia.pro.eventcalenderbawu.ui.details.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object TrackScreenStateInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        // Each call makes a new instance, so keep one holder or the flag resets.
        return mutableStateOf(false)
    }
}
