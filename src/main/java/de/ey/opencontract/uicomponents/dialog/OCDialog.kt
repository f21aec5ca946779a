/*
 * Shows a themed modal dialog only while the caller's visible flag is true, and routes every close
 * path (back press, outside tap, close icon, button slot) through one onDialogClose callback.
 * OCDialog builds the window, a full-screen tap-catching backdrop and a centred card whose padding
 * depends on orientation. Inside a scrolling column it calls DialogSpacer, CloseButton,
 * DialogIllustrative and DialogContent in that order, each deciding from the OCDialogType whether
 * to draw anything. DialogContent picks between the structured ContentStyleContent layout and a
 * height-capped custom slot, and both end with the caller's button composable. Bubble dialogs also
 * get a rotated, tinted triangle with an icon layered over the backdrop.
 */
@file:Suppress("DEPRECATION_ERROR")

package de.ey.opencontract.uicomponents.dialog

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.opencontract.uicomponents.listitem.OCListRadioItem
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * Lays out optional title and description, then a body that depends on the dialog type (InfoCard
 * or RadioList), then the button slot. The spacers are unconditional, so a missing title or
 * description still leaves its spacing gap.
 */
@Composable
fun ContentStyleContent(
    content: OCDialogContentStyle.Content,
    ocButtonComposable: @Composable (onClick: () -> Unit) -> Unit,
    onDialogClose: () -> Unit,
    type: OCDialogType,
) {
    // The semantics block below is not a composable scope, so the context needed for getString is
    // read here first.
    val localContext = LocalContext.current

    Column {
        if (content.title != null) {
            ocTextFromString(
                modifier =
                    Modifier
                        .testTag("DialogTestTitle")
                        .clearAndSetSemantics {
                        // The spoken label is the title text with the R.string.title resource
                        // appended directly, with no separator added here; clearAndSetSemantics
                        // replaces the text's own semantics, so screen readers announce only this
                        // combined string.
                        contentDescription = content.title + localContext.getString(R.string.title)
                    },
                text = content.title,
                color = OCTheme.colors.text,
                style = OCTheme.typography.title.copy(letterSpacing = OCTheme.dimens.titleLetterSpacing),
            )
        }

        Spacer(modifier = Modifier.height(OCTheme.dimens.spacing))

        if (content.description != null)
            ocTextFromString(
                modifier = Modifier.testTag("DialogTextDescription"),
                text = content.description,
                color = OCTheme.colors.text,
                style = OCTheme.typography.body.copy(letterSpacing = OCTheme.dimens.descriptionLetterSpacing),
            )

        Spacer(modifier = Modifier.height(OCTheme.dimens.spacing))

        // The card takes all of its values from the InfoCard type itself; content.title and
        // content.description above are still drawn separately above it.
        if (type is OCDialogType.InfoCard) {
            OCInformationCardView(
                modifier = type.modifier,
                title = type.title,
                subtitle = type.description,
                description = type.caption,
                captions = type.subCaptionsList,
                buttonConfig = type.buttonText,
                icon = type.smallIconComposable,
                image = type.largeIconComposable,
                isHighlighted = type.shouldResizeLeadingIcon,
                isSelected = type.leadingIconAdjustForChallenges,
                backgroundColor = type.cardBackgroundColor,
                imagePosition = type.leadIconPosition,
                onClick = type.onClick,
                accessibilityTitleRes = type.descriptionMaxLineCount,
                accessibilityCaptionRes = type.captionLineCount,
                clickable = type.enableRippleEffect,
            )
        }

        if (type is OCDialogType.RadioList) {
            // Selection lives in remembered local state seeded once from defaultSelectionIndex, so
            // a later change to that index does not reset a selection the user already made. When
            // the value is null no row is marked selected.
            val selectedItem = remember { mutableStateOf(type.defaultSelectionIndex) }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A non-null type.modifier replaces the default row padding entirely and is
                // applied to every row alike.
                type.itemList.forEachIndexed { index, text ->
                    val modifier = type.modifier ?: Modifier.padding(
                        start = OCTheme.dimens.padding,
                        top = OCTheme.dimens.spacing,
                        end = OCTheme.dimens.paddingLarge,
                        bottom = OCTheme.dimens.spacing,
                    )
                    // Example: defaultSelectionIndex 1 and three items gives only row 1 selected;
                    // tapping row 2 first sets the state to 2 and then calls onItemClick(2), and
                    // recomposition moves the radio mark to row 2.
                    OCListRadioItem(
                        modifier = modifier,
                        textColor = type.textColor ?: OCTheme.colors.text,
                        text = text,
                        highlighted = type.setTitleBold,
                        selected = (selectedItem.value != null) && (index == selectedItem.value),
                        showDivider = type.enableDivider,
                        caption = type.caption,
                        captionColor = type.captionColor ?: OCTheme.colors.text,
                        iconRes = type.trailIcon,
                        iconDescription = type.trailIconContentDesc,
                        onClick = {
                            selectedItem.value = index
                            type.onItemClick(index)
                        },
                        radioPosition = type.radioButtonPosition,
                        captionPosition = type.captionPosition,
                        iconPosition = type.trailIconPosition,
                        enabled = type.itemEnabled,
                    )
                }
            }
        }

        // Separates the body from the button area.
        Spacer(modifier = Modifier.height(OCTheme.dimens.rowSpacing))

        Column(
            verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.padding),
            horizontalAlignment = Alignment.Start
        ) {
            // The slot receives onDialogClose, so whether a button closes the dialog is decided by
            // the caller's button code.
            ocButtonComposable(onDialogClose)
        }
    }
}

/**
 * Draws a right-aligned close icon only when showClose is true and the type is neither Basic nor
 * equal to a default Bubble(). The icon has no content description.
 */
@Composable
fun CloseButton(type: OCDialogType, showClose: Boolean, onClose: () -> Unit) {
    if (type != OCDialogType.Basic &&
        type != OCDialogType.Bubble() &&
        showClose
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth(1.0f)
                    .padding(bottom = OCTheme.dimens.spacing),
            horizontalArrangement =
                Arrangement
                    .End,
            verticalAlignment = Alignment.Top,
        ) {
            // OCDialog passes onDialogClose as onClose, so this tap takes the same close path as a
            // back press.
            Image(
                painter = painterResource(R.drawable.ic_oc_close_dialog),
                contentDescription = null,
                modifier = Modifier.clickable { onClose() },
            )
        }
    }
}

/**
 * Chooses the body layout from the content style; in both branches the button slot comes last and
 * gets onDialogClose.
 */
@Composable
fun DialogContent(
    style: OCDialogContentStyle,
    ocButtonComposable: @Composable (onClick: () -> Unit) -> Unit,
    onDialogClose: () -> Unit,
    type: OCDialogType,
) {
    when (style) {
        is OCDialogContentStyle.Content -> ContentStyleContent(style, ocButtonComposable, onDialogClose, type)

        is OCDialogContentStyle.ComposableContent -> {
            val configuration = LocalConfiguration.current
            val screenHeight = configuration.screenHeightDp
            // Integer division of the screen height in dp, so 800 gives a 400 dp cap and 801 also
            // gives 400. The box only limits height; it adds no scrolling of its own for taller
            // custom content.
            val fixedHeight = screenHeight / 2
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Box(
                    modifier = Modifier.heightIn(max = fixedHeight.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        style.content.invoke()
                    }
                }
                // A fixed 8 dp gap here, unlike the theme dimensions used in the structured
                // layout.
                Spacer(modifier = Modifier.height(8.dp))
                Box(contentAlignment = Alignment.TopStart) {
                    ocButtonComposable(onDialogClose)
                }
            }
        }
    }
}

/**
 * Emits a centred illustration only for the Illustrative type and nothing for any other type; the
 * image has no content description.
 */
@Composable
fun DialogIllustrative(type: OCDialogType) {
    if (type is OCDialogType.Illustrative) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth(1.0f)
                    .padding(bottom = OCTheme.dimens.rowSpacing),
            horizontalArrangement =
                Arrangement
                    .Center,
            verticalAlignment = Alignment.Top,
        ) {
            Image(painter = painterResource(id = type.illustration), contentDescription = null)
        }
    }
}

/**
 * Adds paddingLarge of top space only for a Bubble dialog without a close button.
 */
@Composable
fun DialogSpacer(type: OCDialogType, showClose: Boolean) {
    if (type is OCDialogType.Bubble && !showClose) {
        Spacer(modifier = Modifier.height(OCTheme.dimens.paddingLarge))
    }
}

/**
 * Wider horizontal padding in landscape; portrait and any other orientation value, such as
 * undefined, fall back to paddingLarge.
 */
@Composable
fun getDialogPadding(orientation: Int): Dp {
    return when (orientation) {
        Configuration.ORIENTATION_PORTRAIT -> {
            OCTheme.dimens.paddingLarge
        }

        Configuration.ORIENTATION_LANDSCAPE -> {
            OCTheme.dimens.paddingWide
        }

        else -> {
            OCTheme.dimens.paddingLarge
        }
    }
}

/**
 * The default properties turn off the platform width, letting the card span the screen minus its
 * own padding.
 */
@Composable
fun OCDialog(
    modifier: Modifier = Modifier,
    visible: Boolean,
    dialogType: OCDialogType,
    onDialogClose: () -> Unit,
    contentStyle: OCDialogContentStyle,
    ocButtonComposable: @Composable (onClick: () -> Unit) -> Unit,
    properties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false),
) {
    // Nothing is emitted while visible is false; the caller owns this flag and has to clear it in
    // onDialogClose for the dialog to disappear.
    if (visible) {
        // Only these four settings are copied from the caller's properties; any other field falls
        // back to the DialogProperties defaults.
        Dialog(
            onDismissRequest = { onDialogClose() },
            properties = DialogProperties(
                dismissOnBackPress = properties.dismissOnBackPress,
                dismissOnClickOutside = properties.dismissOnClickOutside,
                securePolicy = properties.securePolicy,
                usePlatformDefaultWidth = properties.usePlatformDefaultWidth,
            ),
        ) {
            // Reading the configuration inside the dialog recomposes the padding when the device
            // rotates.
            val configuration = LocalConfiguration.current
            val orientation = configuration.orientation
            val dialogPadding = Modifier.padding(
                start = getDialogPadding(orientation),
                top = OCTheme.dimens.dialogVerticalPadding,
                end = getDialogPadding(orientation),
                bottom = OCTheme.dimens.dialogVerticalPadding,
            )

            // This full-size backdrop receives taps that miss the card. It calls onDialogClose and
            // shows a ripple only when dismissOnClickOutside is set; otherwise the tap is consumed
            // with no visible effect.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = if (properties.dismissOnClickOutside) rememberRipple() else null,
                        onClick = {
                            if (properties.dismissOnClickOutside) {
                                onDialogClose()
                            }
                        },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The caller's modifier is applied before the orientation padding, width fill and
                // rounded background.
                Box(
                    modifier =
                        modifier
                            .then(dialogPadding)
                            .fillMaxWidth(1.0f)
                            .background(
                                color = OCTheme.colors.background,
                                shape = RoundedCornerShape(OCTheme.dimens.spacing),
                            )
                            // Swallows taps on the dialog body so they don't reach the dismissing background.
                            .clickable(enabled = false, onClick = {}),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The scroll position is remembered across recompositions of the card.
                    val scrollState = rememberScrollState()
                    Column(
                        modifier = Modifier.padding(OCTheme.dimens.paddingLarge),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The scroll sits inside the fixed padding, so content scrolls within the
                        // padded area while the margins stay put.
                        Column(
                            modifier = Modifier.verticalScroll(scrollState),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Both content styles carry their own close-button flag, and the when
                            // picks whichever one is present.
                            val showClose = when (contentStyle) {
                                is OCDialogContentStyle.Content -> contentStyle.shouldShowCloseButton
                                is OCDialogContentStyle.ComposableContent -> contentStyle.shouldShowCloseButton
                            }
                            // Call order sets vertical order: optional top space, close icon,
                            // illustration, then the body and buttons.
                            DialogSpacer(dialogType, showClose)
                            CloseButton(dialogType, showClose, onDialogClose)
                            DialogIllustrative(dialogType)
                            DialogContent(contentStyle, ocButtonComposable, onDialogClose, dialogType)
                        }
                    }
                }
                // Drawn after the card, so it sits on top. It is aligned to the top centre of the
                // full-screen backdrop, not of the card, and shifted up by 40 dp, half its 80 dp
                // size.
                if (dialogType is OCDialogType.Bubble) {
                    Box(
                        modifier =
                            Modifier
                                .offset(y = (-40).dp)
                                .align(Alignment.TopCenter)
                                .size(80.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // dialogColor turns the bubble colour setting into the tint applied to the
                        // triangle below.
                        val color = dialogColor(dialogType.colorBubble)

                        Image(
                            painter = painterResource(id = R.drawable.bubble_triangle),
                            contentDescription = null,
                            modifier =
                                Modifier
                                    .size(80.dp)
                                    .graphicsLayer(
                                        rotationZ = when (dialogType.positionBubble) {
                                            // TOP_LEFT keeps the drawable unrotated; the other
                                            // positions turn it by 90, 180 or -90 degrees about
                                            // its centre, so one drawable serves all four corners.
                                            DialogBubbleAngleOfRotation.BOTTOM_RIGHT -> {
                                                90f
                                            }
                                            DialogBubbleAngleOfRotation.BOTTOM_LEFT -> 180f
                                            DialogBubbleAngleOfRotation.TOP_LEFT -> 0f
                                            DialogBubbleAngleOfRotation.TOP_RIGHT -> -90f
                                        }
                                    ),
                            contentScale = ContentScale.Crop,
                            colorFilter = ColorFilter.tint(color),
                        )

                        // The icon is drawn over the triangle, centred in the same 80 dp box at
                        // bubbleSize.
                        Image(
                            painter = painterResource(id = dialogType.iconBubble),
                            contentDescription = null,
                            modifier = Modifier.size(OCTheme.dimens.bubbleSize),
                        )
                    }
                }
            }
        }
    }
}
