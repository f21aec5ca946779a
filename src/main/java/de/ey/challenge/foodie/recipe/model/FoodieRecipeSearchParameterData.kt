/*
 * Supplies a ready-made search plugin configuration built only from literals: German UI texts for
 * the input, results, error and filter pages, plus five filter categories prefilled with chip
 * lists. It takes no input and needs no call order, and every read of defaultConfig returns the
 * same instance.
 */
package de.ey.challenge.foodie.recipe.model

import de.ey.opencontract.uicomponents.chipgroup.ChipData

/**
 * As a Kotlin object it is initialised once, on first access, so defaultConfig is only built when
 * something reads it, and every caller then shares that one instance.
 */
object FoodieRecipeSearchParameterData {

    /**
     * All 27 constructor parameters are passed by name, so reordering the fields of
     * FoodieSearchPluginConfig does not break this call, but adding a field without a default
     * does. The page title keeps its highlight tags literally inside the string. The preference
     * description is joined with + across source lines, and its pieces end in spaces so the result
     * reads as one sentence. Chip ids restart at "1" in each category, so an id is unique only
     * within its own list; here the third ChipData argument is true only for vegetarisch and
     * Milch.
     */
    val defaultConfig = FoodieSearchPluginConfig(
        recipeSearchInputPageTitle = "Hier findest Du weitere <highlight>Rezeptideen</highlight>",
        recipeSearchInputPageSubTitle = "Leckere Rezepte für jeden Tag",
        recipeSearchInputFieldDefaultText = "Rezeptsuche",
        recipeSearchInputFieldHelperText = "z. B. Müsli, Karotten, Bananenbrot",
        recipeSearchShowMoreResults = "10 weitere Ergebnisse",
        recipeSearchNoMoreResults = "Keine weiteren Rezepte",
        recipeSearchErrorResultsTitle = "Es tut uns leid!",
        recipeSearchErrorResultsDescription = "Leider finde ich keine Rezepte für Deine Suchanfrage.",
        recipeSearchErrorResultsMoreLink = "Alle Rezepte anzeigen",
        recipeSearchFilterLink = "Ergebnisse",
        recipeSearchFilterPageTitle = "Ergebnisse filtern",
        recipeSearchFilterPreferenceHeading = "Deine Präferenzen",
        recipeSearchFilterPreferenceDescription = "Diese Filter wirken sich nicht auf "
                + "die Einstellungen Deiner Ernährungspräferenzen aus, "
                + "die Du vor dem Starten des Gesundheitsziels gewählt hast.",
        recipeSearchFilterDietHeading = "Ernährungsweise",
        recipeSearchFilterDietCategory = FoodieFilterModel(
            listOf(
                ChipData("1", "vegetarisch", true),
                ChipData("2", "vegan", false)
        )),
        recipeSearchFilterExcludedHeading = "Ausgeschlossene Nährstoffe",
        recipeSearchFilterExcludedNutrientsCategory = FoodieFilterModel(
            listOf(
                ChipData("1", "Gluten", false),
                ChipData("2", "Nuss", false),
                ChipData("3", "Milch", true)
        )),
        recipeSearchFilterMoreFiltersHeading = "Weitere Filter",
        recipeSearchFilterTimeHeading = "Zubereitungsdauer",
        recipeSearchFilterTimeCategory = FoodieFilterModel(
            listOf(
                ChipData("1", "unter 15 Min", false),
                ChipData("2", "bis 30 Min", false),
                ChipData("3", "bis 60 min", false)
        )),
        recipeSearchFilterComplexityHeading = "Komplexität",
        recipeSearchFilterComplexityCategory = FoodieFilterModel(
            listOf(
                ChipData("1", "Einfach", false),
                ChipData("2", "Mittel", false)
        )),
        recipeSearchFilterCostHeading = "Kosten",
        recipeSearchFilterCostCategory = FoodieFilterModel(
            listOf(
                ChipData("1", "Günstig", false),
                ChipData("2", "Moderat", false)
        )),
        recipeSearchFilterSearchButton = "Filter anwenden",
        recipeSearchFilterResetButton = "Zurücksetzen",
        challengesFoodRecipeSearchMinUnit = ""
    )
}
