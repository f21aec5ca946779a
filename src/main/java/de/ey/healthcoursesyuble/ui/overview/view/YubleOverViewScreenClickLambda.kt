/*
 * Function object that forwards each call to the stored click callback.
 */
package de.ey.healthcoursesyuble.ui.overview.view

private class YubleOverViewScreenClickLambda(private val onClick: () -> Unit) : () -> Unit {
    override operator fun invoke() = onClick()
}
