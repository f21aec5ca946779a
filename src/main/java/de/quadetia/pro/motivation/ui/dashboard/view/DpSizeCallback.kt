/*
 * Writes each received Dp into whichever MutableState the ref holds at call time; the ref is read
 * again on every call.
 */
package de.quadetia.pro.motivation.ui.dashboard.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

import kotlin.jvm.internal.Ref

class DpSizeCallback(
    val sizeRef: Ref.ObjectRef<MutableState<Dp>>
) : Function1<Dp, Unit> {
    override fun invoke(size: Dp) {
        sizeRef.element.value = size
    }
}
