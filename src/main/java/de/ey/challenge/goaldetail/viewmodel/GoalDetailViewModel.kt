package de.ey.challenge.goaldetail.viewmodel
