/*
 * A singleton function object that does nothing when it is called.
 */
package de.ey.scalablenavigation.ui.home.view

@Suppress("Heading")
internal object NewFeaturesDialogNoOp : () -> Unit {
    override fun invoke() = Unit
}
