package de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel
