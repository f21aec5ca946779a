package de.ey.navidabase.navigation
