/*
 * Sealed contract for dialog content: icon, texts, caption, warning and dismissibility.
 */
package de.ey.challenge.configurations

sealed interface DialogTypeDetails {
    val icon: Int
    val title: String
    val description: String
    val buttonText: String
    val isDismissible: Boolean
    val caption: String
    val warningText: String
}
