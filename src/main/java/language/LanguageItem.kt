package language

/** An entry of the language list (LanguageSelectedHandler's argument; no members are read). */
class LanguageItem
