/*
 * Stateless singleton case of the sealed bookmark state; it carries no data.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel

object MotivationBookmarkListEmpty: YourDomainMotivationBookmarkState
