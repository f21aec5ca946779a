/*
 * Holds the three states of the concern details screen: still loading, nothing to show, or details
 * loaded.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.viewmodel

import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model.ConcernDetailsDataModel

sealed interface ConcernDetailsResponseState {
    object Loading : ConcernDetailsResponseState
    /**
     * The view model sets this when there are no ICD codes or the fetch returns null.
     */
    object EmptyState : ConcernDetailsResponseState
    data class Success(val concernDetails: ConcernDetailsDataModel) : ConcernDetailsResponseState
}
