/*
 * Constraint block that puts an element's start 18dp after the given reference's start and lines
 * its bottom up with the reference's bottom.
 */
package de.ey.opencontract.uicomponents.floatingcounterview

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class BadgeConstraints(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(reference.start, margin = 18.dp)
        bottom.linkTo(reference.bottom)
    }
}
