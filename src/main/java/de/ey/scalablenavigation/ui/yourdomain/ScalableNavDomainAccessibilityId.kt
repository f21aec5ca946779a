package de.ey.scalablenavigation.ui.yourdomain
