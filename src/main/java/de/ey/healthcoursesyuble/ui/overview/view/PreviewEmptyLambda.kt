/*
 * A zero-argument callback whose invoke does nothing at all.
 */
package de.ey.healthcoursesyuble.ui.overview.view

internal class PreviewEmptyLambda : Function0<Unit> {
    override fun invoke() {}
}
