/*
 * List state wrapping the loaded history model; being internal, it can only be referenced within
 * this module.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel

import de.ey.scalablenavigation.ui.yourdomain.screens.history.model.DomainHistoryMotivationItemsModel

internal data class MotivationHistoryListSuccess(
    val motivationHistoryModel: DomainHistoryMotivationItemsModel,
) : YourDomainMotivationHistoryState
