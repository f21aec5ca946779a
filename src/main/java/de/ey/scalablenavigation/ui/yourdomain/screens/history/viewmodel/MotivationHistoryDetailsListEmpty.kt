package de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel

/**
 * Motivation state without any data
 */
data object MotivationHistoryDetailsListEmpty : YourDomainMotivationHistoryDetailsState
