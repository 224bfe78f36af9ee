package co.solvaza.library.managers

/**
 * A request, posted on the event bus, for the showing activity to ask the user for permissionList;
 * callback gets whether all of them were granted.
 */
class PermissionRequest(
    val permissionList: List<String>,
    val callback: (Boolean) -> Unit,
)
