/*
 * No-op click callback for wherever a () -> Unit action is required.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

internal class AccordionEmptyAction : () -> Unit {
    override fun invoke() {}
}
