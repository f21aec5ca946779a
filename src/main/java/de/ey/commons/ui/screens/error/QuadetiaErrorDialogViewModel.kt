/*
 * Builds the dialog state once, at construction. The error type comes from the saved-state
 * argument "error_type_arg" and defaults to the generic error. The init block loads the config
 * through the injected repository implementation. It then copies either the network or the generic
 * title and description, plus the dismiss button title, into the state flow that the screen
 * collects.
 */
package de.ey.commons.ui.screens.error

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class QuadetiaErrorDialogViewModel @Inject constructor(
    repositoryImpl: QuadetiaErrorDialogRepositoryImpl,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    lateinit var repository: QuadetiaErrorDialogRepository
    val errorType: QuadetiaErrorType =
        savedStateHandle.get<QuadetiaErrorType>("error_type_arg") ?: QuadetiaErrorType.QuadetiaGenericError

    /**
     * Must be declared before init, because property initializers and init blocks run in source
     * order and updateState writes to this flow.
     */
    val mutableUiState = MutableStateFlow(QuadetiaErrorDialogState())
    val uiState: StateFlow<QuadetiaErrorDialogState> = mutableUiState.asStateFlow()

    init {
        when (errorType) {
            QuadetiaErrorType.QuadetiaNetworkError -> {
                val errorConfig = repositoryImpl.loadErrorConfig()
                updateState(
                    errorConfig.networkExceptionTitle, errorConfig.networkExceptionDescription,
                    errorConfig.dismissButtonTitle
                )
            }

            QuadetiaErrorType.QuadetiaGenericError -> {
                val errorConfig = repositoryImpl.loadErrorConfig()
                updateState(
                    errorConfig.genericExceptionTitle, errorConfig.genericExceptionDescription,
                    errorConfig.dismissButtonTitle
                )
            }
        }
    }

    fun updateState(title: String, description: String, buttonTitle: String) {
        // Carries over the current visibility, so replacing the texts never changes it.
        mutableUiState.value = QuadetiaErrorDialogState(
            title = title,
            description = description,
            buttonTitle = buttonTitle,
            isDialogVisible = uiState.value.isDialogVisible
        )
    }

}
