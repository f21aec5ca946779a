/*
 * One accordion entry: a title and its body text, both localized by the view model.
 */
package de.ey.clarimedis.viewmodel

data class AccordionItemModel(
    val title: String,
    val content: String,

    )
