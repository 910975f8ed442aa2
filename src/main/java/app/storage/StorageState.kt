package app.storage

/** Shared-storage checks (storage.StorageUtils). */
typealias StorageState = storage.StorageUtils
