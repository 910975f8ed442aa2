package analytics

typealias AnalyticsLogger2 = viewmodel.Logger // the activities' name for the app's logger
