/*
 * Receives a String and ignores it, so invoke has no effect.
 */
package de.ey.healthcoursesyuble.ui.overview.view

internal class PreviewIgnoredStringLambda : Function1<String, Unit> {
    override fun invoke(ignoredString: String) {}
}
