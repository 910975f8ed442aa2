package m2

typealias RatingDialogBinding = databinding.RatingDialogBinding
