/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package de.ey.healthcoursesyuble.ui.overview.view

internal class PreviewBooleanLambda : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        // no-op
    }
}
