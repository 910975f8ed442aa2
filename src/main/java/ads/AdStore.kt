package ads

typealias AdStore = AdState
