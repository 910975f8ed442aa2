package app.viewmodel

/** The view models' own package names. */
typealias VideoViewModel = viewmodel.VideoViewModel
typealias HomeRepository = viewmodel.HomeRepository
