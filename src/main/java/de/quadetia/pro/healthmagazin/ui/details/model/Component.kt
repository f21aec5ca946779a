/*
 * One typed content block; omitted fields default to empty, and text and url may also be null.
 */
package de.quadetia.pro.healthmagazin.ui.details.model

data class Component(
    val typeCode: String,
    val headline: String = "",
    val content: String = "",
    val text: String? = "",
    val url: String? = ""
)
