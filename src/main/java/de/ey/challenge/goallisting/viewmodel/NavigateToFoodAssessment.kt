package de.ey.challenge.goallisting.viewmodel

/**
 * Single event, that no more data is needed as of now.
 */
data object NavigateToFoodAssessment : FGoalListingNavigationEvent()
