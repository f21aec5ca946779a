/*
 * Holds an accordion's title and content as non-null values of any type.
 */
package de.ey.symptomcheck.models

data class Accordion(
    val content: Any,
    val title: Any,
)
