/*
 * Singleton semantics block that hands its SemanticsPropertyReceiver to a, so it can be passed
 * wherever a SemanticsPropertyReceiver.() -> Unit is expected.
 */
package de.ey.doctorsearch.searchmodal.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.a

private object LocationSearchModalSemanticsBlock : SemanticsPropertyReceiver.() -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        a(receiver)
    }
}
