package clicks

/** The click dispatcher of the vault's select-all (app.lock.listeners.ActivityClickListener). */
typealias ViewClickDispatcher = app.lock.listeners.ActivityClickListener
