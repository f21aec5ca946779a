/*
 * Click handler that always reports true to its change callback.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

internal class TitleClick(
    private val onChange: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onChange(true)
    }
}
