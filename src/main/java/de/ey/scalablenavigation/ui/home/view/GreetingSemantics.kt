/*
 * A semantics lambda object whose invocation leaves the receiver unchanged.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object GreetingSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // nothing to do
    }
}
