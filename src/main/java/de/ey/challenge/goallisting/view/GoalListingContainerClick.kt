/*
 * Wraps a plain onClick callback in a class-based lambda that forwards each invocation to it.
 */
package de.ey.challenge.goallisting.view

internal class GoalListingContainerClick(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
