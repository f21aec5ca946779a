/*
 * Bundles failure text, success text and a button title for a snackbar.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel

data class SnackBarInfoModel(
    val failureText: String = "",
    val successText: String = "",
    val buttonTitle: String = ""
)
