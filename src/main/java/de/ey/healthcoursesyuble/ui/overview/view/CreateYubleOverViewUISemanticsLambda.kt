/*
 * A semantics block that sets testTagsAsResourceId to true on its receiver, so that Compose test
 * tags are exposed as resource ids.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object CreateYubleOverViewUISemanticsLambda : Function1<SemanticsPropertyReceiver, Unit> {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The setting applies to the receiver's semantics node.
        receiver.testTagsAsResourceId = true
        return
    }
}
