/*
 * Singleton factory that returns a new MutableState set to false on every call, so no two callers
 * share one state.
 */
package de.ey.challenge.exercisedetail.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object IsPlayedInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
