package de.ey.doctorsearch.searchresults.view

import androidx.compose.ui.semantics.SemanticsProperties_androidKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Stateless, so one shared object serves as the semantics block at every call site.
 */
internal object DoctorSearchListContentSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) {
        SemanticsProperties_androidKt.a(it)
    }
}
