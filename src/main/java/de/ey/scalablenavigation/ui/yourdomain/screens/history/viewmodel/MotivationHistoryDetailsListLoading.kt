package de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel

/**
 * Motivation state while loading
 */
data object MotivationHistoryDetailsListLoading : YourDomainMotivationHistoryDetailsState
