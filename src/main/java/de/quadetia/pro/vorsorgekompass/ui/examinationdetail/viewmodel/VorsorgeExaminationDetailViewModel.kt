package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel
