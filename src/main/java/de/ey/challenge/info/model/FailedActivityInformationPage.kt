/*
 * Serializable text content for a page: title, description, phone and mail contacts with their
 * headings, plus nested accessibility labels.
 */
package de.ey.challenge.info.model

import kotlinx.serialization.Serializable

@Serializable
data class FailedActivityInformationPage(
    val title: String,
    val description: String,
    val contactNumberTitle: String,
    val contactNumber: String,
    val contactMailTitle: String,
    val contactMail: String,
    val a11y: A11y,
) {
    /**
     * Needs its own annotation because the outer generated serializer requires a serializer for
     * this property type too.
     */
    @Serializable
    data class A11y(
        val numberLabel: String,
        val emailLabel: String,
        val suffixLabel: String,
    )
}
