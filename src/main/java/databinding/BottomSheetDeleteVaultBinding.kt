package databinding

/** The delete confirmation binding (dialogs.DeleteDialogBinding). */
typealias BottomSheetDeleteVaultBinding = dialogs.DeleteDialogBinding
