package de.ey.commons.utils.navigation
