/*
 * Builds fixed German sample values from the foodie lesson models: a UI text config, a lesson,
 * three recipes, plus private request body, goal box, exercises and empty list values. Nothing
 * here is computed. Each value is a literal passed to a constructor, so changing a model's
 * parameters means updating these calls. The lesson and the exercises repeat the same text, so an
 * edit to one should be mirrored in the other.
 */
package de.ey.challenge.foodie.foodielesson.model

import de.ey.challenge.challengedetail.viewmodel.Exercises
import de.ey.challenge.challengedetail.viewmodel.GoalBox

/**
 * Leaves out challengesFoodLessonDetailsMinUnit, so it keeps its default of "". taskHeading holds
 * HTML tags and noRecipieFoundDescription an embedded \n line break, so the screen must render
 * both.
 */
val previewConfig = FoodieLessonPluginUiConfig(
    endLessonButtonTitle = "Lektion beenden",
    taskHeading = "<strong>Lektion<strong>",
    randomRecipeListHeading = "Rezeptideen",
    viewMoreRecipeButtonTitle = "Mehr Rezepte anzeigen",
    noRecipieFoundTitle = "Keine Rezepte gefunden!",
    noRecipieFoundDescription = "Leider konnte ich keine Vorschläge finden, die Deinen Präferenzen entsprechen.\nUm Rezepte zu entdecken, suche bitte unten nach mehr Rezepten und passe Deine Filtrierung an."
)

/**
 * goalBoxDescription is a one-item list holding an HTML string. teaser and taskContent are joined
 * with + from paragraphs split by \n\n, giving the same text as the single literals in
 * exercisesPreview.
 */
val previewLesson = FoodieLessonModel(
    goalBoxDescription = listOf("<strong>Dem Verlangen nach Zucker auf der Spur</strong> <ul><li>Erfahre warum Dein Körper nach Zucker verlangt</li> <li>Erhalte einen Überblick über Deinen Zuckerkonsum</li></ui>"),
    teaser = "<strong>Jeder Mensch mag Süßes.</strong>\n\n" +
    "Aber warum ist das so? \n\n" +
    "Das Verlangen nach Zucker ist angeboren. Schon mit der Muttermilch lernen wir: süß bedeutet genießbar. Das sicherte zu Urzeiten zuverlässig unser Überleben. \n\n" +
    "Zucker liefert zudem schnelle Energie und ist damit der der Lieblingsbrennstoff Deines Körpers. Dabei regt er zusätzlich das Belohnungssystem im Gehirn an. Das steigert Dein Wohlbefinden und macht Lust auf mehr.",
    taskContent = "Starte mit der Bestandsaufnahme. Schreibe heute jeden Snack auf. Lade Dir dazu gern die Vorlage herunter. Notiere immer die Uhrzeit und Deine emotionale Verfassung. So kannst du herausfinden, warum du naschst. \n\n" +
    "Tröstet Dich die Schokolade, wenn Du traurig bist? Oder greifst Du bei Stress beherzt in die Gummibärchentüte? \n\n" +
    "Sobald Dir die Auslöser bewusst sind, kannst du anfangen, schlechte Gewohnheiten abzulegen.",
    infoBox = "Lerne Dich und Naschverhalten besser kennen. Das Nachschtagebuch hilft Dir dabei!",
    title = "Lektion 1: Starte Dein Zuckertagebuch",
)

/**
 * A mutable ArrayList of three recipes built with eleven positional arguments each, so the order
 * must match the RecipeModel constructor. The entries differ only in the third, sixth and tenth
 * arguments.
 */
val previewRecipes = arrayListOf<RecipeModel>(
    RecipeModel("", "Einfach", "Günstig", "1", "", "15", "", 1, "", "Zucchini-Oats", ""),
    RecipeModel("", "Einfach", "Günstig", "1", "", "20", "", 1, "", "Quark-Nuss Brötchen", ""),
    RecipeModel("", "Einfach", "Moderater Preis", "1", "", "10", "", 1, "", "Chia Pudding", "")
)

/**
 * Two keywords, each pairing a key with its list of criteria: "diet" has two criteria and
 * "estimatedCost" has one.
 */
private val requestBodyPreview = RequestBodyModel(
    keywords = listOf(
        Keyword(criterias = listOf("vegan","vegetarian"), key = "diet"),
        Keyword(criterias = listOf("low"), key = "estimatedCost")
    )
)

private val emptyPreviewList = emptyList<String>()

/**
 * The title repeats the bold lead of the description, and the description matches the one item in
 * previewLesson.goalBoxDescription.
 */
private val goalBoxPreview = GoalBox(
    title="Dem Verlangen nach Zucker auf der Spur",
    description="<strong>Dem Verlangen nach Zucker auf der Spur</strong> <ul><li>Erfahre warum Dein Körper nach Zucker verlangt</li> <li>Erhalte einen Überblick über Deinen Zuckerkonsum</li></ui>"
)
/**
 * Reuses goalBoxPreview and repeats the title, infoBox, teaser and taskContent of previewLesson.
 * exerciseId is a UUID-format string and activityId a numeric string.
 */
private val exercisesPreview = Exercises(
    exerciseId = "B32D8D7A-9A69-42A8-8830-4A293D417CA7",
    activityId = "999",
    title = "Lektion 1: Starte Dein Zuckertagebuch",
    infoBox = "Lerne Dich und Naschverhalten besser kennen. Das Nachschtagebuch hilft Dir dabei!",
    goalBox = goalBoxPreview,
    teaser = "<strong>Jeder Mensch mag Süßes.</strong>\n\nAber warum ist das so? \n\nDas Verlangen nach Zucker ist angeboren. Schon mit der Muttermilch lernen wir: süß bedeutet genießbar. Das sicherte zu Urzeiten zuverlässig unser Überleben. \n\nZucker liefert zudem schnelle Energie und ist damit der der Lieblingsbrennstoff Deines Körpers. Dabei regt er zusätzlich das Belohnungssystem im Gehirn an. Das steigert Dein Wohlbefinden und macht Lust auf mehr.",
    taskContent = "Starte mit der Bestandsaufnahme. Schreibe heute jeden Snack auf. Lade Dir dazu gern die Vorlage herunter. Notiere immer die Uhrzeit und Deine emotionale Verfassung. So kannst du herausfinden, warum du naschst. \n\nTröstet Dich die Schokolade, wenn Du traurig bist? Oder greifst Du bei Stress beherzt in die Gummibärchentüte? \n\nSobald Dir die Auslöser bewusst sind, kannst du anfangen, schlechte Gewohnheiten abzulegen.",
)
