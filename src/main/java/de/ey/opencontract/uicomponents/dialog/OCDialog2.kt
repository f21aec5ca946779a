/*
 * Shows a modal dialog in Compose: when visible, showDialog opens a platform Dialog whose
 * full-screen tap area surrounds a rounded container built by dialogContainer. The container
 * stacks an optional close button, a scrollable body that takes the leftover height, and
 * caller-supplied buttons, each handed onDismiss so it can close the dialog. The body picks
 * between structured Content (title, description, an info card or a radio list chosen by the
 * dialog type) and a caller composable, and fades its bottom edge into the background. In
 * portrait, a Bubble type also gets a rotated, tinted shape with an icon straddling the
 * container's top edge.
 */
@file:Suppress("DEPRECATION_ERROR")

package de.ey.opencontract.uicomponents.dialog

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.opencontract.uicomponents.listitem.OCListRadioItem
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * Lays out the structured variant top to bottom: title, description, then whatever the dialog type
 * adds (an info card or a radio list). Each later block puts a dialogSpacing gap above itself only
 * when it is drawn, so a missing title or description leaves no empty gap.
 */
@Composable
private fun defaultContent(content: OCDialogContentStyle.Content, type: OCDialogType) {
    val context = LocalContext.current
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content.title?.let {
            ocTextFromString(
                modifier = Modifier
                    .testTag("DialogTestTitle")
                    .clearAndSetSemantics {
                        // clearAndSetSemantics drops the text's own semantics, so a screen reader
                        // reads only this string, which is the title followed by the localized
                        // suffix.
                        contentDescription = content.title + context.getString(R.string.dialog_title_a11y_suffix)
                    },
                color = OCTheme.colors.dialogText,
                text = it,
                style = OCTheme.typography.dialogTitle.copy(letterSpacing = OCTheme.dimens.titleLetterSpacing)
            )
        }
        content.description?.let {
            Spacer(modifier = Modifier.height(OCTheme.dimens.dialogSpacing))
            ocTextFromString(
                modifier = Modifier
                    .testTag("DialogTextDescription"),
                color = OCTheme.colors.dialogText,
                text = it,
                style = OCTheme.typography.dialogDescription.copy(
                    letterSpacing = OCTheme.dimens.descriptionLetterSpacing
                )
            )
        }
        // Only the InfoCard type draws a card here; its fields are handed to OCInformationCardView
        // as they stand.
        if (type is OCDialogType.InfoCard) {
            Spacer(modifier = Modifier.height(OCTheme.dimens.dialogSpacing))
            OCInformationCardView(
                modifier = type.modifier,
                title = type.title,
                subtitle = type.description,
                description = type.caption,
                captions = type.subCaptionsList,
                buttonConfig = type.buttonText,
                isHighlighted = type.shouldResizeLeadingIcon,
                isSelected = type.leadingIconAdjustForChallenges,
                image = type.largeIconComposable,
                icon = type.smallIconComposable,
                backgroundColor = type.cardBackgroundColor,
                imagePosition = type.leadIconPosition,
                onClick = type.onClick,
                accessibilityTitleRes = type.descriptionMaxLineCount,
                accessibilityCaptionRes = type.captionLineCount,
                clickable = type.enableRippleEffect
            )
        }
        // radioList checks the type itself and emits nothing unless the dialog is a RadioList.
        radioList(type)
    }
}

/**
 * Fills the weighted space the container gives it; the content scrolls inside, and a fade strip is
 * drawn over the bottom because it is placed after the scrolling column in the same Box.
 */
@Composable
private fun dialogBody(style: OCDialogContentStyle, type: OCDialogType) {
    val scrollState = rememberScrollState()
    Box(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
        ) {
            // The illustration sits inside the scrolling column, so it scrolls away together with
            // the text.
            illustrativeCard(type)
            dialogContent(style, type)
        }

        // Brush.verticalGradient spaces the three colors evenly at 0, 0.5 and 1, so the top half
        // of the strip stays clear and only the lower half blends into the dialog background.
        val gradientColors: Array<Color> = arrayOf(
            Color.Transparent,
            Color.Transparent,
            OCTheme.colors.dialogBackground
        )
        // Gradient overlay at the bottom of the scrollable body
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .height(OCTheme.dimens.fadeHeight)
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = gradientColors.toList()
                    )
                )
        )
    }
}

/**
 * Draws the bubble's tinted shape and its icon as two overlapping images; the caller's centered
 * 80dp Box stacks them, and the icon comes second, so it lies on top.
 */
@Composable
private fun dialogBubble(bubble: OCDialogType.Bubble) {
    // The color resolved from colorBubble is applied to the shape as a tint filter, so the
    // drawable's own colors are replaced.
    val hexterColor = dialogColor(colorType = bubble.colorBubble)

    Image(
        painter = painterResource(id = R.drawable.hexter_80x80),
        contentDescription = null,
        modifier = Modifier
            .size(80.dp)
            .graphicsLayer(
                rotationZ = when (bubble.positionBubble) {
                    // The drawable's unrotated point faces the TOP_LEFT case at 0f; the other
                    // positions turn it by quarter steps, e.g. BOTTOM_LEFT turns it 180 degrees.
                    DialogBubbleAngleOfRotation.BOTTOM_RIGHT -> 90f
                    DialogBubbleAngleOfRotation.BOTTOM_LEFT -> 180f
                    DialogBubbleAngleOfRotation.TOP_LEFT -> 0f
                    DialogBubbleAngleOfRotation.TOP_RIGHT -> -90f
                }
            ),
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(hexterColor)
    )

    // The icon gets no rotation, so it stays upright whichever corner the shape points to.
    Image(
        painter = painterResource(id = bubble.iconBubble),
        contentDescription = null,
        modifier = Modifier
            .size(OCTheme.dimens.bubbleIconSize)
    )
}

/**
 * Renders nothing, not even the top padding, when the list is empty. Portrait stacks the buttons
 * vertically and centered; landscape puts them side by side; any other orientation value keeps the
 * padded column but draws no buttons.
 */
@Composable
private fun dialogButtons(
    screenOrientation: Int,
    buttons: List<@Composable (() -> Unit) -> Unit>,
    onDismiss: () -> Unit
) {
    if (buttons.isNotEmpty()) {
        Column(
            modifier = Modifier.padding(top = OCTheme.dimens.dialogSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.itemSpacing)
                ) {
                    buttons.forEach {
                        Box(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                        ) {
                            // Each button lambda receives onDismiss, so a button can close the
                            // dialog from its own click handler.
                            it(onDismiss)
                        }
                    }
                }
            } else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Providing Rtl makes the Row place the first list entry at the right end; the
                // direction also reaches everything inside the buttons, whose content is laid out
                // right to left.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(OCTheme.dimens.itemSpacing)
                    ) {
                        buttons.forEach {
                            Box(
                                modifier = Modifier
                                    .weight(1f, true)
                                    .align(Alignment.CenterVertically)
                            ) {
                                it(onDismiss)
                            }
                        }
                    }
                }
            } else {
                Box(modifier = Modifier) {}
            }
        }
    }
}

/**
 * The when has no else branch, so these two variants are all the subtypes; both carry their own
 * shouldShowCloseButton flag.
 */
@Composable
private fun closeButton(style: OCDialogContentStyle, onDismiss: () -> Unit) {
    val shouldShowCloseButton = when (style) {
        is OCDialogContentStyle.Content -> style.shouldShowCloseButton
        is OCDialogContentStyle.ComposableContent -> style.shouldShowCloseButton
    }
    if (shouldShowCloseButton) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = OCTheme.dimens.dialogSpacing
                ),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // The close icon is pushed to the end of a full-width row, and a tap on it calls
            // onDismiss directly.
            Image(
                painter = painterResource(R.drawable.close),
                contentDescription = null,
                modifier = Modifier
                    .clickable {
                        onDismiss()
                    }
            )
        }
    }
}

/**
 * The bottom padding adds space after the content, at the very end of the scroll.
 */
@Composable
private fun dialogContent(style: OCDialogContentStyle, type: OCDialogType) {
    Box(
        Modifier
            .padding(bottom = OCTheme.dimens.contentBottomPadding)
    ) {
        when (style) {
            is OCDialogContentStyle.Content -> {
                defaultContent(style, type)
            }

            is OCDialogContentStyle.ComposableContent -> {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Caller content goes inside a Column, so several top-level children stack
                    // vertically instead of overlapping.
                    style.content()
                }
            }
        }
    }
}

@Composable
private fun illustrativeCard(type: OCDialogType) {
    // Only the Illustrative type draws anything; its drawable resource is centered horizontally
    // above the content.
    if (type is OCDialogType.Illustrative)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = OCTheme.dimens.illustrationBottomPadding
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = type.illustration),
                contentDescription = null
            )
        }
}

@Composable
private fun radioList(type: OCDialogType) {
    if (type is OCDialogType.RadioList) {
        Spacer(modifier = Modifier.height(OCTheme.dimens.dialogSpacing))
        // remember has no key, so the index is read once; a later change to defaultSelectionIndex
        // does not reset a choice already made. An index outside the list, e.g. -1, leaves every
        // item unselected, because it never equals any position.
        var selected by remember { mutableStateOf(type.defaultSelectionIndex) }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The elvis binds to the whole padded chain, so the default padding applies only when
            // type.modifier is null; a supplied modifier is used without it.
            type.itemList.forEachIndexed { index, item ->
                val modifierCustom = type.modifier ?: Modifier
                    .padding(
                        start = OCTheme.dimens.itemSpacing,
                        top = OCTheme.dimens.dialogSpacing,
                        end = OCTheme.dimens.dialogPadding,
                        bottom = OCTheme.dimens.dialogSpacing
                    )
                // Exactly one item shows as selected at a time, because every item compares
                // against the same index.
                val isSelected = selected == index
                val textColor = type.textColor ?: OCTheme.colors.listItemText
                val captionColor = type.captionColor ?: OCTheme.colors.listItemText

                OCListRadioItem(
                    modifier = modifierCustom,
                    text = item,
                    textColor = textColor,
                    enabled = type.itemEnabled,
                    selected = isSelected,
                    showDivider = type.enableDivider,
                    caption = type.caption,
                    captionColor = captionColor,
                    iconRes = type.trailIcon,
                    iconDescription = type.trailIconContentDesc,
                    onClick = {
                        selected = index
                        type.onItemClick(index)
                    },
                    iconPosition = type.trailIconPosition,
                    radioPosition = type.radioButtonPosition,
                    captionPosition = type.captionPosition,
                    highlighted = type.setTitleBold
                )
            }
        }
    }
}

/**
 * Composes nothing while isVisible is false, so the dialog and the remembered radio selection
 * inside it leave the composition when it is hidden.
 */
@Composable
fun showDialog(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    dialogType: OCDialogType,
    contentStyle: OCDialogContentStyle,
    list: List<@Composable (() -> Unit) -> Unit> = emptyList(),
    properties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false),
    onDismiss: () -> Unit = {}
) {
    if (isVisible) {
        // Only these four fields of the given properties are copied; any other field of
        // DialogProperties takes its default value here.
        Dialog(
            onDismissRequest = { onDismiss() },
            properties = DialogProperties(
                dismissOnBackPress = properties.dismissOnBackPress,
                dismissOnClickOutside = properties.dismissOnClickOutside,
                securePolicy = properties.securePolicy,
                usePlatformDefaultWidth = properties.usePlatformDefaultWidth
            )
        ) {
            // Full-screen area around the container; a tap dismisses if dismissOnClickOutside is set
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = if (properties.dismissOnClickOutside) rememberRipple() else null,
                        onClick = {
                            if (properties.dismissOnClickOutside) {
                                // Both the ripple and the dismissal depend on
                                // dismissOnClickOutside, so with it off a tap on the surrounding
                                // area shows no feedback and does nothing.
                                onDismiss()
                            }
                        }
                    )
            ) {
                dialogContainer(
                    modifier = modifier,
                    type = dialogType,
                    style = contentStyle,
                    onDismiss = onDismiss,
                    list = list
                )
            }
        }
    }
}

/**
 * Reads the current orientation once and uses it for safePadding, the top padding, the button
 * layout and whether the bubble appears.
 */
@Composable
private fun dialogContainer(
    modifier: Modifier,
    type: OCDialogType,
    style: OCDialogContentStyle,
    onDismiss: () -> Unit,
    list: List<@Composable (() -> Unit) -> Unit>
) {
    val orientation = LocalConfiguration.current.orientation
    Box(
        modifier = modifier
            .safePadding(orientation)
            .fillMaxWidth()
            .width(IntrinsicSize.Min)
            .background(
                color = OCTheme.colors.dialogBackground,
                shape = RoundedCornerShape(OCTheme.dimens.dialogSpacing)
            )
            .clickable(
                enabled = false,
                onClick = { }
            )
    ) {
        // A portrait Bubble takes bubbleTopPadding as its top inset instead of dialogPadding; the
        // other three sides always use dialogPadding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentHeight(align = Alignment.CenterVertically)
                .padding(
                    start = OCTheme.dimens.dialogPadding,
                    top = when {
                        (
                            type is OCDialogType.Bubble &&
                                orientation == Configuration.ORIENTATION_PORTRAIT
                            ) -> OCTheme.dimens.bubbleTopPadding

                        else -> OCTheme.dimens.dialogPadding
                    },
                    end = OCTheme.dimens.dialogPadding,
                    bottom = OCTheme.dimens.dialogPadding
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            closeButton(style, onDismiss)
            // Weight 1 gives the body the height left after the close button and the buttons, so
            // only the body scrolls and the buttons stay in place.
            Box(modifier = Modifier.weight(1f)) {
                dialogBody(style, type)
            }
            dialogButtons(orientation, list, onDismiss)
        }

        // Offsetting the 80dp box up by 40dp, half its height, centers the bubble on the
        // container's top edge, so half of it sticks out above the dialog.
        if (type is OCDialogType.Bubble && orientation == Configuration.ORIENTATION_PORTRAIT) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .offset(y = -(40.dp))
                    .align(Alignment.TopCenter)
                    .size(80.dp)
            ) {
                dialogBubble(type)
            }
        }
    }
}
