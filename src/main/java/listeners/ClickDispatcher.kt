package listeners

/** The click dispatcher (app.lock.listeners.ClickDispatcher). */
typealias ClickDispatcher = app.lock.listeners.ClickDispatcher
