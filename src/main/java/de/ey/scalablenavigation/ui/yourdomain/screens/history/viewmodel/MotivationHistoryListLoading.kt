/*
 * Payload-free singleton list state, distinct from MotivationHistoryListEmpty under equality
 * checks.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel

data object MotivationHistoryListLoading : YourDomainMotivationHistoryState
