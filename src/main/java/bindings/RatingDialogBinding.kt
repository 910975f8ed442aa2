package bindings

typealias RatingDialogBinding = databinding.RatingDialogBinding // RatingRevealListener's name for the rating_dialog binding
