/*
 * Discards the Boolean it receives, and invoking it has no effect.
 */
package de.ey.healthcoursesyuble.ui.overview.view

internal class PreviewBooleanLambda2 : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        // no-op
    }
}
