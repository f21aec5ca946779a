/*
 * Defines five preview composables for the modal components: four render OCModal and one renders
 * OCSearchModal. Each wraps its modal in OCTheme, sets the sheet flag to true and passes a single
 * OCText body styled from OCTheme.typography. All callbacks are empty lambdas, so dismiss and
 * navigation actions do nothing here. The Showkase entries in this package call these functions.
 */
package de.ey.opencontract.uicomponents.modal

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.text.OCText

/**
 * Default modal preview
 */
@DevicePreviews
@Composable
internal fun OCModalPreview() {
    // The sheet sits inside OCTheme so the OCTheme.typography styles used in sheetContent
    // come from that theme.
    OCTheme {
        // Baseline variant with the title set and the grabber shown; each other OCModal preview
        // changes one or two of these arguments.
        OCModal(
            onDismiss = {},
            title = "Modal Title",
            showGrabber = true,
            showSheet = true,
            content = {
                OCText(text = "Modal Description", style = OCTheme.typography.headline3Regular)
            }
        )
    }
}

/**
 * Preview with modal without title & grabber
 */
@DevicePreviews
@Composable
internal fun OCModalWithoutTitleAndGrabberPreview() {
    OCTheme {
        // Same as OCModalPreview except that title is passed as an empty string and showGrabber is
        // false.
        OCModal(
            onDismiss = {},
            title = "",
            showGrabber = false,
            showSheet = true,
            content = {
                OCText(text = "Modal Description", style = OCTheme.typography.headline3Regular)
            }
        )
    }
}

/**
 * Preview with modal without grabber
 */
@DevicePreviews
@Composable
internal fun OCModalWithoutGrabberPreview() {
    OCTheme {
        // Keeps the title but passes showGrabber = false, the only change from OCModalPreview.
        OCModal(
            onDismiss = {},
            title = "Modal Title",
            showGrabber = false,
            showSheet = true,
            content = {
                OCText(text = "Modal Description", style = OCTheme.typography.headline3Regular)
            }
        )
    }
}

/**
 * Preview for search modal
 */
@DevicePreviews
@Composable
internal fun OCSearchModalPreview() {
    OCTheme {
        // OCSearchModal takes its own parameter names (text, showDragHandle, showBottomSheet,
        // sheetContent) and two callbacks, onNavBarPressed and onBackPressed, both left empty.
        OCSearchModal(
            onNavBarPressed = {},
            text = "Modal Title",
            showDragHandle = true,
            showBottomSheet = true,
            sheetContent = {
                OCText(text = "Modal Description", style = OCTheme.typography.headline3Regular)
            },
            onBackPressed = {}
        )
    }
}

/**
 * Preview for modal with long description text
 */
@DevicePreviews
@Composable
internal fun OCModalPreviewWithLongDescription() {
    OCTheme {
        // The body is longer than in the other previews, joined with + into one string, and styled
        // headline1Regular rather than headline3Regular.
        OCModal(
            onDismiss = {},
            title = "Modal Title",
            showGrabber = true,
            showSheet = true,
            content = {
                OCText(
                    text = "This is a very long description in the Modal to check if the content "
                            + "inside Modal is scrollable or not when shown partially",
                    style = OCTheme.typography.headline1Regular
                )
            }
        )
    }
}
