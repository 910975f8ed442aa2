package logging

typealias ErrorLogger = viewmodel.Logger // the error-reporting callers' name for the app's logger
