/*
 * Declares the contract through which the screen view models get their UI state objects and run
 * loading, saving, posting and syncing operations. The getters and isOnboardingCompleted are plain
 * functions that return immediately. Every other operation is a suspend function and must be
 * called from a coroutine. Several results are nullable, so callers need a branch for a missing
 * result.
 */
package de.quadetia.pro.vorsorgekompass.data.repository

import de.quadetia.pro.vorsorgekompass.data.model.ExaminationList
import de.quadetia.pro.vorsorgekompass.data.model.responses.PostResponseStatus
import de.quadetia.pro.vorsorgekompass.data.model.responses.createplan.PostCreatePlanCardStatus
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationdetail.SavePlanRequestModel
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationdetail.VorsorgeIgnoreStatusRequestModel
import de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel.CreatePlanUiState
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.BenefitsScreenInformationUI
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.StatusResponseModal
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeExaminationDetailUiState
import de.quadetia.pro.vorsorgekompass.ui.examinationlist.viewmodel.ExaminationListUiState
import de.quadetia.pro.vorsorgekompass.ui.onboarding.viewmodel.VorsorgeOnboardingUIState
import de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.OverviewScreenUiConfig
import de.quadetia.pro.vorsorgekompass.ui.start.viewmodel.StartScreenUiState

import java.io.Serializable

interface VorsorgekompassRepo {
    fun getBenefitsScreenInformation(): BenefitsScreenInformationUI
    fun getOverviewScreenConfig(): OverviewScreenUiConfig
    /**
     * The result is typed only as java.io.Serializable, so callers must cast it to the concrete
     * type they expect, and null is a permitted outcome.
     */
    suspend fun loadSerializedData(gender: String): Serializable?
     fun getCreatePlanUiState(): CreatePlanUiState
     fun getExaminationDetailUiState(): VorsorgeExaminationDetailUiState
    /**
     * Like savePlan, this returns a nullable StatusResponseModal, so the UI must also handle the
     * case where no status comes back.
     */
    suspend fun updateIgnoreStatus(request: VorsorgeIgnoreStatusRequestModel): StatusResponseModal?
    suspend fun savePlan(request: SavePlanRequestModel): StatusResponseModal?
    fun getStartScreenUiState(): StartScreenUiState
    fun isOnboardingCompleted(): Boolean
    fun getOnboardingUiState():  VorsorgeOnboardingUIState
    /**
     * Unlike isOnboardingCompleted, this check suspends, so it cannot be evaluated synchronously
     * while building UI state.
     */
    suspend fun hasSavedPlan(): Boolean
    /**
     * This returns a non-null PostResponseStatus, while postCreatePlanCardStatus below may return
     * null.
     */
    suspend fun sendPlanStatus(planId: String): PostResponseStatus
    suspend fun postCreatePlanCardStatus(status: PostCreatePlanCardStatus, gender: String): PostResponseStatus?
    suspend fun syncData()
    suspend fun fetchExaminationList(): ExaminationList?
    fun getExaminationListUiState(): ExaminationListUiState
}
