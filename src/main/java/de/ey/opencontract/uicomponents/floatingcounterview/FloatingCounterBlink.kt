/*
 * One blink step: a positive count flips visibility, and turning visible clears the selection; a
 * count of zero or below leaves both states unchanged.
 */
package de.ey.opencontract.uicomponents.floatingcounterview

import androidx.compose.runtime.MutableState

private suspend fun blinkVisibility(
    count: Int,
    visibleState: MutableState<Boolean>,
    selectedState: MutableState<Boolean>
) {
    if (count > 0) {
        visibleState.value = visibleState.value.not()
        if (visibleState.value) {
            selectedState.value = false
        }
    }
}
