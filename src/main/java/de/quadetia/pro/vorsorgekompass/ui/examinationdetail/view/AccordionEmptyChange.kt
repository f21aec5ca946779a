/*
 * No-op listener for a (Boolean, Int) change that ignores both arguments.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

internal class AccordionEmptyChange : (Boolean, Int) -> Unit {
    override fun invoke(isExpanded: Boolean, index: Int) {}
}
