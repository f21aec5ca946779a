package de.ey.scalablenavigation.ui.home.viewmodel
