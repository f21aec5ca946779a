package de.ey.scalablenavigation.ui.feature
