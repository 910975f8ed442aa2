package ads

typealias AdStore = AdState // the splash ad callbacks' name for it
