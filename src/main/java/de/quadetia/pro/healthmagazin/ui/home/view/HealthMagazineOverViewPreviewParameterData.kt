/*
 * Provides fixed sample data for the health magazine overview: one UI configuration with German
 * page, error, empty-filter and filter-modal texts plus ten tag chips, and one page of four
 * articles. Both values are built once inside run blocks when the object is first used, and every
 * reader shares the same instances. Nothing here loads data or changes state, so the values never
 * vary between uses.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.quadetia.pro.healthmagazin.ui.home.model.ArticleDataModel
import de.quadetia.pro.healthmagazin.ui.home.model.ArticleModel
import de.quadetia.pro.healthmagazin.ui.home.model.HealthMagazineOverviewUIConfig

object HealthMagazineOverViewPreviewParameterData{
    val overviewUiConfig = run {
        // Chip ids are the strings "0" to "9" in list order, so every tag has its own id, and the
        // list order fixes the order of the chips.
        val tags = listOf(
            ChipData(id = "0", text = "Bewegung"),
            ChipData(id = "1", text = "Entspannung"),
            ChipData(id = "2", text = "Ernährung"),
            ChipData(id = "3", text = "Gesundheit"),
            ChipData(id = "4", text = "Prävention"),
            ChipData(id = "5", text = "Familie"),
            ChipData(id = "6", text = "Schwangerschaft"),
            ChipData(id = "7", text = "Sucht"),
            ChipData(id = "8", text = "Psychologie"),
            ChipData(id = "9", text = "Rückengesundheit")
        )
        // All text fields of the configuration are filled, so one instance covers the normal page,
        // the load-failure case, the empty-filter result and the filter modal.
        HealthMagazineOverviewUIConfig(
            pageTitle = "Magazin",
            pageSubTitle = "Hier findest Du spannende Artikel rund um das Thema Gesundheit.",
            contentLoadFailedText = "Der Inhalt konnte nicht geladen werden",
            contentLoadFailedSubText = "Bitte versuche es später noch einmal.",
            emptyFilterTitle = "Es tut uns leid!",
            emptyFilterText = "Leider finden wir keine Artikel für Deine Suchanfrage.",
            emptyFilterAction = "Filter löschen",
            filterTitle = "Artikel filtern",
            filterCategoryTitle = "Kategorie",
            applyFilterTitle = "Filter anwenden",
            cancelButtonTitle = "Zurücksetzen",
            tagChips = tags
        )
    }

    /**
     * dataRangeUpTo is 4, the same as the number of records given. The four records share one
     * image and one content text and differ only in id and numbered title, so items can be told
     * apart only by those two fields.
     */
    val articleDataModel = run{
        ArticleDataModel(
            dataRangeUpTo = 4,
            records = listOf(
                ArticleModel(id = "1", title = "Health Magazine1", image = "\"https://149357281.v2.pressablecdn.com/wp-content/uploads/2019/01/health_images_1.14-04-1.png\"", content = "\"Bitte beachte für jeden Kurs die individuellen Kursbedingungen des Anbieters. Die vollständigen Kursbedingungen kannst Du unter folgendem Link einsehen.\""),
                ArticleModel(id = "2", title = "Health Magazine2", image = "\"https://149357281.v2.pressablecdn.com/wp-content/uploads/2019/01/health_images_1.14-04-1.png\"", content = "\"Bitte beachte für jeden Kurs die individuellen Kursbedingungen des Anbieters. Die vollständigen Kursbedingungen kannst Du unter folgendem Link einsehen.\""),
                ArticleModel(id = "3", title = "Health Magazine3", image = "\"https://149357281.v2.pressablecdn.com/wp-content/uploads/2019/01/health_images_1.14-04-1.png\"", content = "\"Bitte beachte für jeden Kurs die individuellen Kursbedingungen des Anbieters. Die vollständigen Kursbedingungen kannst Du unter folgendem Link einsehen.\""),
                ArticleModel(id = "4", title = "Health Magazine4", image = "\"https://149357281.v2.pressablecdn.com/wp-content/uploads/2019/01/health_images_1.14-04-1.png\"", content = "\"Bitte beachte für jeden Kurs die individuellen Kursbedingungen des Anbieters. Die vollständigen Kursbedingungen kannst Du unter folgendem Link einsehen.\"")
            )
        )
    }

}
