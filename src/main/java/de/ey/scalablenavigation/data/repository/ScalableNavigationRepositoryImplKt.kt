package de.ey.scalablenavigation.data.repository
