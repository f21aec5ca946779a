/*
 * Renders a clickable appointment card with an image on the left and, to its right, a title, a
 * speciality line and up to three icon-led rows for time, date and photo upload. The public
 * composable first resolves three text styles: any style the model leaves null is built from theme
 * typography. It then wraps ImageCardContent in a rounded, shadowed Card. ImageCardContent uses a
 * ConstraintLayout so the image takes the height of the text column. TitleColumn and
 * AppointmentColumn skip every field whose string is empty, and a drawable id of 0 is replaced by
 * a default drawable.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.utilities.landscapeMargin

/**
 * When content is passed, it is drawn in place of the left image. The clickable modifier is always
 * attached, even with the default no-op onClick, so the card always reacts to taps.
 */
@Composable
fun OCImageCardOVSAppointment(
    modifier: Modifier,
    oCOVSAppointmentModel: OCOVSAppointmentModel,
    content: (@Composable () -> Unit)? = null,
    onClick: () -> Unit = {}
) {
    // Built on a fresh Modifier and joined after the caller's modifier with then, so the caller's
    // modifiers come first in the chain.
    val landscapeModifier = Modifier.landscapeMargin(
        start = OCTheme.dimens.landscapePadding,
        end = OCTheme.dimens.landscapePadding
    )

    // The model's titleTextStyle wins when it is non-null. Otherwise the theme title style is
    // copied with the title colour, letter spacing and start alignment.
    val titleStyle = oCOVSAppointmentModel.style.titleTextStyle ?: OCTheme.typography.title.copy(
        color = OCTheme.colors.titleText,
        letterSpacing = OCTheme.dimens.letterSpacing,
        textAlign = TextAlign.Start
    )

    // Holds a TextStyle despite its name. The fallback differs from the other two by using
    // subtitleLetterSpacing instead of the shared letterSpacing.
    val subtitleModifier = oCOVSAppointmentModel.style.subtitleTextStyle ?: OCTheme.typography.subtitle.copy(
        color = OCTheme.colors.bodyText,
        letterSpacing = OCTheme.dimens.subtitleLetterSpacing,
        textAlign = TextAlign.Start
    )

    // This one style is used for all three appointment rows, so one override in the model restyles
    // time, date and photo upload together.
    val bottomModifier = oCOVSAppointmentModel.style.bodyTextStyle ?: OCTheme.typography.body.copy(
        color = OCTheme.colors.bodyText,
        letterSpacing = OCTheme.dimens.letterSpacing,
        textAlign = TextAlign.Start
    )

    // The two shadows use different elevations but the same rounded shape as the card, so they
    // follow its corners. The test tag is added last, after the caller's modifier and the
    // landscape chain.
    Card(
        modifier = modifier
            .then(
                landscapeModifier
                    .wrapContentSize()
                    .shadow(
                        elevation = OCTheme.dimens.shadowElevation,
                        shape = RoundedCornerShape(OCTheme.dimens.spacingSmall),
                        ambientColor = OCTheme.colors.shadow,
                        spotColor = OCTheme.colors.shadow
                    )
                    .shadow(
                        elevation = OCTheme.dimens.innerShadowElevation,
                        shape = RoundedCornerShape(OCTheme.dimens.spacingSmall),
                        ambientColor = OCTheme.colors.shadow,
                        spotColor = OCTheme.colors.shadow
                    )
                    .clickable(onClick = onClick)
            )
            .testTag("ImageCardGoalsAppointmentCard"),
        shape = RoundedCornerShape(OCTheme.dimens.spacingSmall),
        colors = CardDefaults.cardColors(containerColor = OCTheme.colors.cardBackground),
        elevation = CardDefaults.cardElevation(
            defaultElevation = OCTheme.dimens.spacingSmall,
            pressedElevation = OCTheme.dimens.spacingSmall,
            focusedElevation = OCTheme.dimens.spacingSmall,
            hoveredElevation = OCTheme.dimens.spacingSmall
        )
    ) {
        // The styles are passed by position, so their order must stay title, subtitle, body to
        // match the parameters.
        ImageCardContent(
            oCOVSAppointmentModel,
            content,
            titleStyle,
            subtitleModifier,
            bottomModifier
        )
    }
}

/**
 * Merging descendants under Role.Button makes accessibility services announce the image and all
 * texts as a single button.
 */
@Composable
private fun ImageCardContent(
    model: OCOVSAppointmentModel,
    content: (@Composable () -> Unit)?,
    titleStyle: TextStyle,
    subtitleStyle: TextStyle,
    bottomStyle: TextStyle
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { role = Role.Button }
    ) {
        // The image is tied vertically to the text column and the column is tied horizontally to
        // the image. The column's height therefore drives the image, and the image's width drives
        // where the column starts.
        val (imageRef, contentRef) = createRefs()

        ImageCardImageOVSAppointment(
            modifier = Modifier
                .constrainAs(imageRef) {
                    top.linkTo(contentRef.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(contentRef.bottom)
                    // fillToConstraints sets the image height to the span between contentRef's top
                    // and bottom. More text lines make the image taller.
                    height = Dimension.fillToConstraints
                }
                .width(OCTheme.dimens.imageWidth),
            imageResId = model.imageResId,
            content = content
        )

        Column(
            modifier = Modifier.constrainAs(contentRef) {
                top.linkTo(parent.top)
                start.linkTo(imageRef.end)
                end.linkTo(parent.end)
                // The column fills the space from the image's end to the parent's end.
                // preferredWrapContent lets its height follow the text while still respecting the
                // constraints.
                width = Dimension.fillToConstraints
                height = Dimension.preferredWrapContent
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title block goes above the appointment rows, in the same Column.
            TitleColumn(model, titleStyle, subtitleStyle)
            AppointmentColumn(model, bottomStyle)
        }
    }
}

/**
 * The padding is medium on top and small at the bottom. Together with AppointmentColumn's small
 * top padding, this gives a small gap between the two blocks.
 */
@Composable
private fun TitleColumn(
    model: OCOVSAppointmentModel,
    titleStyle: TextStyle,
    subtitleStyle: TextStyle
) {
    Column(
        modifier = Modifier.padding(
            start = OCTheme.dimens.spacingMedium,
            top = OCTheme.dimens.spacingMedium,
            end = OCTheme.dimens.spacingMedium,
            bottom = OCTheme.dimens.spacingSmall
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        @Composable
        fun ImageCardTitleOVSAppointment(text: String, style: TextStyle) {
            // The title is cut with an ellipsis after two lines, and its own bottom padding
            // separates it from the speciality text.
            ocTextFromString(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = OCTheme.dimens.spacingSmall)
                    .testTag("ImageCardGoalsAppointmentTitle"),
                style = style,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }

        @Composable
        fun ImageCardSubTitleOVSAppointment(text: String, style: TextStyle) {
            ocTextFromString(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("ImageCardGoalsAppointmentDescription"),
                style = style,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }

        // Each line is skipped when its string is empty. If both are empty, the Column still takes
        // up its padding.
        if (model.title.isNotEmpty())
            ImageCardTitleOVSAppointment(model.title, titleStyle)
        if (model.doctorsSpeciality.isNotEmpty())
            ImageCardSubTitleOVSAppointment(model.doctorsSpeciality, subtitleStyle)
    }
}

/**
 * spacedBy puts spacingSmall between the visible rows only, so skipped rows leave no gap.
 */
@Composable
private fun AppointmentColumn(
    model: OCOVSAppointmentModel,
    bottomStyle: TextStyle
) {
    Column(
        modifier = Modifier.padding(
            start = OCTheme.dimens.spacingMedium,
            top = OCTheme.dimens.spacingSmall,
            end = OCTheme.dimens.spacingMedium,
            bottom = OCTheme.dimens.spacingMedium
        ),
        verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.spacingSmall),
        horizontalAlignment = Alignment.Start
    ) {
        @Composable
        fun ImageCardBodyOVSAppointment(
            text: String,
            style: TextStyle,
            @DrawableRes imageResId: Int,
            testTag: String
        ) {
            // The icon is decorative, with a null contentDescription, and is tinted with iconTint.
            // Its extra-small top padding lines it up with the first text line. Unlike the title,
            // the text here has no line limit.
            Row(verticalAlignment = Alignment.Top) {
                Image(
                    painter = painterResource(imageResId),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = OCTheme.dimens.spacingExtraSmall, end = OCTheme.dimens.spacingSmall)
                        .size(OCTheme.dimens.spacingMedium),
                    colorFilter = ColorFilter.tint(OCTheme.colors.iconTint)
                )
                ocTextFromString(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(testTag),
                    style = style
                )
            }
        }

        // An icon id of 0 means the icon is not set and selects the default. For example,
        // appointmentTimeIconResId = 0 shows ic_schedule_appointment, while any other id is used
        // as given.
        if (model.appointmentTime.isNotEmpty())
            ImageCardBodyOVSAppointment(
                text = model.appointmentTime,
                style = bottomStyle,
                imageResId =
                if (model.appointmentTimeIconResId != 0)
                    model.appointmentTimeIconResId else R.drawable.ic_schedule_appointment,
                testTag = "ImageCardGoalsAppointmentTime"
            )
        // The same rule applies to the date row: an id of 0 falls back to ic_event_blue.
        if (model.appointmentDate.isNotEmpty())
            ImageCardBodyOVSAppointment(
                text = model.appointmentDate,
                style = bottomStyle,
                imageResId =
                if (model.appointmentDateIconResId != 0)
                    model.appointmentDateIconResId else R.drawable.ic_event_blue,
                testTag = "ImageCardGoalsAppointmentDate"
            )
        // The same rule applies to the photo upload row: an id of 0 falls back to ic_face_blue.
        if (model.photoUpload.isNotEmpty())
            ImageCardBodyOVSAppointment(
                text = model.photoUpload,
                style = bottomStyle,
                imageResId =
                if (model.photoUploadIconResId != 0)
                    model.photoUploadIconResId else R.drawable.ic_face_blue,
                testTag = "ImageCardGoalsAppointmentPhotoUpload"
            )
    }
}

/**
 * propagateMinConstraints passes the Box's minimum size to its child. The image or custom content
 * therefore fills the fixed width and stretched height that the caller sets.
 */
@Composable
private fun ImageCardImageOVSAppointment(
    modifier: Modifier,
    @DrawableRes imageResId: Int = 0,
    content: (@Composable () -> Unit)? = null
) =
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
        propagateMinConstraints = true
    ) {
        // Custom content replaces the image; otherwise the image or a placeholder is shown
        if (content != null) {
            content()
        } else {
            // Crop scales the picture to cover the box and clips the overflow. TopCenter keeps the
            // top of the picture visible when it is clipped vertically. An imageResId of 0 shows
            // ic_avatar_placeholder.
            Image(
                painter = painterResource(
                    if (imageResId != 0) imageResId
                    else R.drawable.ic_avatar_placeholder
                ),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                alignment = Alignment.TopCenter
            )
        }
    }
