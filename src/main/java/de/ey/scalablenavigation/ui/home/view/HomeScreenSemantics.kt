/*
 * Adapts the function a to a semantics lambda object by forwarding the receiver.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.a

internal object HomeScreenSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) = a(receiver)
}
