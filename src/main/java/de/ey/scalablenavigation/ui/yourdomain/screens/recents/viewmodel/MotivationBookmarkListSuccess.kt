/*
 * Sealed-state case that carries one bookmark model; as a data class it compares and copies by
 * value.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel

import de.ey.scalablenavigation.ui.yourdomain.screens.recents.model.DomainMotivationBookMarkModel

data class MotivationBookmarkListSuccess(val motivationModel: DomainMotivationBookMarkModel): YourDomainMotivationBookmarkState
