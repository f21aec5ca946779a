/*
 * Supplies fixed sample data for previewing the activity detail screen: one detail model, nine
 * food recommendations and one UI configuration. Every value is a literal and nothing is computed.
 * The three samples are independent of each other, so the detail model's numbers and the
 * recommendations' lock thresholds do not derive from one another.
 */
package de.quadetia.pro.motivation.ui.details.model

/**
 * As a Kotlin object this is a single instance, built on first access. Its vals are assigned once
 * and shared by every reader. The recommendation list is a read-only List, so one preview cannot
 * change the samples another preview sees.
 */
object ActivityDetailsPreviewParameterData {
    /**
     * Fields not passed here keep the model's defaults: motivationId, totalCalorie, activityCount
     * and caloriesBurned are 0, and stepCount, maxCalorie and unitLabel keep their empty defaults.
     * stepCalorie is raised from its default of 1 to 5. stepText and stepTextPlural hold the same
     * string, so the singular and plural forms look alike in a preview.
     */
    val sampleDetailModel = MotivationDetailModel(
        motivationExternalId = "01",
        title = "Motivation Title",
        description = "description",
        isBookmarked = false,
        stepCalorie = 5,
        stepText = "Stockwerk(e)",
        stepTextPlural = "Stockwerk(e)"
    )

    /**
     * Nine entries with ids 01 to 09, all marked selected and all pointing at the same remote
     * image. foodCalorie runs 100, 15, 10, 20, 50, 60, 70, 80, 90, so it is not in ascending
     * order, and any sorted display comes from the consumer. Each portionText contains U+2028, the
     * Unicode line separator, and each lockText contains <b> markup, so both need text rendering
     * that honours them. Only entry 09 has a different portionText.
     */
    val sampleFoodRecommendations = listOf(
        MotivationFoodRecommendationModel(
            id = "01",
            portionText = "Handvoll Erdbeeren \u2028(3 Stück)",
            image = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            foodCalorie = 100,
            lockText = "Ab <b>5</b> Stockwerken",
            isSelected = true,
        ),
        MotivationFoodRecommendationModel(
            id = "02",
            portionText = "Handvoll Erdbeeren \u2028(3 Stück)",
            image = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            foodCalorie = 15,
            lockText = "Ab <b>2</b> Stockwerken",
            isSelected = true,
        ),
        MotivationFoodRecommendationModel(
            id = "03",
            portionText = "Handvoll Erdbeeren \u2028(3 Stück)",
            image = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            foodCalorie = 10,
            lockText = "Ab <b>1</b> Stockwerken",
            isSelected = true,
        ),
        MotivationFoodRecommendationModel(
            id = "04",
            portionText = "Handvoll Erdbeeren \u2028(3 Stück)",
            image = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            foodCalorie = 20,
            lockText = "Ab <b>3</b> Stockwerken",
            isSelected = true,
        ),
        MotivationFoodRecommendationModel(
            id = "05",
            portionText = "Handvoll Erdbeeren \u2028(3 Stück)",
            image = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            foodCalorie = 50,
            lockText = "Ab <b>5</b> Stockwerken",
            isSelected = true,
        ),
        MotivationFoodRecommendationModel(
            id = "06",
            portionText = "Handvoll Erdbeeren \u2028(3 Stück)",
            image = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            foodCalorie = 60,
            lockText = "Ab <b>4</b> Stockwerken",
            isSelected = true,
        ),
        MotivationFoodRecommendationModel(
            id = "07",
            portionText = "Handvoll Erdbeeren \u2028(3 Stück)",
            image = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            foodCalorie = 70,
            lockText = "Ab <b>4</b> Stockwerken",
            isSelected = true,
        ),
        MotivationFoodRecommendationModel(
            id = "08",
            portionText = "Handvoll Erdbeeren \u2028(3 Stück)",
            image = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            foodCalorie = 80,
            lockText = "Ab <b>4</b> Stockwerken",
            isSelected = true,
        ),
        MotivationFoodRecommendationModel(
            id = "09",
            portionText = "9 Handvoll Erdbeeren \u2028(3 Stück)",
            image = "https://e7.pngegg.com/pngimages/786/552/png-clipart-platter-of-grilled-lamb-italian-cuisine-pizza-pasta-food-plate-healthy-food-food-beef-thumbnail.png",
            foodCalorie = 90,
            lockText = "Ab <b>4</b> Stockwerken",
            isSelected = true,
        )
    )

    /**
     * calorieCounterTrackActivityMotivationText holds two ##[ARG]## markers, so two values are
     * needed to fill it. Labels with <b> tags also expect markup rendering.
     */
    val sampleUiConfig = MotivationDetailUiConfig(
        bookMarkIcon = "https://cms.example/sites/default/files/motivation-icons/star_empty.png",
        bookMarkedIcon = "https://cms.example/sites/default/files/motivation-icons/star_full.png",
        calorieConsumptionTitle = "Kalorienverbrauch",
        calorieUnit = "kcal",
        floatingCounterText = "Du hast bereits so viele Kalorien verbrannt:",
        calorieIcon = "https://cms.example/sites/default/files/motivation-icons/kalorien.png",
        calorieCounterTrackActivityMotivationText = "Ab ##[ARG]## ##[ARG]##",
        recordButtonTitle = "Fortschritt festhalten",
        trackActivityNutritionAdditionText = "* durchschnittliche Angaben.",
        trackActivityNutritionText = "<b>Bewegung lohnt sich!</b> Du hast Energie für folgende Lebensmittel verbrannt*.",
    )
}
