/*
 * Supplies two fixed internal sample values: a label config and one fully populated recipe details
 * model with ingredients, instructions and keywords.
 */
package de.ey.challenge.foodie.recipe.model

/**
 * Leaves challengesFoodRecipeMinUnit out, so it keeps its null default while the five text labels
 * get fixed values.
 */
internal val previewUiConfig = RecipeDetailsPluginScreenUiConfig(
    challengesFoodRecipeIncredientsTitle = "Zutaten",
    challengesFoodRecipeInstructionsTitle = "Zubereitung",
    challengesFoodRecipeStepText = "Schritt",
    challengesFoodRecipeFurText = "Für",
    challengesFoodRecipePortionText = "Portion",
)

/**
 * Arguments outside the nested lists are positional, so they must follow RecipeDetailsModel's
 * constructor order; reordering its same-typed String parameters would silently shift these
 * values. Each ingredient repeats one value across id, ingredientsId, ingredientsIdString and the
 * inner id, carries its name in category with an empty label, and uses scale 0 with amounts 20 and
 * 10. All seven instructions share step 0, so their order is carried only by the index strings "1"
 * to "7". Each keyword's unnamed first argument repeats its id.
 */
internal val previewRecipeDetailsModel = RecipeDetailsModel(
    1,
    "",
    "Einfach",
    "Günstig",
    "1",
    "https://i.ndtvimg.com/i/2015-10/urlai-roast_625x350_71444723419.jpg",
    listOf(
			IngredientsModel(
				id = "1",
        ingredients = IngredientModel(
					label = "",
					id = "1",
					image = "",
					category = "Leinsamen",
					ingredientCategory = "",
					internalLocationUri ="",
        ),
        ingredientsId = "1",
				amount = 20,
				scale = 0,
				ingredientsIdString =  "1",
      ),
			IngredientsModel(
				id = "2",
        ingredients = IngredientModel(
					label = "",
					id = "2",
					image = "",
					category = "Kakaopulver",
					ingredientCategory = "",
					internalLocationUri ="",
        ),
        ingredientsId = "2",
				amount = 10,
				scale = 0,
				ingredientsIdString =  "2"
      )
		),
    listOf(
			InstructionModel(
				step = 0,
        index = "1",
        description = "Die Zucchini waschen, schälen und fein reiben.",
        id = "1"
      ),
			InstructionModel(
				step = 0,
        index = "2",
        description = "Die Zucchini waschen, schälen und fein reiben.",
        id = "2"
      ),
			InstructionModel(
				step = 0,
        index = "3",
        description = "Das Kokosöl in einem kleinen Topf erhitzen und die Zucchini-Raspel darin bei niedriger Hitze weich dünsten.",
        id = "3"
      ),
			InstructionModel(
				step = 0,
        index = "4",
        description = "Die Kokosmilch, die Leinsamen und das Kakopulver dazugeben.",
        id = "4"
      ),
			InstructionModel(
				step = 0,
        index = "5",
        description = "5 Minuten ziehen lassen.",
        id = "5"
      ),
			InstructionModel(
				step = 0,
        index = "6",
        description = "Das Proteinpulver einrühren und die Frühstücks-Oats in einem Schälchen anrichten.",
        id = "6"
      ),
			InstructionModel(
				step = 0,
        index = "7",
        description = "Mit Himbeeren garnieren und servieren.",
        id = "7"
      )
		),
    listOf(
			KeywordModel(
				"1",
        title = "Keyword 1",
        id = "1"
      ),
			KeywordModel(
				"2",
        title = "Keyword 2",
        id = "2"
      )
		),
    "5",
    "",
    0,
    "",
    "Zucchini-Oats",
    "",
		false,
    true
  )
