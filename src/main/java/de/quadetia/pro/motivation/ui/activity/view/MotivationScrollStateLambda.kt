/*
 * Reports whether the list has scrolled past its first item: index 0 gives false, and 1 or more
 * gives true.
 */
package de.quadetia.pro.motivation.ui.activity.view

import androidx.compose.foundation.lazy.LazyListState

@Suppress("RedundantLambdaOrAnonymousObject")
internal class MotivationScrollStateLambda(
    private val state: LazyListState
) : Function0<Any> {
    override fun invoke(): Any = state.firstVisibleItemIndex > 0
}
