/*
 * Collects Boolean flow values and hands each one to updateScroll, together with a setter that
 * writes into scrolled.
 */
package de.quadetia.pro.motivation.ui.activity.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

@Suppress("RedundantLambdaOrAnonymousObject")
internal class MotivationCollector(
    private val scrolled: MutableState<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        updateScroll(value, MotivationEmitLambda(scrolled))
    }
}
