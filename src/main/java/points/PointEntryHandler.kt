package points

/**
 * Entry to the point activity of a page; a visitor is sent to login first.
 */
class PointEntryHandler(@JvmField val page: PointTaskPage)
