package de.ey.challenge.foodie.recipe.model
