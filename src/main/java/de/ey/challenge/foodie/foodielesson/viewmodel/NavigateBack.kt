/*
 * Singleton event that tells the lesson screen to navigate back.
 */
package de.ey.challenge.foodie.foodielesson.viewmodel

object NavigateBack : FoodieLessonNavigationEvents()
