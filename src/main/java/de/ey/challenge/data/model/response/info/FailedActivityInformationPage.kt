/*
 * Serializable text for a failed-activity information page: title, description, and phone and mail
 * contacts, each paired with its own title.
 */
package de.ey.challenge.data.model.response.info

import kotlinx.serialization.Serializable

@Serializable
data class FailedActivityInformationPage(
    val title: String,
    val description: String,
    val contactNumberTitle: String,
    val contactNumber: String,
    val contactMailTitle: String,
    val contactMail: String,
    val a11y: A11y
) {
    /**
     * Nested accessibility labels for the number, email and a suffix.
     */
    @Serializable
    data class A11y(
        val numberLabel: String,
        val emailLabel: String,
        val suffixLabel: String
    )
}
