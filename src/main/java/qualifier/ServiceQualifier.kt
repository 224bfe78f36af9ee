package qualifier

/** The Koin qualifier under the name the game screen's injectors use. */
typealias ServiceQualifier = org.koin.core.qualifier.Qualifier
