/*
 * Runs the create-plan onboarding flow, in which the user answers one examination card after
 * another and the answers are then posted for the user's gender. The card list is fetched from the
 * repository and turned into swipe-card models that load their icons with Coil. Each answer is
 * stored in a request object that is created on the first answer, and the card index is advanced
 * until it reaches the number of cards. Saving sends an analytics event and posts the stored
 * answers, reporting Loading, success or Error through the base view model's events. Compose state
 * fields and a year list with its own selection flags drive the dialogs and the year picker.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.CacheImage
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.uicomponents.swipecard.OCSwipeCardsContentModel
import de.ey.opencontract.uicomponents.swipecard.SwipeButtonActionType
import de.quadetia.pro.vorsorgekompass.R
import de.quadetia.pro.vorsorgekompass.common.BaseViewModel
import de.quadetia.pro.vorsorgekompass.common.view.yearlistmodal.YearListModel
import de.quadetia.pro.vorsorgekompass.data.model.responses.createplan.PostCreatePlanCardStatus
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus
import de.quadetia.pro.vorsorgekompass.data.repository.VorsorgekompassRepo
import de.quadetia.pro.vorsorgekompass.data.repository.VorsorgekompassRepoImpl
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.YearState

import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

@HiltViewModel
class CreatePlanViewModel @Inject internal constructor(
    impl: VorsorgekompassRepoImpl,
    savedStatehandle: SavedStateHandle,
    internal val analyticsManager: OCAnalyticsManager,
    private val userCommonRepository: UserCommonRepository,
) : BaseViewModel<CreateExaminationState>() {

    /**
     * Holds the answers given so far; it stays null until the first card is answered, and while it
     * is null, posting sends nothing.
     */
    private var createPlanCardStatus: PostCreatePlanCardStatus? = null

    /**
     * The navigation argument is URL-decoded and then read as a JSON string, so a saved value of
     * %22female%22 becomes "female". When the argument is absent, "others" is used.
     */
    val gender: String =
        savedStatehandle.get<String>("gender")
            ?.let { URLDecoder.decode(it, StandardCharsets.UTF_8.toString()) }
            ?.let { Json.decodeFromString(String.serializer(), it) }
            ?: "OTHERS".lowercase(Locale.ROOT)

    private val vorsorgekompassRepo: VorsorgekompassRepo = impl

    /**
     * Although it is wrapped in lazy, its value is read right away when mutableUiState is
     * initialised, so the repository is queried during construction.
     */
    private val createPlanConfig = lazy { vorsorgekompassRepo.getCreatePlanUiState() }

    private val mutableUiState: MutableStateFlow<CreatePlanUiState> =
        MutableStateFlow(createPlanConfig.value)
    val uiState: StateFlow<CreatePlanUiState> = mutableUiState.asStateFlow()

    internal val mutableYearState: MutableStateFlow<YearState> = MutableStateFlow(YearState())
    val yearState: StateFlow<YearState> = mutableYearState.asStateFlow()

    /**
     * Each YearListModel carries its own isSelected flag, which selectYear changes in place.
     */
    val yearList = mutableStateListOf<YearListModel>()

    // Remove leaves the card stack as it is; OCSwipeCards takes the top card away on None.
    val swipeButtonAction = mutableStateOf(SwipeButtonActionType.Remove)

    val showYearPicker = mutableStateOf(false)
    val showDeleteDialog = mutableStateOf(false)
    val isSaveButtonEnabled = mutableStateOf(false)

    val showError = mutableStateOf(false)

    val showNextCardButton = mutableStateOf(true)

    // Screen state the create-plan screen reads: info sheet, skip dialog, info icon, and whether
    // every card has been answered.
    val showInfoBottomSheet = mutableStateOf(false)
    val showSkipSkip = mutableStateOf(false)
    val showVorsorgeIcon = mutableStateOf(true)
    val isCardsEmpty = mutableStateOf(false)

    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "Vorsorgekompass_CreatePlan",
                plugin = "de.quadetia.pro.vorsorgekompass"
            )
        )
        // The last 100 years, newest first
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // The range includes both ends, so for a current year Y the list runs Y, Y-1, …, Y-100,
        // which is 101 entries.
        val startYear = currentYear - 100
        (startYear..currentYear).reversed().forEach {
            val yearListModel = YearListModel(yearText = it.toString())
            yearList.add(yearListModel)
        }

        // A blank year makes selectYear return without changing anything, so the next line is what
        // leaves every entry unselected.
        selectYear("", yearList)
        yearList.forEach { it.isSelected = false }
    }

    /**
     * Suspends until the post finishes, so callers launch it in a coroutine, as savePensionPlan
     * does.
     */
    suspend fun postExaminationList() {
        try {
            createPlanCardStatus?.let {
                sendEvent(CreateExaminationState.Loading)
                // Sends every answer collected by saveExaminationCardStatus in one request,
                // together with the decoded gender.
                val postResponse = vorsorgekompassRepo.postCreatePlanCardStatus(it, gender)
                if (postResponse != null) {
                    // Runs before the success event is sent, so the success event and the
                    // onboarding-finish analytics follow it.
                    userCommonRepository.hasAcceptedTerms()
                    sendEvent(CreateExaminationState.OnPostExaminationCardSuccess)
                    analyticsManager.trackEvent(
                        AnalyticsEvents.AnalyticsTrackScreen(
                            screenName = "Vorsorgekompass_StartScreen_OnboardingFinish",
                            plugin = "de.quadetia.pro.vorsorgekompass",
                            customEvents = "vkOnboardingFinish"
                        )
                    )
                } else {
                    // A null response counts as a failure, the same as a thrown exception below.
                    sendEvent(CreateExaminationState.Error)
                }
            }
        } catch (e: Exception) {
            sendEvent(CreateExaminationState.Error)
        }
    }

    fun selectYear(
        selectedYear: String?,
        yearList: SnapshotStateList<YearListModel>,
    ) {
        // A null, blank or unknown year leaves all existing flags as they are. A match sets
        // exactly that entry to selected and clears all the others.
        if (!selectedYear.isNullOrBlank()) {
            yearList.indexOfFirst { it.yearText == selectedYear }
                .also { selectedIndex ->
                    if (selectedIndex != -1) {
                        yearList.forEachIndexed { index, yearListModel ->
                            yearListModel.isSelected = index == selectedIndex
                        }
                    }
                }
        }
    }

    fun fetchExaminationList() {
        viewModelScope.launch {
            try {
                sendEvent(CreateExaminationState.Loading)
                @Suppress("UNCHECKED_CAST")
                val examCardList = vorsorgekompassRepo.loadSerializedData(gender) as List<ExaminationCardDetailsUiState>
                mutableUiState.update { uiState ->
                    uiState.copy(
                        details = examCardList,
                        list = examCardList.map {
                            // Each card's icon is loaded from its imageURL through the SVG
                            // decoder, and the memory and disk caches share one key built from the
                            // card id and title.
                            OCSwipeCardsContentModel(
                                itemId = it.cardId,
                                icon = {
                                    AsyncImage(
                                        model = ImageRequest.Builder(LocalContext.current)
                                            .data(it.imageURL).memoryCacheKey(
                                                CacheImage.buildKey(
                                                    id = it.cardId,
                                                    title = it.cardTitle
                                                )
                                            )
                                            .diskCacheKey(
                                                CacheImage.buildKey(
                                                    id = it.cardId,
                                                    title = it.cardTitle
                                                )
                                            ).decoderFactory(SvgDecoder.Factory())
                                            .placeholder(R.drawable.ic_vk_placeholder)
                                            .error(R.drawable.ic_vk_error).build(),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .width(OCTheme.dimens.iconSize)
                                            .height(OCTheme.dimens.iconSize),
                                        placeholder = painterResource(id = R.drawable.ic_vk_placeholder),
                                        error = painterResource(id = R.drawable.ic_vk_error),
                                        contentScale = ContentScale.FillBounds
                                    )
                                },
                                title = it.cardTitle,
                                subTitle = it.cardDescription,
                                buttonText = this@CreatePlanViewModel.uiState.value.createPlanMoreInfo
                            )
                        }.toMutableList()
                    )
                }
                // Reported only after the new details and list have been written to the state
                // flow.
                sendEvent(CreateExaminationState.FetchExaminationListSuccess)
            } catch (e: Exception) {
                sendEvent(CreateExaminationState.Error)
            }
        }
    }

    /**
     * Appends an entry for the card and then advances to the next card. Answering the same card id
     * twice appends two entries.
     */
    fun saveExaminationCardStatus(
        statusInfo: ExaminationStatus,
        cardId: String,
        note: String?,
    ) {
        viewModelScope.launch {
            if (createPlanCardStatus == null) {
                createPlanCardStatus = PostCreatePlanCardStatus()
            }
            // The status is sent as the enum's toString form, and the note travels as the year; a
            // null note becomes an empty string.
            createPlanCardStatus?.examinationCardDetailsList?.add(
                PostCreatePlanCardStatus.ExaminationCardDetails(
                    cardId = cardId, status = PostCreatePlanCardStatus.ExaminationCardDetails.Status(
                        statusInfo = statusInfo.toString(), year = note ?: ""
                    )
                )
            )
            updateCurrentCardIndex()
        }
    }

    /**
     * Runs in its own coroutine, separate from the caller's.
     */
    private fun updateCurrentCardIndex() {
        viewModelScope.launch {
            mutableUiState.value = uiState.value.copy(
                currentItemIndex = uiState.value.currentItemIndex + 1,
            )

            // With three cards, the third answer moves the index from 2 to 3, which equals
            // details.size, so the next-card button is hidden and the deck is flagged as empty.
            if (uiState.value.currentItemIndex == uiState.value.details.size) {
                showNextCardButton.value = false
                isCardsEmpty.value = true
            }
        }
    }

    fun savePensionPlan(
        buttonTitle: String,
    ) {
        // The button title is recorded as the content type value, so analytics can tell the save
        // buttons apart.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "Vorsorgekompass_CreatePlan",
                    action = "Vorsorgekompass_CreatePlan_Save_Action",
                    contentType = "de.quadetia.pro.challenge",
                    contentTypeValue = buttonTitle,
                    displayType = "Button/Link",
                    customEvents = "vkExaminationAdd | pageEvent"
                )
            )
        )
        // postExaminationList does nothing unless at least one card has been answered.
        viewModelScope.launch {
            postExaminationList()
        }
    }
}
