package logging

// Further names of the app's logger (see ErrorLogger)
typealias AnalyticsLogger = viewmodel.Logger
typealias CrashReporter = viewmodel.Logger
typealias DebugLog = viewmodel.Logger
typealias AppLog = viewmodel.Logger
