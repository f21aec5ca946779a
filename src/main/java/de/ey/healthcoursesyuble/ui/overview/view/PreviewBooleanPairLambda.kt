/*
 * Takes two Booleans, ignores both and performs no action.
 */
package de.ey.healthcoursesyuble.ui.overview.view

internal class PreviewBooleanPairLambda : Function2<Boolean, Boolean, Unit> {
    override fun invoke(p1: Boolean, p2: Boolean) {}
}
