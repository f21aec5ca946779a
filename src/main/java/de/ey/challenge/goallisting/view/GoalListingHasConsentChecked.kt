/*
 * Each invocation returns a new Compose state starting at false, the unchecked consent value.
 */
package de.ey.challenge.goallisting.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object GoalListingHasConsentChecked : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
