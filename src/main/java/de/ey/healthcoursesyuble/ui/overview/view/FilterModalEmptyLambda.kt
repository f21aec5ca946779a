/*
 * A zero-argument callback that does nothing when invoked.
 */
package de.ey.healthcoursesyuble.ui.overview.view

internal class FilterModalEmptyLambda : Function0<Unit> {
    override fun invoke() {}
}
