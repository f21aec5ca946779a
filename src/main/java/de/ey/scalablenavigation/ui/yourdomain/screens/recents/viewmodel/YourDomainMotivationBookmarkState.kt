/*
 * Sealed root of the bookmark screen states, so a when over it can be exhaustive.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel

sealed interface YourDomainMotivationBookmarkState
