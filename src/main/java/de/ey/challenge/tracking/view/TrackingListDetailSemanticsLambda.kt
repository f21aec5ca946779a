/*
 * Applies semantics inside the receiver's scope; being an object, one shared instance serves every
 * caller.
 */
package de.ey.challenge.tracking.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.a

internal object TrackingListDetailSemanticsLambda {
    operator fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        with(semanticsPropertyReceiver) {
            a(
            )
        }
    }
}
