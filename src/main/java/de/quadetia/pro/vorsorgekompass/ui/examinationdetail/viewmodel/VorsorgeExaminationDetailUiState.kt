/*
 * Carries every text the examination detail screen shows, each defaulting to an empty string or an
 * empty nested model, so a default instance is valid. The view model loads it from the repository
 * and wraps it in VorsorgeKompassExaminationDetailUIState. After each save it reads the pill
 * titles from here to label the status pill.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel

/**
 * pillTitleDone, pillTitleUnDone, pillTitleOverdue, pillTitleFuturity and pillTitleSkipped each
 * label one ExaminationStatus in applyExaminationStatus.
 */
data class VorsorgeExaminationDetailUiState(
    val examinationDetailTitle: String = "",
    val screeningcompassDetailedsScreenIgnoreTitle: String = "",
    val screeningcompassDetailedScreenIgnoreText: String = "",
    val screeningcompassDetailedScreenIgnoreButton1: String = "",
    val screeningcompassDetailedScreenIgnoreButton2: String = "",
    val screeningcompassDetailedScreenIgnoreButton3: String = "",
    val pillTitle: String = "",
    val yearInformation: YearInformation = YearInformation(),
    val snackBarInfo: SnackBarInfoModel = SnackBarInfoModel(),
    val detailScreeningYear: String = "",
    val detailedScreenText: String = "",
    val detailedScreenUpdateDateButtonTitle: String = "",
    val findDoctorText: String = "",
    val searchDoctorButtonTitle: String = "",
    val aokPlusText: String = "",
    val regularAokOffering: String = "",
    val specialAokOffering: String = "",
    val ignoreButtontitle: String = "",
    val screeningcompassDetailedviewAccordiontitle: String = "",
    val detailedscreenExaminationFirstTimeNextYear: String = "",
    val screeningcompassDetailedscreenEnterYearbuttonTitle: String = "",
    val ignoreStatusResponseModel: StatusResponseModal = StatusResponseModal(),
    val emptyYearInformationDetailedTitle: String = "",
    val emptyYearInformationDetailedDescription: String = "",
    val detailedScreenYearButtonTitle: String = "",
    val examinationFirstTimeNextYear: String = "",
    val pillTitleDone: String = "",
    val pillTitleFuturity: String = "",
    val pillTitleOverdue: String = "",
    val pillTitleSkipped: String = "",
    val pillTitleUnDone: String = ""
)
