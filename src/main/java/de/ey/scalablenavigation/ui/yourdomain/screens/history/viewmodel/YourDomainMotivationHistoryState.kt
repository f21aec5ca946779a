/*
 * Marks the states the motivation history list screen can be in.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel

sealed interface YourDomainMotivationHistoryState
