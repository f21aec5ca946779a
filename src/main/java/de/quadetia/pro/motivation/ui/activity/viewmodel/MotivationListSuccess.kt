/*
 * Motivation list state with loaded items; isLoading defaults to false so a loading flag can sit
 * alongside existing data.
 */
package de.quadetia.pro.motivation.ui.activity.viewmodel

import de.quadetia.pro.motivation.ui.activity.model.MotivationModel

data class MotivationListSuccess(
    val motivationList: List<MotivationModel>,
    val isLoading: Boolean = false
) : MotivationListState
