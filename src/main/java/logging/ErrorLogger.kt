package logging

typealias ErrorLogger = viewmodel.Logger
