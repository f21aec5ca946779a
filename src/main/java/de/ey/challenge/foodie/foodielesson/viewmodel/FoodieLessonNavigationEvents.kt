/*
 * Sealed base for the navigation events the lesson view model sends.
 */
package de.ey.challenge.foodie.foodielesson.viewmodel

sealed class FoodieLessonNavigationEvents
