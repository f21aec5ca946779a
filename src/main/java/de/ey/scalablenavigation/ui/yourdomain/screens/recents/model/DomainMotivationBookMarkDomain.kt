package de.ey.scalablenavigation.ui.yourdomain.screens.recents.model
