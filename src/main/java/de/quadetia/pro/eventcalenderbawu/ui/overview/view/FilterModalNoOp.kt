/*
 * Supplies one shared callback that does nothing when invoked.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.view

internal object FilterModalNoOp : () -> Unit { override operator fun invoke() {} }
