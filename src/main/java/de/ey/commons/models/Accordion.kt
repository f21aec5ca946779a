/*
 * Mutable holder for a title and its content text. Both are nullable and start as null.
 */
package de.ey.commons.models

data class Accordion(
    var content: String? = null,
    var title: String? = null,
)
