/*
 * Year picker modal state: whether it shows, and its years; hidden and empty by default.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel

import de.quadetia.pro.vorsorgekompass.common.view.yearlistmodal.YearListModel

data class YearState(
    val yearModalVisible: Boolean = false,
    val yearList: List<YearListModel> = emptyList(),
)
