/*
 * Semantics lambda that sets testTagsAsResourceId to true, so UI tests can find the test tags of
 * the node and its descendants as resource ids.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object TitleSemantics : (SemanticsPropertyReceiver) -> Unit {

    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
