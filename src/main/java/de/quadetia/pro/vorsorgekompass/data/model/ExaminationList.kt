/*
 * Groups three lists of examination items, each empty by default; only examinationList is
 * reassignable.
 */
package de.quadetia.pro.vorsorgekompass.data.model

data class ExaminationList(
    var examinationList :  List<ExaminationItem> = emptyList(),
    val filteredExaminationList: List<ExaminationItem> = emptyList(),
    val examinationListIgnored : List<ExaminationItem> = emptyList()
)
