/*
 * Holds the headline, version, body text, item list and button label for a new-features dialog;
 * every field must be given.
 */
package de.ey.scalablenavigation.ui.home.viewmodel

data class NewFeaturesDialogUiState(
    val headline: String,
    val version: String,
    val body: String,
    val items: List<String>,
    val buttonText: String
)
