package de.quadetia.pro.eventcalenderbawu.ui.overview.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.a

/**
 * Singleton with no state, so every use shares this instance.
 */
internal object SemanticsLambda : (SemanticsPropertyReceiver) -> Unit
{
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.a()
    }
}
