package de.ey.opencontract.uicomponents.snackbar

/**
 * Represents the action configuration for snack bars.
 */
sealed class OCSnackbarActions {

    /**
     * Represents the snack bars that do not provide any action.
     */
    object NoAction : OCSnackbarActions()

    /**
     * Represents snack bars that do have a single action.
     *
     * @param action The action that can be performed by the user.
     */
    class SingleAction(val action: OCAction) : OCSnackbarActions()

    /**
     * Represents snack bars that do have a two actions.
     *
     * @param first The first action that can be performed by the user.
     * @param second The second action that can be performed by the user.
     */
    class TwoActions(val first: OCAction, val second: OCAction) : OCSnackbarActions()
}
