package de.ey.login.navigation
