/*
 * Holds the immutable, serializable state for the Komoot feature: whether it is active, which
 * dialog shows, the chosen sport type and difficulty, plus text, a deep link and a redirect URL
 * template.
 */
package de.ey.challenge.challengedetail.viewmodel

import de.ey.challenge.challengedetail.model.KomootDifficulty
import de.ey.challenge.challengedetail.model.KomootDifficultyLevel
import de.ey.challenge.challengedetail.model.KomootSportType
import de.ey.challenge.configurations.KomootDialogType
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing JSON fields decode to these values. The default
 * selectedDifficultyLevelIndex of -1 is outside any list's index range, so it points at no entry
 * of difficultyLevels.
 */
@Serializable
data class Komoot(
    val isActive: Boolean = false,
    val redirectBtnTitle: String = "",
    val showDialog: Boolean = false,
    val activeDialogType: KomootDialogType = KomootDialogType.DialogRedirectToKomoot,
    val activeSportType: KomootSportType = KomootSportType.Hike,
    val difficultyLevels: List<KomootDifficulty> = emptyList(),
    val activeDifficultyLevel: KomootDifficultyLevel = KomootDifficultyLevel.Easy,
    val deepLink: String? = null,
    val selectedDifficultyLevelIndex: Int = -1,
    val description: String = "",
    val urlTemplateKomootRedirect: String = ""
) {

}
