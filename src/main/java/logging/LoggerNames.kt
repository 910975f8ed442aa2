package logging

// The other callers' names for the app's logger (as ErrorLogger)
typealias AnalyticsLogger = viewmodel.Logger
typealias CrashReporter = viewmodel.Logger
typealias DebugLog = viewmodel.Logger
typealias AppLog = viewmodel.Logger
