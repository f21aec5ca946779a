package de.ey.challenge.foodie.foodieAssessment.initialInfo.accessibility
