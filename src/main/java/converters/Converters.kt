package converters

/**
 * RennoLinDB's converter class. No RennoLin column needs a conversion (CuratedUser.story is not
 * stored), so it holds none.
 */
class Converters
