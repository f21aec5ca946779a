package de.ey.healthcoursesyuble.ui.overview.view

import androidx.compose.ui.semantics.SemanticsProperties_androidKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Single shared instance that keeps no state; every call makes the same one call on the receiver.
 */
internal object CreateYubleOverViewUISemanticsLambda : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        SemanticsProperties_androidKt.a(receiver)
        return
    }
}
