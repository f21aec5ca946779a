/*
 * Stateless singleton case of the sealed state, with one shared instance and no payload.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel

object MotivationBookmarkListLoading: YourDomainMotivationBookmarkState
