/*
 * Function object that forwards every invocation to the wrapped onClick callback unchanged.
 */
package de.ey.challenge.exercisedetail.view

private class ThumbnailClickAction(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
