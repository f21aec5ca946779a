/*
 * Wraps an ExaminationItem as a composable lambda object that renders it through accordion each
 * time it is invoked.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import androidx.compose.runtime.Composable
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationItem

internal class AccordionContent(
    private val item: ExaminationItem,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        accordion(item)
    }
}
