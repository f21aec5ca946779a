/*
 * Setter callback that stores each Boolean it receives into the wrapped MutableState, so its
 * readers recompose.
 */
package de.quadetia.pro.motivation.ui.activity.view

import androidx.compose.runtime.MutableState

@Suppress("RedundantLambdaOrAnonymousObject", "RedundantSetter")
internal class MotivationEmitLambda(
    private val state: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) { state.value = value }
}
