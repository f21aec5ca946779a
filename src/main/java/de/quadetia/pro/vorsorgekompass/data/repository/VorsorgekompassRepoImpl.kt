/*
 * Implements VorsorgekompassRepo by combining two sources: server endpoints under
 * /vorsorgekompass/api/v1, reached through the private sendRequest helper, and the app
 * configuration returned by VorsorgekompassUtils.getConfig(). Each network method builds an
 * OCRequestable and passes it to sendRequest, which runs the interceptors, executes the request
 * and wraps the reply in an OCResult. The method then maps a Success into domain or UI models and
 * turns a Failure into null, an empty list, or, in sendPlanStatus, a thrown exception. The config
 * methods are synchronous and mostly copy configured texts into UI state objects through
 * localize(). State shared across calls is the user profile captured at construction, the injected
 * network manager and one flag in the configuration store that syncData writes and hasSavedPlan
 * reads.
 */
package de.quadetia.pro.vorsorgekompass.data.repository

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import de.ey.commons.utils.getUserProfile
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCRequestable
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.module.network.core.buildHttpRequest
import de.ey.opencontract.module.network.core.executePost
import de.ey.opencontract.module.network.core.executePut
import de.ey.opencontract.module.network.core.isRetryable
import de.ey.opencontract.module.network.model.OCHttpMethod
import de.ey.opencontract.module.network.model.OCStatusCode
import de.ey.opencontract.module.network.model.fromCode
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.quadetia.pro.vorsorgekompass.R
import de.quadetia.pro.vorsorgekompass.common.VorsorgekompassUtils
import de.quadetia.pro.vorsorgekompass.common.view.OptionsData
import de.quadetia.pro.vorsorgekompass.data.mappers.ExaminationDetailsMapper
import de.quadetia.pro.vorsorgekompass.data.model.responses.PostResponseStatus
import de.quadetia.pro.vorsorgekompass.data.model.responses.createplan.CreatePlanCardDetails
import de.quadetia.pro.vorsorgekompass.data.model.responses.createplan.PostCreatePlanCardStatus
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationdetail.SavePlanRequestModel
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationdetail.VorsorgeIgnoreStatusRequestModel
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationListResponse
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationItem
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationList
import de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel.CreatePlanUiState
import de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel.ExaminationCardDetailsUiState
import de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel.MoreInformationUiState
import de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel.StatusUiState
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.BenefitsScreenInformationUI
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.SnackBarInfoModel
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.StatusResponseModal
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeExaminationDetailUiState
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.YearInformation
import de.quadetia.pro.vorsorgekompass.ui.examinationlist.viewmodel.ExaminationListUiState
import de.quadetia.pro.vorsorgekompass.ui.onboarding.viewmodel.Action
import de.quadetia.pro.vorsorgekompass.ui.onboarding.viewmodel.FunctionalityItemModel
import de.quadetia.pro.vorsorgekompass.ui.onboarding.viewmodel.VorsorgeOnboardingUIState
import de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.OverviewScreenUiConfig
import de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.PushNotificationDialogUiConfig
import de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.PushNotificationSnackbarUiConfig
import de.quadetia.pro.vorsorgekompass.ui.start.viewmodel.GenderDetailCardView
import de.quadetia.pro.vorsorgekompass.ui.start.viewmodel.StartScreenUiState
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.io.Serializable
import java.net.UnknownHostException
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Hilt builds this with the application Context, so the Context is not tied to any screen.
 * masterData is used only to read the profile, configurationManager is kept for the store calls,
 * and networkManager supplies the HTTP client, base URL, interceptors and error handler that
 * sendRequest depends on.
 */
class VorsorgekompassRepoImpl @Inject internal constructor(
    private val networkManager: OCNetworkManager,
    @ApplicationContext private val context: Context,
    masterData: OCMasterDataManagerImpl,
    configurationManager: OCConfigurationManagerImpl,
) :
    VorsorgekompassRepo {
    /**
     * The profile is read once when the repository is created. The age that loadSerializedData and
     * postCreatePlanCardStatus send in the userAge header is therefore the value at construction
     * time, not a value re-read for each request.
     */
    private val userProfile = masterData.getUserProfile()
    /**
     * Kept under the interface type; syncData and hasSavedPlan share the key
     * userSkippedPushActivation through it.
     */
    private val configurationManager: OCConfigurationManager = configurationManager

    /**
     * Stores false under userSkippedPushActivation. After this call, hasSavedPlan returns false
     * until something stores the Boolean true under that key.
     */
    override suspend fun syncData() {
        configurationManager.saveConfigToStore(
            false, "userSkippedPushActivation"
        )
    }

    override suspend fun hasSavedPlan(): Boolean {
        // getConfigFromStore is untyped, so the value's type is checked before use.
        val userSkippedPushActivation = configurationManager.getConfigFromStore(
            "userSkippedPushActivation"
        )
        // A missing key, a null or any non-Boolean value, such as the string "true", yields false;
        // only a stored Boolean true yields true.
        return if (userSkippedPushActivation is Boolean) userSkippedPushActivation else false
    }

    override fun isOnboardingCompleted(): Boolean {
        // The result comes only from whether the app may post notifications at system level, read
        // fresh from NotificationManagerCompat on each call; nothing from the configuration store
        // is consulted.
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    override suspend fun fetchExaminationList(): ExaminationList? {
        // No headers or body are set here; request interceptors registered on the network manager
        // still run inside sendRequest before the GET is sent.
        val requestable = OCRequestable().apply {
            method = OCHttpMethod.GET
            url = "/vorsorgekompass/api/v1/get-overview-plan-details"
        }
        // The declared type of result fixes the reified T in sendRequest, so the JSON body is
        // decoded as ExaminationListResponse.
        val result: OCResult<ExaminationListResponse> = sendRequest(requestable)

        // null means the request failed in some way (HTTP error, timeout, decoding error). A
        // successful response with no cards gives an ExaminationList with two empty lists instead.
        if (result is OCResult.Success) {
            val response = result.result

            val examinationListModel = arrayListOf<ExaminationItem>()
            val examinationListIgnored = arrayListOf<ExaminationItem>()

            // Response order is kept within each output list. Text fields go through localize(),
            // while planid, status, year, isSpecial, imageURL and specialdescription are copied
            // unchanged.
            response.examinationCardDetailsList.forEach { action ->
                val data = ExaminationItem(
                    planId = action.planid,
                    cardTitle = action.cardTitle.localize(),
                    cardDescription = action.cardDescription.localize(),
                    status = action.status,
                    year = action.year,
                    iterationValue = action.iterationvalue.localize(),
                    iterationType = action.iterationtype.localize(),
                    accordionTitle = action.accordiontitle.localize(),
                    accordionDescription = action.accordiontext.localize(),
                    isSpecial = action.isSpecial,
                    doctorSpecifications = action.doctorspecifications.localize(),
                    imageUrl = action.imageURL,
                    specialDescription = action.specialdescription
                )

                // Items are split by status. For example, statuses DONE, IGNORED, OVERDUE give an
                // examinationList of two items (DONE, OVERDUE) and an examinationListIgnored of
                // one. Any status not named here falls into the empty else and is left out of both
                // lists.
                when (action.status) {
                    ExaminationStatus.IGNORED -> {
                        examinationListIgnored.add(data)
                    }
                    ExaminationStatus.UNDONE, ExaminationStatus.DONE, ExaminationStatus.OVERDUE,
                    ExaminationStatus.FUTURITY, ExaminationStatus.SKIPPED -> {
                        examinationListModel.add(data)
                    }
                    else -> {}
                }
            }
            return ExaminationList(
                examinationList = examinationListModel, examinationListIgnored = examinationListIgnored
            )
        } else {
            return null
        }
    }

    override fun getStartScreenUiState(): StartScreenUiState {
        // Reads the start page section of the configuration on each call, with no network access.
        // The config field unknown becomes genderNotDefined, and startPageAgeDetailText is the one
        // text handed over without localize().
        VorsorgekompassUtils.getConfig().startPageDetails.let { details ->
            with(details) {
                val mappedData = StartScreenUiState(
                    headingTitle = headingTitle.localize(),
                    howItWorksTitleText = howItWorksTitleText.localize(),
                    startPageAgeDetailText = startPageAgeDetailText,
                    taskTitleText = taskTitleText.localize(),
                    descriptionText = descriptionText.localize(),
                    optionsTitleText = optionsTitleText.localize(),
                    pensionPlanText = pensionPlanText.localize(),
                    submitButtonTitleText = submitButtonTitleText.localize(),
                    genderDetails = genderDetails.let { data ->
                        GenderDetailCardView(
                            title = data.title.localize(),
                            male = data.male.localize(),
                            female = data.female.localize(),
                            genderNotDefined = data.unknown.localize(),
                            description = data.description.localize(),
                            showMore = data.showMore.localize(),
                            showLess = data.showLess.localize(),
                            genderText = data.genderText.localize(),
                        )
                    },
                    options = options.map {
                        // Each configured option becomes one OptionsData in the same order, with
                        // icon passed on as the image URL without localization.
                        OptionsData(
                            title = it.title.localize(),
                            description = it.description.localize(),
                            imageUrl = it.icon
                        )
                    },
                    textGenderUnknown = genderUnknown.localize()
                )

                return mappedData
            }
        }
    }

    override fun getBenefitsScreenInformation(): BenefitsScreenInformationUI {
        // The regular and special title and description pairs are localized from the benefits
        // section of the configuration.
        VorsorgekompassUtils.getConfig().benefitsScreenInformation.let { details ->
            return BenefitsScreenInformationUI(
                titleRegular = details.titleRegular.localize(),
                descriptionRegular = details.descriptionRegular.localize(),
                titleSpecial = details.titleSpecial.localize(),
                descriptionSpecial = details.descriptionSpecial.localize(),
            )
        }
    }

    /**
     * On success the Serializable result is an ArrayList of ExaminationCardDetailsUiState, one
     * entry per card in response order.
     */
    override suspend fun loadSerializedData(gender: String): Serializable? {
        val requestable = OCRequestable().apply {
            url = "/vorsorgekompass/api/v1/get-examination-card-details"
            method = OCHttpMethod.GET
            // The profile age captured at construction is sent as its decimal string; for example,
            // 42 becomes "42".
            headers["userAge"] = userProfile.age.toString()
            // An empty gender is replaced by "others", the lowercased "OTHERS"; any non-empty
            // value, such as "female", is sent as given.
            headers["userGender"] = gender.ifEmpty { "OTHERS".lowercase(Locale.ROOT) }
        }

        val result: OCResult<CreatePlanCardDetails> = sendRequest(requestable)

        if (result is OCResult.Success) {
            val response = result.result

            val cardsList = arrayListOf<ExaminationCardDetailsUiState>()
            // Each card's text fields are localized, including the nested moreInformation and
            // status texts; cardId, imageURL, moreInformation.imageURL and the status year are
            // copied as received.
            response.examinationCardDetailsList.forEach { action ->
                cardsList.add(
                    ExaminationCardDetailsUiState(
                        cardId = action.cardId,
                        imageURL = action.imageURL,
                        cardTitle = action.cardTitle.localize(),
                        cardDescription = action.cardDescription.localize(),
                        moreInformation = MoreInformationUiState(
                            imageURL = action.moreInformation.imageURL,
                            content = action.moreInformation.content.localize(),
                            calendarInfo = action.moreInformation.calendarInfo.localize(),
                            note = action.moreInformation.note.localize()
                        ),
                        status = StatusUiState(
                            year = action.status.year, statusInfo = action.status.statusInfo.localize()
                        )
                    )
                )
            }
            return cardsList
        } else {
            // A failed request yields an empty list rather than null, so the caller gets the same
            // empty content as from a successful response with no cards.
            return emptyList<ExaminationCardDetailsUiState>() as Serializable
        }
    }

    override fun getOverviewScreenConfig(): OverviewScreenUiConfig {
        // The pill titles are reused. The skipped, done and futurity pill texts serve both as chip
        // values and as pillTitle fields, while the UNDONE chip takes its label from the chip-year
        // text rather than screeningPillTitleUndone.
        VorsorgekompassUtils.getConfig().planOverViewData.let { data ->
            with(data) {
                // The chip ids are the names of ExaminationStatus values, in the order UNDONE,
                // SKIPPED, DONE, FUTURITY. There is no chip for OVERDUE or IGNORED, and all chips
                // start unselected.
                val mappedData = OverviewScreenUiConfig(
                    title = screeningcompassOnboardingTitle.localize(),
                    recentTitle = screeningcompassScreeningoverviewRecenttitle.localize(),
                    recentIcon = screeningcompassScreeningoverviewRecenticon.localize(),
                    updateText = screeningcompassScreeningoverviewUpdatetext.localize(),
                    updateButton = screeningcompassScreeningoverviewUpdatebutton.localize(),
                    screenTitle = screeningcompassScreeningoverviewScreentitle.localize(),
                    dialogBtnPositiveText = screeningoverviewIgnoredscreeningdbutton.localize(),
                    dialogTitle = screeningoverviewIgnoredscreeningdtitle.localize(),
                    dialogDescription = screeningoverviewIgnoredscreeningdtext.localize(),
                    dialogBtnNegativeText = screeningoverviewIgnoredscreeningdbuttonno.localize(),
                    defaultChipDataList = listOf(
                        ChipData(
                            id = "UNDONE",
                            value = screeningcompassScreeningoverviewChipyear.localize(),
                            isSelected = false
                        ), ChipData(
                            id = "SKIPPED",
                            value = screeningPillTitleSkipped.localize(),
                            isSelected = false
                        ), ChipData(
                            id = "DONE",
                            value = screeningPillTitleDone.localize(),
                            isSelected = false
                        ), ChipData(
                            id = "FUTURITY",
                            value = screeningPillTitleFuturity.localize(),
                            isSelected = false
                        )
                    ),
                    ignoredListTitle = screeningcompassScreeningoverviewIgnoredtext.localize(),
                    ignoredExpandTitle = screeningcompassScreeningoverviewIgnoredbutton.localize(),
                    ignoredCollapseTitle = screeningoverviewIgnoredbuttonclicked.localize(),
                    ignoredListInfoboxBtnTitle = screeningoverviewIgnoredscreeningbutton.localize(),
                    pillTitleDone = screeningPillTitleDone.localize(),
                    pillTitleFuturity = screeningPillTitleFuturity.localize(),
                    pillTitleOverdue = screeningPillTitleOverdue.localize(),
                    pillTitleSkipped = screeningPillTitleSkipped.localize(),
                    pillTitleUnDone = screeningPillTitleUndone.localize()
                )
                return mappedData
            }
        }
    }

    override fun getOnboardingUiState(): VorsorgeOnboardingUIState {
        VorsorgekompassUtils.getConfig().onboardingPageDetails.let { details ->
            return with(details) {
                // Each Action carries both a bundled placeholder drawable, the same for every
                // card, and the card's configured imageURLString. A null startScreenDeepLinkUrl
                // becomes an empty string.
                VorsorgeOnboardingUIState(
                    title = this.onboardingTitle.localize(),
                    description = this.introductionText.localize(),
                    screeningcompassButtonlLoggedinlabel = this.screeningcompassButtonlLoggedinlabel.localize(),
                    screeningcompassButtonNotloggedinlabel = this.screeningcompassButtonNotloggedinlabel.localize(),
                    listOfActions = this.onboardingCards.map {
                        Action(
                            image = R.drawable.placeholder_onboarding,
                            title = it.title.localize(),
                            description = it.description.localize(),
                            imageUrl = it.imageURLString
                        )
                    },
                    howItWorksTitle = this.bottomViewTitle.localize(),
                    listOfFunctionalities = this.bottomViewTexts.map {
                        // Each bottom-view text becomes one FunctionalityItemModel holding only
                        // its localized title.
                        FunctionalityItemModel(
                            title = it.localize()
                        )
                    },
                    deepLinkUrl = this.startScreenDeepLinkUrl ?: ""
                )
            }
        }
    }

    /**
     * The request runs inside withContext(Dispatchers.IO), and the mapping below happens after the
     * call resumes on the caller's dispatcher.
     */
    override suspend fun savePlan(request: SavePlanRequestModel): StatusResponseModal? {
        val response = withContext(Dispatchers.IO) {
            val requestable = OCRequestable().apply {
                url = "/vorsorgekompass/api/v1/save-examination-card-status"
                method = OCHttpMethod.POST
                queryParams["content-Type"] = "application/Json"
                body = request
                // Age and gender are fixed to "0" and an empty string here.
                // postCreatePlanCardStatus posts to the same endpoint but sends the profile age
                // and leaves userGender out when gender is empty.
                headers["userAge"] = "0"
                headers["userGender"] = ""
            }

            sendRequest<PostResponseStatus>(requestable)
        }

        // A Success is converted by toStatusResponseModal, an extension from
        // ExaminationDetailsMapper brought into scope by with; any Failure returns null.
        return if (response is OCResult.Success) {
            with(ExaminationDetailsMapper) { response.result.toStatusResponseModal() }
        } else {
            null
        }
    }

    override fun getExaminationListUiState(): ExaminationListUiState {
        // Reads the editExaminationData section. Several key names match keys in planOverViewData,
        // but the values here come only from this section.
        VorsorgekompassUtils.getConfig().editExaminationData.let { details ->
            return with(details) {
                ExaminationListUiState(
                    title = screeningcompassScreeningoverviewRecenttitle.localize(),
                    overviewText = screeningcompassEditoverviewText.localize(),
                    ignoredListTitle = screeningcompassScreeningoverviewIgnoredtext.localize(),
                    ignoredExpandTitle = screeningcompassScreeningoverviewIgnoredbutton.localize(),
                    ignoredCollapseTitle = screeningoverviewIgnoredbuttonclicked.localize(),
                    ignoredBtnTitle = screeningcompassEditoverviewIgnoredscreeningbutton.localize(),
                    dialogBtnPositiveText = screeningoverviewIgnoredscreeningdbutton.localize(),
                    dialogTitle = screeningoverviewIgnoredscreeningdtitle.localize(),
                    dialogDescription = screeningoverviewIgnoredscreeningdtext.localize(),
                    dialogBtnNegativeText = screeningoverviewIgnoredscreeningdbuttonno.localize(),
                )
            }
        }
    }

    /**
     * No body is sent: the plan id and the requested status travel as the planId and status
     * headers, exactly as the caller passes them.
     */
    override suspend fun updateIgnoreStatus(request: VorsorgeIgnoreStatusRequestModel): StatusResponseModal? {
        val response = withContext(Dispatchers.IO) {
            val requestable = OCRequestable().apply {
                url = "/vorsorgekompass/api/v1/toggle-ignore-status"
                method = OCHttpMethod.POST
                queryParams["content-Type"] = "application/Json"
                headers["planId"] = request.planId
                headers["status"] = request.status
            }

            sendRequest<PostResponseStatus>(requestable)
        }

        // Same mapping as in savePlan: a Success goes through toStatusResponseModal, and any
        // Failure gives null.
        return if (response is OCResult.Success) {
            with(ExaminationDetailsMapper) { response.result.toStatusResponseModal() }
        } else {
            null
        }
    }

    /**
     * Posts to the same toggle endpoint as updateIgnoreStatus but always with status UNIGNORE, and
     * returns the raw PostResponseStatus without mapping. Unlike savePlan, it does not switch to
     * Dispatchers.IO.
     */
    override suspend fun sendPlanStatus(planId: String): PostResponseStatus {
        val requestable = OCRequestable().apply {
            url = "/vorsorgekompass/api/v1/toggle-ignore-status"
            method = OCHttpMethod.POST
            // Sets accept in queryParams, where savePlan and updateIgnoreStatus set content-Type.
            queryParams["accept"] = "application/json"
            headers["planId"] = planId
            headers["status"] = "UNIGNORE"
        }

        val response: OCResult<PostResponseStatus> = sendRequest(requestable)

        // On any Failure the inner value is null and the !! throws a NullPointerException, so
        // callers get an exception rather than a null result.
        return (if (response is OCResult.Success) {
            response.result
        } else {
            null
        })!!
    }

    override fun getCreatePlanUiState(): CreatePlanUiState {
        VorsorgekompassUtils.getConfig().createPlanData.let { data ->
            with(data) {
                // screeningcompassExaminationScreeningtext is passed on without localize().
                // screeningcompassStartscreeningSubtitle fills both startScreeningSubtitle and
                // optionModalTitle.
                val mappedData = CreatePlanUiState(
                    createPlanTitle = this.screeningcompassExaminationTitle.localize(),
                    createPlanText = this.screeningcompassExaminationScreeningtext,
                    createPlanMoreInfo = this.screeningcompassExaminationMoreinfo.localize(),
                    createPlanSkippedTitle = this.screeningcompassExaminationSkippedtitle.localize(),
                    createPlanSkipText = this.screeningcompassExaminationSkippedtext.localize(),
                    createPlanSkipButton = this.screeningcompassExaminationSkippedbutton.localize(),
                    createPlanSkipButtonNo = this.screeningcompassExaminationSkippedbuttonnot.localize(),
                    createPlanWarningScreenTitle = this.examinationWarningScreenTitle.localize(),
                    createPlanWarningScreenDescription = this.examinationWarningScreenMessage.localize(),
                    createPlanWarningScreenPositiveBtnText = this.examinationWarningScreenTextPositive.localize(),
                    createPlanWarningScreenNegativeBtnText = this.examinationWarningScreenTextNegative.localize(),
                    createPlanMaybeTitle = this.createExaminationMaybeTitle.localize(),
                    createPlanYearListModelTitle = this.createExaminationYearListModelTitle.localize(),
                    createPlanHelpCaption = this.createExaminationHelpCaption.localize(),
                    startScreeningSubtitle = this.screeningcompassStartscreeningSubtitle.localize(),
                    options = this.options.map {
                        // Options map one to one in configured order, with the icon used as the
                        // image URL.
                        OptionsData(
                            title = it.title.localize(),
                            description = it.description.localize(),
                            imageUrl = it.icon
                        )
                    },
                    optionModalTitle = this.screeningcompassStartscreeningSubtitle.localize(),
                    almostDoneTitle = this.screeningcompassAlmostDoneTitle.localize(),
                    almostDoneDescription = this.screeningcompassAlmostDoneDescription.localize(),
                    saveButtonTitle = this.screeningcompassSaveButtonTitle.localize(),
                    a11ySscreeningCompassExaminationDoneIconbuttonLabel = this.screeningCompassExaminationDoneIconbuttonLabelA11y.localize(),
                    a11yScreeningCompassExaminationNotdoneIconbuttonLabel = this.screeningCompassExaminationNotdoneIconbuttonLabelA11y.localize(),
                    a11yIconButtonHelpLabel = this.iconButtonHelpLabelA11y.localize(),
                    a11yIconButtonCloseLabel = this.iconbuttonCloseLabelA11y.localize(),
                )

                return mappedData
            }
        }
    }

    override fun getExaminationDetailUiState(): VorsorgeExaminationDetailUiState {
        VorsorgekompassUtils.getConfig().examinationDetailPage.let { page ->
            return with(page) {
                // Most texts are localized, but snackBarInfo.successText is copied unchanged.
                // yearInformation is read twice, into the YearInformation object and into the two
                // emptyYearInformationDetailed fields, so both carry the same localized title and
                // description.
                VorsorgeExaminationDetailUiState(
                    pillTitleDone = screeningPillTitleDone.localize(),
                    pillTitleFuturity = screeningPillTitleFuturity.localize(),
                    pillTitleOverdue = screeningPillTitleOverdue.localize(),
                    pillTitleSkipped = screeningPillTitleSkipped.localize(),
                    pillTitleUnDone = screeningPillTitleUndone.localize(),
                    screeningcompassDetailedsScreenIgnoreTitle = this.screeningcompassDetailedsScreenIgnoreTitle.localize(),
                    screeningcompassDetailedScreenIgnoreText = this.screeningcompassDetailedScreenIgnoreText.localize(),
                    screeningcompassDetailedScreenIgnoreButton1 = this.screeningcompassDetailedScreenIgnoreButton1.localize(),
                    screeningcompassDetailedScreenIgnoreButton2 = this.screeningcompassDetailedScreenIgnoreButton2.localize(),
                    screeningcompassDetailedScreenIgnoreButton3 = this.screeningcompassDetailedScreenIgnoreButton3.localize(),

                    pillTitle = pillTitle.localize(),
                    yearInformation = with(page.yearInformation) {
                        YearInformation(title.localize(), description.localize())
                    },
                    snackBarInfo = with(page.snackBarInfo) {
                        SnackBarInfoModel(
                            buttonTitle = buttonTitle.localize(),
                            failureText = failureText.localize(),
                            successText = this.successText
                        )
                    },

                    detailScreeningYear = page.detailScreeningYear.localize(),
                    detailedScreenText = page.detailedScreenText.localize(),
                    detailedScreenUpdateDateButtonTitle = page.detailedScreenUpdateDateButtonTitle.localize(),
                    findDoctorText = page.findDoctorText.localize(),
                    searchDoctorButtonTitle = page.searchDoctorButtonTitle.localize(),
                    aokPlusText = page.aokPlusText.localize(),
                    regularAokOffering = page.regularAokOffering.localize(),
                    specialAokOffering = page.specialAokOffering.localize(),
                    ignoreButtontitle = page.ignoreButtontitle.localize(),
                    screeningcompassDetailedviewAccordiontitle = page.screeningcompassDetailedviewAccordiontitle.localize(),
                    detailedscreenExaminationFirstTimeNextYear = page.detailedscreenExaminationFirstTimeNextYear.localize(),
                    screeningcompassDetailedscreenEnterYearbuttonTitle = page.screeningcompassDetailedscreenEnterYearbuttonTitle.localize(),
                    emptyYearInformationDetailedTitle = yearInformation.title.localize(),
                    emptyYearInformationDetailedDescription = yearInformation.description.localize()
                )
            }
        }
    }

    /**
     * Returns the server's PostResponseStatus on success and null on any failure. The userGender
     * header is sent only when gender is non-empty, so an empty gender omits it entirely instead
     * of sending "others" as loadSerializedData does. Runs on the caller's dispatcher.
     */
    override suspend fun postCreatePlanCardStatus(
        status: PostCreatePlanCardStatus, gender: String
    ): PostResponseStatus? {
        val requestable = OCRequestable().apply {
            url = "/vorsorgekompass/api/v1/save-examination-card-status"
            method = OCHttpMethod.POST
            queryParams["accept"] = "application/json"
            body = status
            // Uses the profile age captured at construction, as a decimal string.
            headers["userAge"] = userProfile.age.toString()
            if (gender.isNotEmpty()) {
                headers["userGender"] = gender
            }
        }

        val response: OCResult<PostResponseStatus> = sendRequest(requestable)

        return if (response is OCResult.Success) {
            response.result
        } else {
            null
        }
    }

    /**
     * Recomputed from the configuration on every read. If pushNotificationConsentDialog or its
     * dialog is null, the default PushNotificationDialogUiConfig is returned; otherwise each
     * missing text becomes an empty string. None of these texts go through localize().
     */
    val pushNotificationDialogUiConfig: PushNotificationDialogUiConfig
        get() {
            VorsorgekompassUtils.getConfig().planOverViewData.pushNotificationConsentDialog?.dialog.let { data ->
                with(data) {
                    return this?.let {
                        PushNotificationDialogUiConfig(
                            title = it.dialogTitle ?: "",
                            body = it.dialogDescription ?: "",
                            activateButtonText = it.activateButtonTitle ?: "",
                            skipButtonText = it.skipButtonTitle ?: "",
                            settingButtonText = it.openSettingsButtonTitle ?: "",
                        )
                    } ?: PushNotificationDialogUiConfig()
                }
            }
        }

    /**
     * Same pattern as the dialog config, applied to the toast part. okButtonTitle fills both
     * successButtonOkay and errorButtonOkay, so those two buttons always share one label.
     */
    val pushNotificationSnackbarUiConfig: PushNotificationSnackbarUiConfig
        get() {
            VorsorgekompassUtils.getConfig().planOverViewData.pushNotificationConsentDialog?.toast.let { data ->
                with(data) {
                    return this?.let {
                        PushNotificationSnackbarUiConfig(
                            successText = it.successMessage ?: "",
                            successButtonOkay = it.okButtonTitle ?: "",
                            errorText = it.failureMessage ?: "",
                            errorTextSettings = it.failureSettingsMessage ?: "",
                            errorButtonOkay = it.okButtonTitle ?: "",
                            errorButtonSettings = it.settingButtonTitle ?: ""
                        )
                    } ?: PushNotificationSnackbarUiConfig()
                }
            }
        }


    /**
     * inline with reified T lets statement.body<T>() decode into the caller's type at runtime.
     * Errors raised while building, sending or decoding the request come back as a Failure instead
     * of being thrown; the exception is cancellation of the calling coroutine.
     */
    private suspend inline fun <reified T> sendRequest(requestable: OCRequestable): OCResult<T> {
        // Interceptors run once, before the loop. Later attempts reuse the same requestable object
        // without calling the interceptors again.
        networkManager.requestInterceptors.forEach { it.intercept(requestable) }
        // Counts failed attempts of requests that have useCache set; it is never incremented
        // otherwise.
        var retries = 0

        while (true) {
            val result: OCResult<T> = try {
                // The HTTP request is rebuilt from requestable on every attempt, against the
                // network manager's base URL.
                val httpRequest = buildHttpRequest(requestable, networkManager.baseUrl)

                // Every OCHttpMethod is handled, so this has no else branch. PATCH and DELETE go out as
                // HTTP PATCH and DELETE. GET and PATCH set the verb here, while POST and PUT leave that to
                // executePost and executePut.
                val statement = when (requestable.method) {
                    OCHttpMethod.GET -> {
                        httpRequest.method = HttpMethod.Get
                        HttpStatement(httpRequest, networkManager.httpClient).execute()
                    }

                    OCHttpMethod.POST -> networkManager.executePost(requestable, httpRequest)
                    OCHttpMethod.PUT -> networkManager.executePut(requestable, httpRequest)
                    OCHttpMethod.PATCH -> {
                        httpRequest.method = HttpMethod.Patch
                        HttpStatement(httpRequest, networkManager.httpClient).execute()
                    }
                    OCHttpMethod.DELETE -> {
                        httpRequest.method = HttpMethod.Delete
                        HttpStatement(httpRequest, networkManager.httpClient).execute()
                    }
                }

                // A 2xx status gives Success with the body decoded as T. A decoding error throws
                // inside the try and becomes a Failure with status Unknown.
                if (statement.status.isSuccess()) {
                    OCResult.Success(
                        statement.body<T>(), fromCode(statement.status.value)
                    )
                } else {
                    // For any other status, the raw body text becomes the exception message and
                    // the HTTP code is mapped with fromCode; for example, a 404 reply yields a
                    // Failure carrying fromCode(404).
                    val errorBody = statement.bodyAsText()
                    OCResult.Failure(
                        exception = Exception(errorBody), ocStatusCode = fromCode(statement.status.value)
                    )
                }

            } catch (e: Exception) {
                // For a CancellationException, ensureActive throws if the calling coroutine is
                // cancelled, so cancellation propagates instead of being reported as a failure. If
                // the coroutine is still active, the exception falls through to the status
                // mapping.
                if (e is CancellationException) currentCoroutineContext().ensureActive()
                // Handle the error and map to appropriate status code
                val statusCode = when (e) {
                    is RedirectResponseException, is ClientRequestException, is ServerResponseException -> OCStatusCode.Unknown
                    is UnknownHostException -> OCStatusCode.Network
                    is HttpRequestTimeoutException, is ConnectTimeoutException -> OCStatusCode.RequestTimeout
                    else -> OCStatusCode.Unknown
                }

                // Redirect, client and server response exceptions map to Unknown, the same as any
                // unlisted exception; only an unknown host and the two timeout types get their own
                // codes.
                OCResult.Failure(exception = e, ocStatusCode = statusCode)
            }

            // This code produces only Success or Failure, so a Success ends the loop at once.
            if (result !is OCResult.Failure) {
                return result
            }

            // A retry happens only when useCache is set and errorResponseInterceptor exists and
            // approves. retries is incremented before the check, so there are at most three
            // attempts: after the first and second failures retries is 1 and 2 and the loop may
            // continue, while the third failure makes it 3 and falls through. Attempts follow each
            // other with no delay.
            if (requestable.useCache) {
                retries++
                val interceptor = networkManager.errorResponseInterceptor
                if (interceptor?.shouldRetry(requestable, result) == true && retries < 3) {
                    continue
                }
            }

            // After the last attempt, a failure whose status isRetryable(false, ...) accepts is
            // shown through the exception handler, with the numeric status code as a string. The
            // Failure is returned either way.
            if (isRetryable(false, result.ocStatusCode)) {
                networkManager.exceptionHandler.display(
                    OCAppException(
                        code = result.ocStatusCode.code.toString(),
                        exception = result.exception
                    )
                )
            }

            return result
        }
    }
}
