/*
 * Carries the title, description and button text of an error-state activity card.
 */
package de.ey.opencontract.uicomponents.activitycard

data class OCActivityCardErrorStateModel(
    val title: String,
    val description: String,
    val buttonText: String,
) : OCActivityCardModelConfig
