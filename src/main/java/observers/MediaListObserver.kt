package observers

/** The vault list observer (app.lock.listeners.VaultObserver). */
typealias MediaListObserver = app.lock.listeners.VaultObserver
