/*
 * Payload-free list state; as a data object it has one instance and a readable toString.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel

data object MotivationHistoryListEmpty : YourDomainMotivationHistoryState
