package e1

import app.events.EventViewModel

/**
 * The plain screen view model that the help, theme and launch screens hand to their base classes
 * as loading state: it carries the base's events and progress events and nothing else.
 */
class ListLinkDownLoadViewModel : EventViewModel()
