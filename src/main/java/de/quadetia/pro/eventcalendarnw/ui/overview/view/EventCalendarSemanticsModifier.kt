/*
 * Passes each receiver to one semantics extension call. As an object, it holds no state between
 * calls.
 */
package de.quadetia.pro.eventcalendarnw.ui.overview.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.a

private object EventCalendarSemanticsModifier : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.a()
    }
}
