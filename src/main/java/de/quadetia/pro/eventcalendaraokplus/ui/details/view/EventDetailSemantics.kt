/*
 * Semantics block that sets testTagsAsResourceId, so test tags in the subtree are exposed as
 * resource IDs to UI tests.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.details.view

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

@OptIn(ExperimentalComposeUiApi::class)
internal val eventDetailSemantics: SemanticsPropertyReceiver.() -> Unit = {
    testTagsAsResourceId = true
}
