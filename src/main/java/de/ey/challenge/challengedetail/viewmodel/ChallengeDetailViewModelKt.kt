package de.ey.challenge.challengedetail.viewmodel
