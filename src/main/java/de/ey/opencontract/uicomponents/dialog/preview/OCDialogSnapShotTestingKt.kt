/*
 * Builds design-tool previews of the dialog components in several configurations: some compose
 * OCDialog, OCRadioListDialog, OCInfoCardDialog or DialogContent directly, and six drive
 * showDialog from a remembered boolean. Every preview wraps its content in OCScaffold. The
 * parameterised previews receive OCDialogPreviewProviderData from OCDialogPreviewProvider and
 * forward only its contentStyle. In the showDialog previews the state starts true and is passed as
 * stateChange, and onDismiss sets it to false, so a dismissal recomposes the call with false. Two
 * private helpers supply a long sample body of nine bulleted items.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.Position
import de.ey.opencontract.uicomponents.dialog.preview.OCDialogPreviewProvider.OCDialogPreviewProviderData
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.opencontract.uicomponents.scaffold.OCScaffold
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * Composes OCDialog directly with two buttons, secondary before primary, and an Illustrative type
 * built with a null argument. Despite the function name, an onClickClose lambda is still passed;
 * it does nothing.
 */
@Preview
@Composable
fun OCDialogPreviewIllustrativeDialogWithoutCloseButton() {
    // The scaffold's padding values are ignored here, so the dialog is laid out without them.
    OCScaffold { _ ->
        OCDialog(
            buttons = listOf(
                { OCSecondaryButton(label = "Nein", onClick = { }) },
                { OCPrimaryButton(label = "Ja", onClick = { }) },
            ),
            title = "Title",
            content = { OCBodyText(text = "Text") },
            dialogType = OCDialogType.Illustrative(null),
            onClickClose = {  },
        )
    }
}

/**
 * The single button is passed positionally as the first argument, before the named title, items
 * and onClickClose; the three strings become the radio list's items.
 */
@Preview
@Composable
fun OCDialogPreviewRadioListDialog() {
    OCScaffold { _ ->

        OCRadioListDialog(
            { OCPrimaryButton(label = "Okay", onClick = { }) },
            title = "Title",
            items = listOf("Eins", "Zwei", "Drei"),
            onClickClose = {  },

            )
    }
}

/**
 * Info card previews take a caption label with its own click handler, plus a content slot.
 */
@Preview
@Composable
fun OCDialogPreviewInfoCardDialog() {
    // ContentComposable emits several siblings, so it is wrapped in a Column here to stack them
    // vertically inside the content slot.
    OCScaffold { _ ->
        OCInfoCardDialog(
            onClickCaption = { },
            captionLabel = "Label",
            title = "Titel",
            content = { Column { ContentComposable() } },
            onClickClose = { }
        )
    }
}

/**
 * With PreviewParameter, the tooling renders this preview once for each value
 * OCDialogPreviewProvider yields, each time with a different contentStyle.
 */
@Preview
@Composable
fun OCDialogPreviewIllustrativeDialog(
    @PreviewParameter(OCDialogPreviewProvider::class)
    parameters: OCDialogPreviewProviderData,
) {
    // The Box fills the screen with the theme's screen background so the dialog is seen against
    // it.
    OCScaffold { paddingValues ->

        Box(modifier = Modifier
            .fillMaxSize()
            .background(OCTheme.colors.backgroundScreen)
        ) {
            // remember keeps the flag across recompositions; without it each recomposition would
            // reset it to true and undo onDismiss.
            var state by remember {
                mutableStateOf(true)
            }

            // Three buttons are passed in the order ghost, secondary, primary.
            // usePlatformDefaultWidth = false lifts the platform's default dialog width limit, so
            // the dialog's own modifiers decide its width.
            showDialog(
                dialogType = OCDialogType.Illustrative(null),
                stateChange = state,
                buttonList = listOf({OCGhostButton(label = "Entfernen", onClick = {})}, {OCSecondaryButton(label = "Erneut dokumentieren", onClick = {})}, {OCPrimaryButton(label = "Beleg erstellen", onClick = {})}),
                contentStyle = parameters.contentStyle,
                properties = DialogProperties(
                    usePlatformDefaultWidth = false
                ),
                onDismiss = { state = false }
            )
        }
    }
}

/**
 * Same setup as the illustrative preview, but the type is a yellow Bubble anchored at
 * Position.BOTTOM_LEFT.
 */
@Preview
@Composable
fun OCDialogPreviewBubbledYellowBottomLeft(
    @PreviewParameter(OCDialogPreviewProvider::class)
    parameters: OCDialogPreviewProviderData,
) {
    OCScaffold { paddingValues ->

        Box(modifier = Modifier
            .fillMaxSize()
            .background(OCTheme.colors.backgroundScreen)
        ) {
            var state by remember {
                mutableStateOf(true)
            }

            // A Bubble type carries both an anchor position and a colour. The four bubble previews
            // each pair a different corner with a different colour.
            showDialog(
                dialogType = OCDialogType.Bubble(
                    position = Position.BOTTOM_LEFT,
                    color = OCColorType.Yellow
                ),
                stateChange = state,
                buttonList = listOf({OCGhostButton(label = "Entfernen", onClick = {})}, {OCSecondaryButton(label = "Erneut dokumentieren", onClick = {})}, {OCPrimaryButton(label = "Beleg erstellen", onClick = {})}),
                contentStyle = parameters.contentStyle,
                properties = DialogProperties(
                    usePlatformDefaultWidth = false
                ),
                onDismiss = { state = false }
            )
        }
    }
}

/**
 * Red bubble anchored at Position.BOTTOM_RIGHT; otherwise identical to the other bubble previews.
 */
@Preview
@Composable
fun OCDialogPreviewBubbledRedBottomRight(
    @PreviewParameter(OCDialogPreviewProvider::class)
    parameters: OCDialogPreviewProviderData,
) {
    OCScaffold { paddingValues ->

        Box(modifier = Modifier
            .fillMaxSize()
            .background(OCTheme.colors.backgroundScreen)
        ) {
            var state by remember {
                mutableStateOf(true)
            }

            showDialog(
                dialogType = OCDialogType.Bubble(
                    position = Position.BOTTOM_RIGHT,
                    color = OCColorType.Red
                ),
                stateChange = state,
                buttonList = listOf({OCGhostButton(label = "Entfernen", onClick = {})}, {OCSecondaryButton(label = "Erneut dokumentieren", onClick = {})}, {OCPrimaryButton(label = "Beleg erstellen", onClick = {})}),
                contentStyle = parameters.contentStyle,
                properties = DialogProperties(
                    usePlatformDefaultWidth = false
                ),
                onDismiss = { state = false }
            )
        }
    }
}

/**
 * Green bubble anchored at Position.TOP_RIGHT.
 */
@Preview
@Composable
fun OCDialogPreviewBubbledGreenTopRight(
    @PreviewParameter(OCDialogPreviewProvider::class)
    parameters: OCDialogPreviewProviderData,
) {
    OCScaffold { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(OCTheme.colors.backgroundScreen)
        ) {
            var state by remember {
                mutableStateOf(true)
            }

            showDialog(
                dialogType = OCDialogType.Bubble(
                    position = Position.TOP_RIGHT,
                    color = OCColorType.Green
                ),
                stateChange = state,
                buttonList = listOf({OCGhostButton(label = "Entfernen", onClick = {})}, {OCSecondaryButton(label = "Erneut dokumentieren", onClick = {})}, {OCPrimaryButton(label = "Beleg erstellen", onClick = {})}),
                contentStyle = parameters.contentStyle,
                properties = DialogProperties(
                    usePlatformDefaultWidth = false
                ),
                onDismiss = { state = false }
            )
        }
    }
}

/**
 * Blue bubble anchored at Position.TOP_LEFT.
 */
@Preview
@Composable
fun OCDialogPreviewBubbledBlueTopLeft(
    @PreviewParameter(OCDialogPreviewProvider::class)
    parameters: OCDialogPreviewProviderData,
) {
    OCScaffold { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(OCTheme.colors.backgroundScreen)
        ) {
            var state by remember {
                mutableStateOf(true)
            }

            showDialog(
                dialogType = OCDialogType.Bubble(
                    position = Position.TOP_LEFT,
                    color = OCColorType.Blue
                ),
                stateChange = state,
                buttonList = listOf({OCGhostButton(label = "Entfernen", onClick = {})}, {OCSecondaryButton(label = "Erneut dokumentieren", onClick = {})}, {OCPrimaryButton(label = "Beleg erstellen", onClick = {})}),
                contentStyle = parameters.contentStyle,
                properties = DialogProperties(
                    usePlatformDefaultWidth = false
                ),
                onDismiss = { state = false }
            )
        }
    }
}

/**
 * Renders DialogContent on its own, outside any dialog window, with null title and illustration,
 * an empty contentText, and the body supplied only through contentComposable.
 */
@Preview
@Composable
fun OCDialogPreviewBubbleContentComposable() {
    OCScaffold { _ ->
        DialogContent(
            title = null,
            illustration = null,
            contentText = "",
            contentComposable = {
                Column {
                    Text(text = "Titel")
                    Text(text = "Neben einigen Verbesserungen und Bugfixes gibt es weitere Neuerungen")
                    // Nine bullets, each followed by 8 dp, add 9 × 8 = 72 dp of gaps, plus the 16
                    // dp after the loop, 88 dp of spacing in all.
                    repeat(9) {
                        BulletText(text = "Ab sofort kannst Du das kostenfreie medizinische Beratungstelefon von Clarimedis für all Deine Gesundheitsfragen nutzen.")
                        Spacer(modifier = Modifier.height(8.dp))

                    }
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        )
    }
}

/**
 * Basic type with no properties argument, so showDialog's own default for properties applies
 * instead of the wider layout the other previews request.
 */
@Preview
@Composable
fun OCDialogPreviewBasic(
    @PreviewParameter(OCDialogPreviewProvider::class)
    parameters: OCDialogPreviewProviderData,
) {
    OCScaffold { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(OCTheme.colors.backgroundScreen)
        ) {
            var state by remember {
                mutableStateOf(true)
            }

            showDialog(
                dialogType = OCDialogType.Basic,
                stateChange = state,
                buttonList = listOf({OCGhostButton(label = "Entfernen", onClick = {})}, {OCSecondaryButton(label = "Erneut dokumentieren", onClick = {})}, {OCPrimaryButton(label = "Beleg erstellen", onClick = {})}),
                contentStyle = parameters.contentStyle,
                onDismiss = { state = false }
            )
        }
    }
}

/**
 * One bulleted line: a fixed-size bullet glyph followed by text that wraps in the remaining width.
 */
@Composable
private fun BulletText(text: String) {
    // Alignment.Top keeps the bullet level with the first line when the text wraps onto several
    // lines.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 16 dp size fixes the bullet column, so all wrapped lines of text start at the same
        // horizontal offset.
        Text(
            text = "\u2022"
            ,modifier = Modifier
                .size(16.dp)
        )
        // weight(1f) gives the text all the width left after the bullet; without it a long string
        // could push past the row's bounds instead of wrapping.
        Text(
            text = text,
            Modifier.weight(1f)
        )
    }
}

/**
 * Emits its items with no container of its own, so the caller's layout decides how they stack, as
 * the Column in the info card preview does. Letter spacing comes from theme dimens copied into the
 * typography styles.
 */
@Composable
private fun ContentComposable() {
    ocTextFromString(text = "Title",
        color = OCTheme.colors.textPrimary,
        style = OCTheme.typography.title.copy(letterSpacing = OCTheme.dimens.titleLetterSpacing)
    )

    ocTextFromString(text = "Neben einigen Verbesserungen und Bugfixes gibt es weitere Neuerungen:",
        color = OCTheme.colors.textPrimary,
        style = OCTheme.typography.body.copy(letterSpacing = OCTheme.dimens.bodyLetterSpacing)
    )
    // This spacer and the next sit back to back, giving twice the small theme gap between the
    // intro sentence and the list.
    Spacer(modifier = Modifier.height(OCTheme.dimens.small))

    Spacer(modifier = Modifier.height(OCTheme.dimens.small))
    // Same nine-bullet body as the DialogContent preview, but the gaps use theme dimens rather
    // than fixed dp values.
    repeat(9) {
        BulletText(text = "Ab sofort kannst Du das kostenfreie medizinische Beratungstelefon von Clarimedis für all Deine Gesundheitsfragen nutzen.")
        Spacer(modifier = Modifier.height(OCTheme.dimens.small))

    }
    // A closing large theme gap follows the last bullet's small spacer.
    Spacer(modifier = Modifier.height(OCTheme.dimens.large))
}
