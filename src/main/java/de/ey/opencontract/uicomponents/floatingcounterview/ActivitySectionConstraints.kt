/*
 * Constraint block that pins an element to its parent's start edge and centres it vertically
 * between the parent's top and bottom.
 */
package de.ey.opencontract.uicomponents.floatingcounterview

import androidx.constraintlayout.compose.ConstrainScope

private object ActivitySectionConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
