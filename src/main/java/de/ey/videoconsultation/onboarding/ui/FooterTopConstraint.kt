/*
 * Pins the top footer element to the parent's top edge and spans it across the parent's width; as
 * an object, one shared instance serves every use.
 */
package de.ey.videoconsultation.onboarding.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object FooterTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            end.linkTo(parent.end)

            // There is no bottom link, so the element's height follows its content.
            height = Dimension.wrapContent
        }
    }
}
