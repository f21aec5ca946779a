package de.ey.scalablenavigation.ui.setting.screens.dataexport.view

import android.content.Context
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.DataExportUiState
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.DataExportViewModel
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * [CreateDocumentCallback] is a class that implements the callback function
 * for creating a document in this device.
 * It writes the exported content to the document at the chosen URI.
 */
internal class CreateDocumentCallback(
    private val context: Context,
    private val scope: CoroutineScope,
    private val viewModel: DataExportViewModel,
    private val uiState: State<DataExportUiState>,
    private val snackbarHostState: SnackbarHostState
) : (Uri?) -> Unit {
    /**
     * Writes the exported content to the chosen document and shows a success
     * or error snackbar.
     *
     * @param uri The URI of the file to be saved.
     */
    override fun invoke(uri: Uri?) {
        // A null URI writes nothing and shows no snackbar.
        uri?.let {
            // Only IOException is handled, which includes the FileNotFoundException
            // openOutputStream can throw; other exceptions reach the caller.
            try {
                // use closes the stream even when write throws, before the catch runs.
                context.contentResolver.openOutputStream(it)?.use { stream ->
                    stream.write(uiState.value.content)
                    stream.flush()
                }

                // invoke cannot suspend, so the suspending showSnackbar is launched; reached only
                // when writing raised no IOException.
                scope.launch {
                    snackbarHostState.showSnackbar(
                        QuadetiaSnackBarVisuals(
                            message = viewModel.dataExportUiConfig.dataExportPageSuccessText,
                            leftSideDismissLabel = viewModel.dataExportUiConfig.dataExportPageSnackBarButton,
                            state = OCSnackbarState.Success,
                            leftSideAction = {
                                snackbarHostState.currentSnackbarData?.dismiss()
                            }
                        )
                    )
                }
            } catch (exception: IOException) {
                scope.launch {
                    showErrorSnackbar(
                        viewModel,
                        snackbarHostState
                    )
                }
                // Logging and tracking run immediately, without waiting for the launched snackbar
                // to finish.
                Timber.e(exception)
                viewModel.trackSnackbarError()
            }
        }
    }
}
