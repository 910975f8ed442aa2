package bindings

typealias RatingDialogBinding = databinding.RatingDialogBinding
