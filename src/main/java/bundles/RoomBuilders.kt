package bundles

typealias RoomBuilders = database.AppDatabaseHolder // the vault and home screens' name for the database holder
