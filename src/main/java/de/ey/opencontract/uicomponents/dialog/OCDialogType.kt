package de.ey.opencontract.uicomponents.dialog

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.infocard.ButtonConfig
import de.ey.opencontract.uicomponents.infocard.CardInfoCardBackgroundBlue
import de.ey.opencontract.uicomponents.infocard.OCCaptionsListModel
import de.ey.opencontract.uicomponents.infocard.OCInfoCardBackgroundColor
import de.ey.opencontract.uicomponents.infocard.OCInfoCardImagePosition
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition

/**
 * Sealed class type definition for modal dialog. It contains all inner
 * content of modal.
 */
sealed class OCDialogType {

    /**
     * Use this type in modal to signify whether modal contains just a title and single line
     * description.
     *
     */
    object Basic: OCDialogType()

    /**
     * Use this type when you want to display modal with title, description and list of radio texts
     *
     */
    data class RadioList(
        val modifier: Modifier? = null,
        val textColor: Color? = null,
        val setTitleBold: Boolean = false,
        val caption: String? = null,
        val captionColor: Color? = null,
        val captionPosition: OCListItemPosition = OCListItemPosition.Bottom,
        @DrawableRes val trailIcon: Int? = null,
        val trailIconContentDesc: String? = null,
        val trailIconPosition: OCListItemPosition = OCListItemPosition.CenterVertical,
        val radioButtonPosition: OCListItemPosition = trailIconPosition,
        val enableDivider: Boolean = true, //this is applied to all list
        val itemEnabled: Boolean = true, //this is applied to all list
        val itemList: List<String>, // list of texts
        val defaultSelectionIndex: Int? = null,  // default select radio button
        val onItemClick: (Int) -> Unit, // selected radio index
    ) : OCDialogType()

    /**
     * Use this type when you want to display modal with a bubble.
     *
     * @param iconBubble to override bubble drawable image
     * @param colorBubble to override bubble background color
     * @param positionBubble to override bubble position
     */
    data class Bubble constructor(
        @DrawableRes val iconBubble: Int = R.drawable.ic_info_small,
        val colorBubble: OCColorType = OCColorType.Green,
        val positionBubble: DialogBubbleAngleOfRotation = DialogBubbleAngleOfRotation.BOTTOM_LEFT,
    ) : OCDialogType()

    /**
     * Use this type when you want to display modal with a title, description
     * and a list of (bulleted) secondary captions as well as a button to trigger
     * further action.
     *
     * @param modifier [Modifier] to be applied to the modal's info card.
     * @param title The title is displayed on the first row of the component. It should clearly
     * describe the information displayed
     * @param description Description about the reason or benefits of doing the action.
     * @param caption Single caption text. If this parameter is passed then do not
     * pass parameter [subCaptionsList].
     * @param subCaptionsList List of sub descriptions that are displayed right of the bullet point.
     * If this parameter is passed do not pass the parameter [caption].
     * @param buttonText The button text and onClick function.
     * @param largeIconComposable The large icon composable
     * @param smallIconComposable The small icon composable
     * @param shouldResizeLeadingIcon is to enable resize the LargeIcon Composable
     * @param leadingIconAdjustForChallenges used to position the leading icon near to top
     * @param cardBackgroundColor card background color, defaults to [CardInfoCardBackgroundBlue]
     * @param leadIconPosition the position of the lead icon
     * @param enableRippleEffect enables ripple animation on click
     */
    data class InfoCard(
        val modifier: Modifier = Modifier,
        val title: String? = null,
        val description: String? = null,
        val caption: String? = null,
        val subCaptionsList: ArrayList<OCCaptionsListModel>? = null,
        val buttonText: ButtonConfig? = null,
        /** Resized Large Icon mainly used for challenges*/
        val shouldResizeLeadingIcon: Boolean = false,
        val leadingIconAdjustForChallenges: Boolean = false,
        val largeIconComposable: (@Composable () -> Unit)? = null,
        val smallIconComposable: (@Composable () -> Unit)? = null,
        val cardBackgroundColor: OCInfoCardBackgroundColor = CardInfoCardBackgroundBlue,
        val leadIconPosition: OCInfoCardImagePosition = OCInfoCardImagePosition.Top,
        val onClick: (() -> Unit)? = null,
        val descriptionMaxLineCount: Int? = null,
        val captionLineCount: Int? = null,
        val enableRippleEffect: Boolean? = false

    ) : OCDialogType()

    /**
     * Use this type if you want to display icon in the modal.
     *
     * @param illustration Id of the drawable used as an illustration of modal. If no
     * illustration is passed the one from the resources is used.
     *
     * Sample usages:
     * <pre>
     *    OCDialogType.Illustrative(illustration = R.drawable.my_awesome_drawable)
     * </pre>
     *
     * or
     *
     * Default usage:
     * <pre>
     *   OCDialogType.Illustrative()
     * </pre>
     *
     */
    data class Illustrative constructor(
        @DrawableRes val illustration: Int = R.drawable.ill_modal,
    ) : OCDialogType()

}
