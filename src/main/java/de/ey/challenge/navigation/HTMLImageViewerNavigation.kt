package de.ey.challenge.navigation
