package de.ey.doctorsearch.doctordetails.view

import androidx.compose.ui.semantics.SemanticsProperties_androidKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Holds no state, so one shared object serves as the semantics block everywhere.
 */
private object ScreenSemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p0: SemanticsPropertyReceiver) {
        SemanticsProperties_androidKt.a(p0)
    }

}
