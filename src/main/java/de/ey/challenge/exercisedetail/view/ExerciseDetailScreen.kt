/*
 * Renders an exercise's detail screen inside a challenge. ExerciseDetailScreenRoute collects the
 * view model's UI state and handles one-off events: it saves downloaded PDF bytes and opens them
 * in a viewer, or navigates back. It then passes the state and callbacks to ExerciseDetailScreen,
 * which lays out a scaffold holding the self-validation dialog, the scrollable body and a bottom
 * sticky button. The selected thumbnail index is a MutableState owned by the view model and shared
 * by the body, the button and the next callback, so advancing it recomposes all three. A saveable
 * isPlayedInitialized flag links the video setup effect to the button: continuing stops playback
 * and clears the flag so the next video gets loaded.
 */
package de.ey.challenge.exercisedetail.view

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.challenge.challengedetail.model.ValidatorType
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailUiState
import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailViewModel
import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailsEvents
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.CacheImage
import de.ey.commons.utils.HideFullScreen
import de.ey.commons.utils.navigation.getActivity
import de.ey.commons.utils.observeAsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.infocard.CardInfoCardBackgroundSand
import de.ey.opencontract.uicomponents.infocard.OCInfoCardImagePosition
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.opencontract.uicomponents.listitem.OCListItem
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition
import de.ey.opencontract.uicomponents.mediaplayer.OCMediaPlayer
import de.ey.opencontract.uicomponents.mediaplayer.OCMediaPlayerConfig
import de.ey.opencontract.uicomponents.mediaplayer.OCMediaPlayerViewModel
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.OCText
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.launch

/**
 * Draws nothing unless there is more than one detail or the validator type is SELF. It picks the
 * primary button's title and click action from the selected index. For example, with 3 non-SELF
 * exercises, index 0 or 1 continues to the next one and index 2 completes. The secondary slot
 * holds the leave button, which appears only under the same condition that makes the primary click
 * open the dialog.
 */
@Composable
fun BottomStickyButton(viewModel: ExerciseDetailViewModel, mediaPlayerViewModel: OCMediaPlayerViewModel, uiState: ExerciseDetailUiState, onBackClick: () -> Unit, onCompleteButtonClicked: () -> Unit, onNextButtonClicked: () -> Unit, setPlayedInitialized: (Boolean) -> Unit) {
    val details = uiState.details
    val isSelfValidationVisible =
        details.size > 1 || uiState.validatorType == ValidatorType.SELF
    if (isSelfValidationVisible) {
        val selectedIndex = viewModel.selectedThumbnailIndex
        // Uses a large bottom padding only on the last item of a SELF-validated current activity.
        // Every other case gets the default padding on all sides.
        val lastWithSelftButtonModifier =
            if (selectedIndex.value == details.size - 1 && uiState.validatorType == ValidatorType.SELF && uiState.isCurrentActivity) {
                Modifier
                    .padding(horizontal = OCTheme.dimens.paddingDefault)
                    .padding(top = OCTheme.dimens.paddingDefault, bottom = OCTheme.dimens.paddingLarge)
            } else {
                Modifier.padding(OCTheme.dimens.paddingDefault)
            }
        // This one result drives two things: whether the leave button is shown and whether the
        // primary click opens the self-validation dialog.
        val showLeavePageButton = viewModel.canValidateAt(selectedIndex.value)
        val exerciseCount = viewModel.uiState.value.details.size
        // True only on the last item of a list with more than one exercise whose validator isn't
        // SELF. For example, with 3 exercises and index 2 it is true, and with index 1 it is
        // false.
        val showButton =
            viewModel.uiState.value.validatorType != ValidatorType.SELF && exerciseCount > 1 && selectedIndex.value == exerciseCount - 1
        // True on every item except the last when there is more than one exercise. For example,
        // with 3 exercises, indices 0 and 1 give true and index 2 gives false.
        val isVisible =
            viewModel.uiState.value.details.size > 1 && selectedIndex.value != viewModel.uiState.value.details.size - 1
        StickyButton(
            buttonOne = {
                val buttonTitle = if (selectedIndex.value == details.size - 1) {
                    if (uiState.validatorType == ValidatorType.SELF) {
                        if (uiState.isCurrentActivity) {
                            uiState.selfValidationCompleteButtonTitle
                        } else {
                            uiState.selfValidationLeavePageButtonTitle
                        }
                    } else {
                        uiState.challengesSportExerciseDetailComplete
                    }
                } else {
                    uiState.challengesSportExerciseDetailContinue
                }
                OCButton(
                    onClick = {
                        when {
                            // The first matching branch wins. A single SELF exercise never matches
                            // showButton (it needs more than one non-SELF exercise) or isVisible,
                            // so it falls through to the dialog or to back.
                            showButton -> onCompleteButtonClicked.invoke()
                            isVisible -> {
                                // Playback is stopped and the flag cleared before the index
                                // advances. The setup effect in ExerciseDetailScreen only loads a
                                // video while the flag is false, so keeping it true would leave
                                // the next exercise without its video.
                                mediaPlayerViewModel.player?.stop()
                                setPlayedInitialized(false)
                                onNextButtonClicked.invoke()
                            }
                            // Opens the dialog instead of leaving. Its confirm button then records
                            // the self validation.
                            showLeavePageButton && uiState.isCurrentActivity -> viewModel.setDialogVisible(true)
                            else -> onBackClick.invoke()
                        }
                    },
                    text = buttonTitle,
                    type = Primary,
                    modifier = lastWithSelftButtonModifier.fillMaxWidth().testTag("ButtonTitle"),
                )
            },
            buttonTwo = {
                SelfValidationLeaveButton(
                    showLeave = showLeavePageButton,
                    uiState = uiState,
                    onBackClick = onBackClick
                )
            }
        )
    }
}

/**
 * Lays out the scaffold and owns the scroll state and the video-setup flag. The body, the dialog
 * and the sticky button all read the same uiState and the view model's selected index.
 */
@Composable
fun ExerciseDetailScreen(
    viewModel: ExerciseDetailViewModel,
    mediaPlayerViewModel: OCMediaPlayerViewModel,
    onPlayerEnterFullScreen: () -> Unit,
    uiState: ExerciseDetailUiState,
    onBackClick: () -> Unit,
    onCompleteButtonClicked: () -> Unit,
    onCloseButtonPressed: () -> Unit,
    onNextButtonClicked: () -> Unit,
    snackBarHostState: SnackbarHostState
) {
    val scrollState = rememberScrollState()
    // Keyed on the selected index, so each newly selected exercise starts scrolled to the top.
    LaunchedEffect(viewModel.selectedThumbnailIndex.value) {
        scrollState.scrollTo(0)
    }

    // Saveable, so a configuration change does not clear it and reload the player's media source.
    var isPlayedInitialized by rememberSaveable { mutableStateOf(false) }
    val details = uiState.details
    // Null when the index is out of range or the image list is null or empty. Otherwise it is the
    // first image URL.
    val thumbnailUrl =
        details.getOrNull(viewModel.selectedThumbnailIndex.value)?.mediaTypeImages?.takeIf { it.isNotEmpty() }?.get(0)
    val videoUrl =
        details.getOrNull(viewModel.selectedThumbnailIndex.value)?.mediaTypeVideos?.takeIf { it.isNotEmpty() }?.get(0)
    val currentExercise by viewModel.isCurrentExercise
    // Restarts whenever the flag, currentExercise or the video URL changes. It loads a video only
    // when there is no image, a video exists and nothing is loaded yet. ExerciseDetailsThumbnail
    // shows the player under the same no-image condition.
    LaunchedEffect(key1 = isPlayedInitialized, key2 = currentExercise, key3 = videoUrl) {
        if (thumbnailUrl.isNullOrEmpty() && !videoUrl.isNullOrEmpty() && isPlayedInitialized.not()) {
            OCMediaPlayerConfig(videoUrl)
            val mediaItemBuilder = MediaItem.fromUri(Uri.parse(videoUrl)).buildUpon()
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(videoUrl)
            val mediaItem = mediaItemBuilder.build()
            val dataSourceFactory = mediaPlayerViewModel.dataSourceFactory
            // The URL's extension selects the source. For example, ".../index.m3u8" builds an HLS
            // source, while ".../clip.mp4" or a URL with no extension builds a progressive source
            // with the default extractors.
            val mediaSource = if (fileExtension == "m3u8") {
                HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            } else {
                ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
                    .createMediaSource(mediaItem)
            }
            // The cast gives access to ExoPlayer's setMediaSource. This is the same player
            // instance that is passed to the body for display.
            val player = mediaPlayerViewModel.player as ExoPlayer
            player.setMediaSource(mediaSource)
            // Playback is set to begin once the player is ready. The flag then blocks this setup
            // from running again until the continue button clears it.
            player.playWhenReady = true
            isPlayedInitialized = true
        }
        // Clears the flag once it has been consumed. The route calls onBackClick on every
        // composition while the flag is true.
        if (currentExercise) {
            viewModel.isCurrentExercise.value = false
        }
    }
    // The title is empty. The close action appears only when there is more than one detail.
    OCScaffoldWithTitle(title = "", showBackButton = true, navigationIcon = null,
        snackbarHost = {
            Snackbar(
                snackBarHostState
            )
        },
        onBackPressed = { onBackClick() },
        actions = {
            HandleBtnCloseAction(details = details, viewModel = viewModel, onClose = onCloseButtonPressed)
        },
        content =
            { paddingValues ->
                SelfValidationDialog(
                    uiState = uiState,
                    onSelfValidate = { viewModel.recordSelfValidation() },
                    onDialogClose = { viewModel.setDialogVisible(false) },
                    trackEvent = viewModel::trackSelfValidationDialogEvent,
                    trackAction = viewModel::trackSelfValidationDialogActions
                )
                ExerciseDetailsBody(
                    viewModel = viewModel,
                    scrollState = scrollState,
                    thumbnails = details,
                    selectedIndex = viewModel.selectedThumbnailIndex,
                    uiState = uiState,
                    player = mediaPlayerViewModel.player,
                    onPlayerClick = onPlayerEnterFullScreen
                )
                BottomStickyButton(
                    viewModel = viewModel,
                    mediaPlayerViewModel = mediaPlayerViewModel,
                    uiState = uiState,
                    onBackClick = onBackClick,
                    onCompleteButtonClicked = onCompleteButtonClicked,
                    onNextButtonClicked = onNextButtonClicked,
                    setPlayedInitialized = { isPlayedInitialized = it }
                )
            }
    )

    // Draws the progress indicator after the scaffold whenever uiState.loading is true.
    ShowProgress(uiState)
}

/**
 * The view models come from Hilt by default. uiState is collected as Compose state, so every new
 * state recomposes the screen.
 */
@Composable
fun ExerciseDetailScreenRoute(
    viewModel: ExerciseDetailViewModel = hiltViewModel(),
    mediaPlayerViewModel: OCMediaPlayerViewModel = hiltViewModel(),
    onCompleteButtonClicked: () -> Unit,
    onBackClick: () -> Unit,
    onCloseButtonPressed: () -> Unit,
    onPlayerEnterFullScreen: () -> Unit
) {
    val uiState by viewModel.uiState.collectAsState()
    // This check runs during composition, so onBackClick fires on each recomposition until
    // ExerciseDetailScreen's effect resets the flag.
    if (viewModel.isCurrentExercise.value) {
        onBackClick.invoke()
    }
    val snackBarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()


    val context = LocalContext.current
    viewModel.events.observeAsEvents { event ->
        when (event) {

            is ExerciseDetailsEvents.PdfDownloadSuccessEvent -> {
                // Captures the state current at the moment the event is handled. Its error text is
                // later read inside the coroutine.
                val currentUiState = uiState
                // Returns null when saving fails before a URI exists. In that case no viewer is
                // launched and no message is shown.
                val uri = savePdf(
                    context = context,
                    fileName = event.fileName,
                    content = event.content
                )
                uri?.let { fileUri ->
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(
                            fileUri,
                            "application/pdf"  // This will make sure the PDF is shown in the PDF viewer
                        )
                        // NEW_TASK lets the activity start from a non-activity context. The read
                        // grant gives the viewer access to the saved content URI.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }

                    try {
                        // Throws ActivityNotFoundException when no installed app handles PDFs. The
                        // catch shows a snackbar from a coroutine because showSnackbar is a
                        // suspending call.
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Timber.tag("ActivityExtensions")
                            .e("Exception occurred: ${e.localizedMessage}")
                        // Handle the case where no PDF viewer app is found
                        coroutineScope.launch {
                            snackBarHostState.showSnackbar(currentUiState.txtErrorNoPdfSupportingAppFound)
                        }
                    }
                }
            }

            is ExerciseDetailsEvents.NavigateBackToChallengeDetailEvent -> onBackClick.invoke()
            else -> Unit
        }
    }

    ExerciseDetailScreen(
        viewModel = viewModel,
        mediaPlayerViewModel = mediaPlayerViewModel,
        onPlayerEnterFullScreen = onPlayerEnterFullScreen,
        uiState = uiState,
        onBackClick = onBackClick,
        onCompleteButtonClicked = onCompleteButtonClicked,
        onCloseButtonPressed = onCloseButtonPressed,
        onNextButtonClicked = {
            if (viewModel.selectedThumbnailIndex.value < viewModel.thumbnails.size - 1) {
                viewModel.selectedThumbnailIndex.value++
            }
        },
        snackBarHostState = snackBarHostState
    )
}

/**
 * Writes the PDF bytes to the public Downloads area and returns a URI for viewing, or null if none
 * was made. Android 10 and above go through MediaStore. Older versions write a File named fileName
 * plus ".pdf" and return a file URI.
 */
private fun savePdf(context: Context, fileName: String, content: ByteArray?): Uri? {
    var uri: Uri? = null
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val values = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, fileName)
            put(MediaStore.Downloads.MIME_TYPE, "application/pdf")
            put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }

        val resolver = context.contentResolver
        // Inserting into the Downloads collection creates the entry before any bytes are written.
        // If the insert returns null, the function returns null.
        uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)

        uri?.let { downloadUri ->
            try {
                // The URI is already set here, so a failed write, a null stream or null content
                // still returns it. The stream is closed by use even when the write throws.
                resolver.openOutputStream(downloadUri)?.use { outputStream ->
                    content?.let { outputStream.write(it) }
                }
            } catch (e: IOException) {
                Timber.tag("ActivityExtensions")
                    .e("IOException occurred: ${e.localizedMessage}")
            } catch (e: SecurityException) {
                Timber.tag("ActivityExtensions")
                    .e("SecurityException occurred: ${e.localizedMessage}")
            }
        }
    } else {
        // Code for older versions (below Android 10, API level 29)
        try {
            // Create a file in the public Downloads directory for devices running Android 9 or below
            val file = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "$fileName.pdf"
            )
            // With null content no file is written, but the file URI below is still built.
            content?.let { bytes ->
                FileOutputStream(file).use { outputStream ->
                    outputStream.write(bytes)
                }
            }

            // Assigned only after the write completes, so any exception caught below leaves the
            // result null.
            uri = Uri.fromFile(file) // Return Uri of the file
        } catch (e: IOException) {
            Timber.tag("ActivityExtensions")
                .e("IOException occurred: ${e.localizedMessage}")
        } catch (e: SecurityException) {
            Timber.tag("ActivityExtensions")
                .e("SecurityException occurred: ${e.localizedMessage}")
        } catch (e: NullPointerException) {
            Timber.tag("ActivityExtensions")
                .e("NullPointerException occurred: ${e.localizedMessage}")
        } catch (e: Exception) {
            Timber.tag("ActivityExtensions")
                .e("Exception occurred: ${e.localizedMessage}")
        }
    }

    return uri
}


/**
 * Draws nothing when the exercise has no PDF files. Each file becomes a tappable row that starts
 * an export through the view model. Below Android 10, the write permission is requested first, and
 * a denial skips the export.
 */
@Composable
fun PdfListing(thumbnail: Thumbnail, viewModel: ExerciseDetailViewModel, uiState: ExerciseDetailUiState) {
    val pdfLinks = thumbnail.activityPdfFiles

    if (pdfLinks.isNotEmpty()) {
        val context = LocalContext.current
        val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // Runs only if the user grants the permission. The row click stores the tapped
                // file on viewModel.pdfFile before launching the request.
                viewModel.exportSelectedPdf()
            }
        }
        Column(
            modifier = Modifier
                .padding(OCTheme.dimens.paddingDefault),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            OCText(
                text = uiState.exerciseDetailsDownloadTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = OCTheme.dimens.paddingDefault)
                    .testTag("ExerciseDetailDescription"),
                color = OCTheme.colors.textDefault,
                lineHeight = OCTheme.dimens.lineHeightDefault,
                textAlign = TextAlign.Left,
                style = OCTheme.typography.body,
                isHeading = false
            )
            pdfLinks.forEach {
                // For example, format "PDF" and size "2 MB" give the caption "PDF, 2 MB".
                val subtitle = "${it.format}, ${it.size}"
                // Screen reader text: every non-blank part followed by ". "
                val accessibility =
                    (it.format.takeIf { part -> part.isNotBlank() }?.plus(". ") ?: "") +
                        (it.size.takeIf { part -> part.isNotBlank() }?.plus(". ") ?: "") +
                        (it.title.takeIf { part -> part.isNotBlank() }?.plus(". ") ?: "") +
                        (uiState.exerciseDetailsDownloadAccessibilityLabel.takeIf { part -> part.isNotBlank() }
                            ?.plus(". ") ?: "")
                OCListItem(
                    modifier = Modifier
                        .testTag("ExerciseDetailsPdfDownloadItem")
                        .padding(top = OCTheme.dimens.paddingListItem, bottom = OCTheme.dimens.paddingListItem),
                    text = it.title,
                    textColor = OCTheme.colors.textStrong,
                    caption = subtitle,
                    captionColor = OCTheme.colors.textSubtle,
                    trailContent = {
                        Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = null)
                    },
                    captionPosition = OCListItemPosition.Top,
                    divider = true,
                    contentDescription = accessibility,
                    onClick = {
                        it.link.isBlank()
                        viewModel.pdfFile = it

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            // Below Android 10, writing to public Downloads needs
                            // WRITE_EXTERNAL_STORAGE. If it is not yet granted, the export waits
                            // for the launcher's result. On Android 10 and above, export starts at
                            // once.
                            if (ContextCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            } else {
                                viewModel.exportSelectedPdf()
                            }
                        } else {
                            viewModel.exportSelectedPdf()
                        }
                    },
                )
            }
        }
    }
}

/**
 * Tracks the impression once per showing. Both buttons report the click with their own action name
 * and button title, then dismiss through showDialog's callback. After that, confirm records the
 * self validation and cancel hides the dialog through onDialogClose.
 */
@Composable
fun SelfValidationDialog(uiState: ExerciseDetailUiState, onSelfValidate: () -> Unit, onDialogClose: () -> Unit, trackEvent: () -> Unit, trackAction: (String, String, String) -> Unit) {
    if (uiState.showSelfValidationDialog) {
        // This runs once each time the dialog is shown, not on every recomposition.
        LaunchedEffect(Unit) {
            trackEvent()
        }
        // The close button is hidden, so the two buttons and onDismiss are the only ways out of
        // the dialog.
        showDialog(
            dialogType = OCDialogType.Bubble(
                iconBubble = 2131231146,
                colorBubble = OCColorType.Yellow,
                positionBubble = DialogBubbleAngleOfRotation.TOP_LEFT
            ),
            isVisible = true,
            contentStyle = OCDialogContentStyle.Content(
                title = uiState.selfValidationDialogTitle,
                description = uiState.selfValidationDialogDescription,
                shouldShowCloseButton = false
            ),
            onDismiss = onDialogClose,
            list = listOf(
                { onDismiss: () -> Unit ->
                    OCButton(
                        onClick = {
                            trackAction(
                                "Challenge_Exercise_SelfValidationDialog_Confirm_Action",
                                "Button/Link",
                                uiState.selfValidationDialogPrimaryButtonTitle
                            )
                            onDismiss()
                            onSelfValidate()
                        },
                        text = uiState.selfValidationDialogPrimaryButtonTitle,
                        type = Primary,
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("SelfValidationDialogPrimaryButton")
                    )
                },
                { onDismiss: () -> Unit ->
                    OCButton(
                        onClick = {
                            trackAction(
                                "Challenge_Exercise_SelfValidationDialog_Cancel_Action",
                                "Button/Link",
                                uiState.selfValidationDialogSecondaryButtonTitle
                            )
                            onDismiss()
                            onDialogClose()
                        },
                        text = uiState.selfValidationDialogSecondaryButtonTitle,
                        type = Secondary,
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("SelfValidationDialogPrimaryButton")
                    )
                }
            )
        )
    }
}

@Composable
fun ShowProgress(uiState: ExerciseDetailUiState) {
    if (uiState.loading) {
        ShowProgressWithText()
    }
}

@Composable
fun SelfValidationLeaveButton(showLeave: Boolean, uiState: ExerciseDetailUiState, onBackClick: () -> Unit) {
    // Requires both the view model's permission and current-activity status. This matches the case
    // where the primary button opens the dialog, so here the secondary button leaves without
    // validating.
    if (showLeave && uiState.isCurrentActivity) {
        OCButton(
            text = uiState.selfValidationLeavePageButtonTitle,
            onClick = { onBackClick() },
            type = Secondary,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = OCTheme.dimens.paddingDefault)
                .padding(bottom = OCTheme.dimens.paddingDefault)
                .testTag("SelfValidationLeavePageButton")
        )
    }
}

/**
 * Renders the body content only when the selected index is within the thumbnail list. An
 * out-of-range index leaves the scroll column empty.
 */
@Composable
fun ExerciseDetailsBody(
    viewModel: ExerciseDetailViewModel,
    scrollState: ScrollState,
    thumbnails: List<Thumbnail>,
    selectedIndex: MutableState<Int>,
    uiState: ExerciseDetailUiState,
    player: Player?,
    onPlayerClick: () -> Unit

) {
    OCScrollableColumn(
        scrollState = scrollState
    ) {
        val thumbnail = thumbnails.getOrNull(selectedIndex.value)
        thumbnail?.let {
            ExerciseDetailsBodyContent(thumbnails, selectedIndex, uiState, player, onPlayerClick, viewModel)
        }
    }
}

/**
 * Prefers the first image over the first video. It shows a video only when the image URL is null
 * or empty and a video URL exists, which is the same condition under which the screen's effect
 * loads the player.
 */
@Composable
fun ExerciseDetailsThumbnail(
    thumbnail: Thumbnail?,
    player: Player?,
    onClose: () -> Unit,
) {
    thumbnail?.let {
        val thumbnailUrl = it.mediaTypeImages?.getOrNull(0)
        val videoUrl = it.mediaTypeVideos?.getOrNull(0)
        if (!thumbnailUrl.isNullOrEmpty()) {
            // The image is 443 dp tall in landscape and 237 dp in any other orientation. It is
            // scaled to fill the width.
            val height =
                if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    443.dp
                } else {
                    237.dp
                }
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(data = thumbnailUrl)
                    .listener(CacheImage.imageRequestListener)
                    .diskCacheKey(thumbnail.activityId?.let { id -> CacheImage.buildKey(id, thumbnailUrl) })
                    .build(),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height)
                    .padding(top = OCTheme.dimens.paddingDefault)
            )
        } else if (videoUrl.isNullOrEmpty().not()) {
            HideFullScreen(LocalContext.current.getActivity())
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = OCTheme.dimens.paddingDefault),
            ) {
                // Toggling full screen calls onClose, which comes from the caller.
                OCMediaPlayer(player = player!!, onFullScreenToggle = onClose)
            }
        }
    }
}

@Composable
fun HandleBtnCloseAction(details: List<Thumbnail>, viewModel: ExerciseDetailViewModel, onClose: () -> Unit) {
    // The close icon appears only when there is more than one detail. Tapping it records the self
    // validation before running the close callback.
    if (details.size > 1) {
        IconButton(onClick = {
            viewModel.recordSelfValidation()
            onClose.invoke()
        }) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }
}

@Composable
fun InformationCardView(thumbnail: Thumbnail, uiState: ExerciseDetailUiState) {
    // The thumbnail has no wearable description, so the card text is the same text as its title.
    if (thumbnail.isWearableRequired) {
        // The card is shown only for exercises that require a wearable.
        OCInformationCardView(
            title = uiState.challengesSportWearableText,
            backgroundColor = CardInfoCardBackgroundSand,
            imagePosition = OCInfoCardImagePosition.CenterVertical,
            modifier = Modifier
                .padding(
                    start = OCTheme.dimens.paddingDefault,
                    top = OCTheme.dimens.paddingDefault,
                    end = OCTheme.dimens.paddingDefault
                )
                .testTag("WatchDescription"),
            description = uiState.challengesSportWearableText
        )
    }
}

@Composable
fun Snackbar(
    snackbarHostState: SnackbarHostState
) {
    // material3's Snackbar is not imported, so an unqualified call inside would resolve to this
    // same-named function. That is why the call below is fully qualified.
    SnackbarHost(
        hostState = snackbarHostState,
        snackbar = { snackbarData ->
            androidx.compose.material3.Snackbar(snackbarData = snackbarData)
        }
    )
}
