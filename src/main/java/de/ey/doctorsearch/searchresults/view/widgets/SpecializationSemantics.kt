/*
 * Semantics block that sets traversalIndex to 2, so accessibility traversal visits this node after
 * siblings with lower indices.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex

internal object SpecializationSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.traversalIndex = 2f
    }
}
