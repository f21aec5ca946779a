/*
 * Constrains the footer title to span the parent's width and to sit between the bottom of the
 * given reference and the bottom of the parent.
 */
package de.ey.videoconsultation.onboarding.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class FooterTitleConstraint(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            // With the top linked to the reference and the bottom to the parent,
            // ConstraintLayout's default bias centres the title vertically in the space below the
            // reference.
            top.linkTo(reference.bottom)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
