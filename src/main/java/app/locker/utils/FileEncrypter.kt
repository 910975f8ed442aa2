package app.locker.utils

/** The vault's encryption (FileEncryptor). */
typealias FileEncrypter = FileEncryptor
