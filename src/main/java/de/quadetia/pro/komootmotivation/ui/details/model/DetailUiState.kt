/*
 * Combines the text configuration, content state and response state of the detail screen into one
 * immutable value, so changing any part needs a new instance.
 */
package de.quadetia.pro.komootmotivation.ui.details.model

import de.quadetia.pro.komootmotivation.ui.details.viewmodel.DetailContentUiState
import de.quadetia.pro.komootmotivation.ui.details.viewmodel.DetailResponseState

data class DetailUiState(
    val uiConfig: KomootMotivationDetailUiConfig,
    val contentUiState: DetailContentUiState,
    val responseState: DetailResponseState,
)
