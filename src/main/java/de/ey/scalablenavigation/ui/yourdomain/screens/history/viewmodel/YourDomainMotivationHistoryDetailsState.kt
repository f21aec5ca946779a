/*
 * Marks the states a motivation history detail list can be in.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel

sealed interface YourDomainMotivationHistoryDetailsState
