package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex

/**
 * Moves the element after its siblings in the accessibility traversal order.
 */
internal val SemanticsTraversalIndexLambda: SemanticsPropertyReceiver.() -> Unit = {
  traversalIndex = 1f
}
