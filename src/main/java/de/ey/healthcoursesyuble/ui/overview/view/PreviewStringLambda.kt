/*
 * A String callback whose invoke ignores the value and returns.
 */
package de.ey.healthcoursesyuble.ui.overview.view

internal class PreviewStringLambda : Function1<String, Unit> {
    override fun invoke(string: String) {}
}
