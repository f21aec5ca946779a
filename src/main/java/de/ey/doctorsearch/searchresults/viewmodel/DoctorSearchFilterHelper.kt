package de.ey.doctorsearch.searchresults.viewmodel
