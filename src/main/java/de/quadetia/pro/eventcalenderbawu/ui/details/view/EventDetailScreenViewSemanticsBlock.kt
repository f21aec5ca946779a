package de.quadetia.pro.eventcalenderbawu.ui.details.view

import androidx.compose.ui.semantics.SemanticsProperties_androidKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Holds no state, so one shared instance serves every semantics block passed to it.
 */
private object EventDetailScreenViewSemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsScope: SemanticsPropertyReceiver) {
        SemanticsProperties_androidKt.a(semanticsScope)
    }
}
