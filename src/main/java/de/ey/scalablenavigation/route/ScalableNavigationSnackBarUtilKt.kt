package de.ey.scalablenavigation.route
