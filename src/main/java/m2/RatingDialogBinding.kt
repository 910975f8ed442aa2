package m2

typealias RatingDialogBinding = databinding.RatingDialogBinding // SettingActivity's name for the rating_dialog binding
