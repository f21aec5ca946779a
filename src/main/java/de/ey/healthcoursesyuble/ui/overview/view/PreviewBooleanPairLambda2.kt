/*
 * A two-Boolean callback whose invoke body is empty.
 */
package de.ey.healthcoursesyuble.ui.overview.view

internal class PreviewBooleanPairLambda2 : Function2<Boolean, Boolean, Unit> {
    override fun invoke(p1: Boolean, p2: Boolean) {}
}
