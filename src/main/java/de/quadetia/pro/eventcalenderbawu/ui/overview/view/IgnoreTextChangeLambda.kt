/*
 * A shared text-change callback that accepts any string and does nothing with it.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.view

internal object IgnoreTextChangeLambda : ((String) -> Unit)
{
    override fun invoke(text: String) {
        // intentionally empty
    }
}
