/*
 * Semantics block that enables testTagsAsResourceId, the same as EventDetailScreenViewSemantics.
 */
package de.quadetia.pro.eventcalenderbawu.ui.details.view

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * A stateless singleton, so one instance can be passed wherever a semantics block is expected.
 */
private object EventDetailScreenViewSemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(semanticsScope: SemanticsPropertyReceiver) {
        semanticsScope.testTagsAsResourceId = true
    }
}
