/*
 * Factory that returns a fresh MutableState holding false, typed as Any.
 */
package de.ey.challenge.common.view

import androidx.compose.runtime.mutableStateOf

internal object ChallengeMenuContextVisibleState : () -> Any
{
    override fun invoke() = mutableStateOf(false)
}
