/*
 * Renders the large health goal card in eight preview states. Each preview wraps
 * OCHealthGoalCardLarge in OCTheme and feeds it fields from the shared sampleConfiguration. The
 * previews differ only in the status chip text and colors, the statusColor, and whether a progress
 * bar is passed. Everything else comes from the same sample data, so a change to
 * sampleConfiguration or sampleInfoItems shows up in every preview at once. sampleConfiguration
 * takes its category list from sampleInfoItems, and each preview builds its own fresh
 * configuration during its own composition.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.utilities.OCInfoItemConfiguration

/**
 * Inactive state: no progress bar, a chip with neither background nor foreground color, and no
 * statusColor, so all three fall back to whatever OCHealthGoalCardLarge does with null.
 */
@DevicePreviews
@Composable
fun OCHealthGoalCardInactivePreview() {
    // The card is composed inside OCTheme so it picks up the app theme. stringResource below is
    // composable, so the challenges header is resolved here rather than in the plain
    // sampleConfiguration function.
    OCTheme {
        // sampleConfiguration is not remembered, so each recomposition of this preview builds new
        // configuration objects.
        val healthGoalConfiguration = sampleConfiguration()
        // Only the top-level headline, subject and company of the configuration are passed here;
        // the strings inside OCHealthGoalCardType2.Large reach the card only through type.
        OCHealthGoalCardLarge(
            type = healthGoalConfiguration.type,
            infoItems = healthGoalConfiguration.infoItems,
            headline = healthGoalConfiguration.headline,
            subject = healthGoalConfiguration.subject,
            company = healthGoalConfiguration.company,
            challengeInfoItems = healthGoalConfiguration.challengeInfoItems,
            progressBarConfiguration = null,
            status = OCChipConfiguration(
                label = "☺️ Geworben",
                subtitle = "[X] Nutzer:innen sind seit [Q] Monaten beigetreten",
                backgroundColor = null,
                foregroundColor = null,
            ),
            statusColor = null,
            challagesHeader = stringResource(R.string.challenges_included),
            contentPaddingValues = PaddingValues(top = defaultPadding),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Check-pending state, the only preview that gives the chip its own colors: foreground Alert400
 * and a background of the same token at 6 % opacity (alpha 0.06f), with statusColor set to Alert.
 */
@DevicePreviews
@Composable
fun OCHealthGoalCardCheckPendingPreview() {
    OCTheme {
        val healthGoalConfiguration = sampleConfiguration()
        OCHealthGoalCardLarge(
            type = healthGoalConfiguration.type,
            infoItems = healthGoalConfiguration.infoItems,
            headline = healthGoalConfiguration.headline,
            subject = healthGoalConfiguration.subject,
            company = healthGoalConfiguration.company,
            challengeInfoItems = healthGoalConfiguration.challengeInfoItems,
            progressBarConfiguration = null,
            status = OCChipConfiguration(
                label = "⌛\uFE0F Wird geprüft",
                subtitle = "Dein Ziel wird in [P] Tagen gegengeprüft. Du kannst in sonstigen Maßnahmen das Ziel direkt wieder aufrufen.",
                backgroundColor = OCColorTokens.Alert400.copy(alpha = 0.06f),
                foregroundColor = OCColorTokens.Alert400,
            ),
            statusColor = OCColorTokens.Alert,
            challagesHeader = stringResource(R.string.challenges_included),
            contentPaddingValues = PaddingValues(top = defaultPadding),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Failed state: the chip keeps both colors null, but statusColor is the Transparent token rather
 * than null, so the card takes its non-null color path with a see-through color.
 */
@DevicePreviews
@Composable
fun OCHealthGoalCardFailedPreview() {
    OCTheme {
        val healthGoalConfiguration = sampleConfiguration()
        OCHealthGoalCardLarge(
            type = healthGoalConfiguration.type,
            infoItems = healthGoalConfiguration.infoItems,
            headline = healthGoalConfiguration.headline,
            subject = healthGoalConfiguration.subject,
            company = healthGoalConfiguration.company,
            challengeInfoItems = healthGoalConfiguration.challengeInfoItems,
            progressBarConfiguration = null,
            status = OCChipConfiguration(
                label = "☹️ Ups..",
                subtitle = "Du hast leider nicht rechtzeitig das Ziel erreicht. Aber wir haben für Dich eine neue Gesundheitsaktivität gefunden 💪",
                backgroundColor = null,
                foregroundColor = null,
            ),
            statusColor = OCColorTokens.Transparent,
            challagesHeader = stringResource(R.string.challenges_included),
            contentPaddingValues = PaddingValues(top = defaultPadding),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Completed state without a progress bar. Its chip text matches
 * OCHealthGoalCardDoneNoBonusPreview, so comparing the two shows only what the progress bar
 * changes.
 */
@DevicePreviews
@Composable
fun OCHealthGoalCardCompletedPreview() {
    OCTheme {
        val healthGoalConfiguration = sampleConfiguration()
        OCHealthGoalCardLarge(
            type = healthGoalConfiguration.type,
            infoItems = healthGoalConfiguration.infoItems,
            headline = healthGoalConfiguration.headline,
            subject = healthGoalConfiguration.subject,
            company = healthGoalConfiguration.company,
            challengeInfoItems = healthGoalConfiguration.challengeInfoItems,
            progressBarConfiguration = null,
            status = OCChipConfiguration(
                label = "\uD83C\uDFC6 Geschafft",
                subtitle = "Erledigt am XX.XX.XXXX",
                backgroundColor = null,
                foregroundColor = null,
            ),
            statusColor = null,
            challagesHeader = stringResource(R.string.challenges_included),
            contentPaddingValues = PaddingValues(top = defaultPadding),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Progress state: the only preview whose chip label and subtitle are both empty. It is paired with
 * the sample progress bar, so the card shows progress and no status text.
 */
@DevicePreviews
@Composable
fun OCHealthGoalCardProgressPreview() {
    OCTheme {
        val healthGoalConfiguration = sampleConfiguration()
        OCHealthGoalCardLarge(
            type = healthGoalConfiguration.type,
            infoItems = healthGoalConfiguration.infoItems,
            headline = healthGoalConfiguration.headline,
            subject = healthGoalConfiguration.subject,
            company = healthGoalConfiguration.company,
            challengeInfoItems = healthGoalConfiguration.challengeInfoItems,
            progressBarConfiguration = healthGoalConfiguration.progressBarConfiguration,
            status = OCChipConfiguration(
                label = "",
                subtitle = "",
                backgroundColor = null,
                foregroundColor = null,
            ),
            statusColor = null,
            challagesHeader = stringResource(R.string.challenges_included),
            contentPaddingValues = PaddingValues(top = defaultPadding),
            modifier = Modifier.fillMaxWidth(),
        )
    }

}

/**
 * Bonus-completed state with the progress bar. The label states the earned and maximum points as
 * fixed text; nothing here computes them.
 */
@DevicePreviews
@Composable
fun OCHealthGoalCardBonusCompletedPreview() {
    OCTheme{
        val healthGoalConfiguration = sampleConfiguration()
        OCHealthGoalCardLarge(
            type = healthGoalConfiguration.type,
            infoItems = healthGoalConfiguration.infoItems,
            headline = healthGoalConfiguration.headline,
            subject = healthGoalConfiguration.subject,
            company = healthGoalConfiguration.company,
            challengeInfoItems = healthGoalConfiguration.challengeInfoItems,
            progressBarConfiguration = healthGoalConfiguration.progressBarConfiguration,
            status = OCChipConfiguration(
                label = "\uD83C\uDFC6 Du hast 200 Bonus Punkte von 200 erhalten",
                subtitle = "Erledigt am XX.XX.XXXX",
                backgroundColor = null,
                foregroundColor = null,
            ),
            statusColor = null,
            challagesHeader = stringResource(R.string.challenges_included),
            contentPaddingValues = PaddingValues(top = defaultPadding),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Bonus-transfer state with the progress bar. Placeholders such as [X] stay literal because no
 * value is substituted into these strings.
 */
@DevicePreviews
@Composable
fun OCHealthGoalCardBonusTransferPreview() {
    OCTheme{
        val healthGoalConfiguration = sampleConfiguration()
        OCHealthGoalCardLarge(
            type = healthGoalConfiguration.type,
            infoItems = healthGoalConfiguration.infoItems,
            headline = healthGoalConfiguration.headline,
            subject = healthGoalConfiguration.subject,
            company = healthGoalConfiguration.company,
            challengeInfoItems = healthGoalConfiguration.challengeInfoItems,
            progressBarConfiguration = healthGoalConfiguration.progressBarConfiguration,
            status = OCChipConfiguration(
                label = "⌛ \uFE0F Bonuspunkte Übertragung",
                subtitle = "[X] Punkte werden aktuell in die Bonus App übertragen. Das kann einige Momente dauern.",
                backgroundColor = null,
                foregroundColor = null,
            ),
            statusColor = null,
            challagesHeader = stringResource(R.string.challenges_included),
            contentPaddingValues = PaddingValues(top = defaultPadding),
            modifier = Modifier.fillMaxWidth(),
        )
    }

}

/**
 * Done state without bonus: same chip text as the completed preview, but with the sample progress
 * bar passed in.
 */
@DevicePreviews
@Composable
fun OCHealthGoalCardDoneNoBonusPreview() {
    OCTheme{
        val healthGoalConfiguration = sampleConfiguration()
        OCHealthGoalCardLarge(
            type = healthGoalConfiguration.type,
            infoItems = healthGoalConfiguration.infoItems,
            headline = healthGoalConfiguration.headline,
            subject = healthGoalConfiguration.subject,
            company = healthGoalConfiguration.company,
            challengeInfoItems = healthGoalConfiguration.challengeInfoItems,
            progressBarConfiguration = healthGoalConfiguration.progressBarConfiguration,
            status = OCChipConfiguration(
                label ="\uD83C\uDFC6 Geschafft",
                subtitle = "Erledigt am XX.XX.XXXX",
                backgroundColor = null,
                foregroundColor = null,
            ),
            statusColor = null,
            challagesHeader = stringResource(R.string.challenges_included),
            contentPaddingValues = PaddingValues(top = defaultPadding),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Assembles one card configuration from fixed sample values. It is not composable, so it can be
 * called anywhere, but its icon lambdas call rememberVectorPainter and only work when the card
 * invokes them during composition.
 */
fun sampleConfiguration(): OCHealthGoalCardConfiguration2 {
    val infoItems = sampleInfoItems()

    // Only the previews from OCHealthGoalCardProgressPreview onward pass this bar to the card; the
    // first four pass null instead.
    val progressBarConfiguration = OCGoalProgressBarConfiguration2(
        currentPercentage = 2f,
        maxItemCount = 4f,
        itemDescription = "X von Y Challenges"
    )

    // Two challenge rows, both with isLeading = true, unlike the subject and company rows below,
    // which set it to false. They reach the card through challengeInfoItems, under the challenges
    // header string.
    val challengeInfoItems = listOf(
        OCInfoItemConfiguration(
            text = "Goal info item 1",
            isLeading = true
        ),
        OCInfoItemConfiguration(
            text = "Goal info item 2",
            isLeading = true
        )
    )

    // These texts are separate from the top-level headline, subject and company of the
    // configuration that the previews pass on, so editing them changes only what the card reads
    // from type.
    val type = OCHealthGoalCardType2.Large(
        headerImage = "",
        headline = "Stärke und stabilisiere mit unseren Challenges langfristig Deine Muskulatur.",
        subject = "Erledigt am XX.XX.XXXX",
        company = "[X] Punkte werden aktuell in die Bonus App übertragen. Das kann einige Momente dauern."
    )

    // The subject row carries a date-range icon and the company row only text; both use isLeading
    // = false. The top-level headline is the fixed word "Title" in every preview.
    return OCHealthGoalCardConfiguration2(
        type = type,
        infoItems = infoItems,
        headline = "Title",
        subject = OCInfoItemConfiguration(
            icon = { rememberVectorPainter(Icons.Default.DateRange) },
            text = "Läuft noch 36 Tage",
            isLeading = false
        ),
        company = OCInfoItemConfiguration(
            text = "In Kooperation mit",
            isLeading = false
        ),
        challengeInfoItems = challengeInfoItems,
        progressBarConfiguration = progressBarConfiguration,
        chipConfiguration = ""
    )
}

/**
 * Builds the four category items shared by every preview through sampleConfiguration. Each item
 * has an icon, a label and a background color given as a hex string.
 */
fun sampleInfoItems(): List<OCInfoItemConfiguration> {
    // The icon is wrapped in a lambda so the painter is created only when the card invokes it
    // inside composition, where rememberVectorPainter can run.
    val item1 = OCInfoItemConfiguration(
        icon = { rememberVectorPainter(Icons.Default.Favorite) },
        text = "Ernährung",
        bgColor = "#E8F4F0"
    )

    val item2 = OCInfoItemConfiguration(
        icon = { rememberVectorPainter(Icons.Default.Star) },
        text = "Bewegung",
        bgColor = "#F6F2E0"
    )

    val item3 = OCInfoItemConfiguration(
        icon = { rememberVectorPainter(Icons.Default.Face) },
        text = "Psyche",
        bgColor = "#EFF5EA"
    )

    val item4 = OCInfoItemConfiguration(
        icon = { rememberVectorPainter(Icons.Default.Info) },
        text = "Schlaf",
        bgColor = "#F2F4F6"
    )
    // The list keeps declaration order, item1 first, so reordering these entries reorders the
    // categories handed to every preview.
    return listOf(
        item1,
        item2,
        item3,
        item4
    )
}
