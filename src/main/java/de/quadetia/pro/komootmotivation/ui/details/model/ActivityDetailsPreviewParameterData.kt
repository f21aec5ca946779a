/*
 * Holds fixed sample values for the activity details screen in one object: a text and icon
 * configuration, a single motivation detail model and a list of nine food recommendations. The
 * three properties are built when the object is first accessed and do not depend on each other.
 * Nothing in the object changes them after that.
 */
package de.quadetia.pro.komootmotivation.ui.details.model

/**
 * As a Kotlin object it has exactly one instance, so every caller reading these properties gets
 * the same shared values.
 */
object ActivityDetailsPreviewParameterData {
    /**
     * calorieCounterTrackActivityMotivationText holds two ##[ARG]## markers, and the nutrition
     * text contains <b> tags, so the preview covers marked-up and placeholder text.
     */
    val previewUiConfig = KomootMotivationDetailUiConfig(
        bookMarkIcon = "https://cms.example/sites/default/files/motivation-icons/star_empty.png",
        bookMarkedIcon = "https://cms.example/sites/default/files/motivation-icons/star_full.png",
        calorieConsumptionTitle = "Kalorienverbrauch",
        calorieCounterTrackActivityMotivationText = "Ab ##[ARG]## ##[ARG]##",
        recordButtonText = "Fortschritt festhalten",
        calorieUnit = "kcal",
        floatingCounterText = "Du hast bereits so viele Kalorien verbrannt:",
        calorieIcon = "https://cms.example/sites/default/files/motivation-icons/kalorien.png",
        trackActivityNutritionText = "<b>Bewegung lohnt sich!</b> Du hast Energie für folgende Lebensmittel verbrannt*.",
        trackActivityNutritionAdditionText = "* durchschnittliche Angaben."
    )

    /**
     * Only six fields are set here; the rest keep the data class defaults, so isBookmarked is
     * false, totalCalorie and caloriesBurned are 0, and minValue, maxValue and unitValue are 1.
     * stepText and stepTextPlural hold the same string, so singular and plural wording look
     * identical in this sample, and stepCalorie is 5.
     */
    val previewDetailModel = KomootMotivationDetailModel(
        motivationExternalId = "01",
        title = "Motivation Title",
        description = "description",
        stepText = "Stockwerk(e)",
        stepTextPlural = "Stockwerk(e)",
        stepCalorie = 5
    )

    /**
     * All nine entries have isSelected set to true and share one image address. The list is not
     * sorted by foodCalorie (100 comes before 15 and 10), and the lockText thresholds repeat, with
     * 5 twice and 4 four times, so code given this list meets both unsorted and duplicate values.
     * Each portionText has a U+2028 line separator before the bracketed count, and only entry 09
     * has different text, starting with an extra 9.
     */
    val foodRecommendations: List<KomootMotivationFoodRecommendationModel> = listOf(
        KomootMotivationFoodRecommendationModel(
            id = "01",
            image = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            portionText = "Handvoll Erdbeeren \u2028(3 Stück)",
            foodCalorie = 100,
            lockText = "Ab <b>5</b> Stockwerken",
            isSelected = true
        ),
        KomootMotivationFoodRecommendationModel(
            id = "02",
            image = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            portionText = "Handvoll Erdbeeren \u2028(3 Stück)",
            foodCalorie = 15,
            lockText = "Ab <b>2</b> Stockwerken",
            isSelected = true
        ),
        KomootMotivationFoodRecommendationModel(
            id = "03",
            image = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            portionText = "Handvoll Erdbeeren \u2028(3 Stück)",
            foodCalorie = 10,
            lockText = "Ab <b>1</b> Stockwerken",
            isSelected = true
        ),
        KomootMotivationFoodRecommendationModel(
            id = "04",
            image = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            portionText = "Handvoll Erdbeeren \u2028(3 Stück)",
            foodCalorie = 20,
            lockText = "Ab <b>3</b> Stockwerken",
            isSelected = true
        ),
        KomootMotivationFoodRecommendationModel(
            id = "05",
            image = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            portionText = "Handvoll Erdbeeren \u2028(3 Stück)",
            foodCalorie = 50,
            lockText = "Ab <b>5</b> Stockwerken",
            isSelected = true
        ),
        KomootMotivationFoodRecommendationModel(
            id = "06",
            image = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            portionText = "Handvoll Erdbeeren \u2028(3 Stück)",
            foodCalorie = 60,
            lockText = "Ab <b>4</b> Stockwerken",
            isSelected = true
        ),
        KomootMotivationFoodRecommendationModel(
            id = "07",
            image = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            portionText = "Handvoll Erdbeeren \u2028(3 Stück)",
            foodCalorie = 70,
            lockText = "Ab <b>4</b> Stockwerken",
            isSelected = true
        ),
        KomootMotivationFoodRecommendationModel(
            id = "08",
            image = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            portionText = "Handvoll Erdbeeren \u2028(3 Stück)",
            foodCalorie = 80,
            lockText = "Ab <b>4</b> Stockwerken",
            isSelected = true
        ),
        KomootMotivationFoodRecommendationModel(
            id = "09",
            image = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            portionText = "9 Handvoll Erdbeeren \u2028(3 Stück)",
            foodCalorie = 90,
            lockText = "Ab <b>4</b> Stockwerken",
            isSelected = true
        )
    )
}
