/*
 * Declares a view model that adds nothing to what EventViewModel provides.
 */
package app.di.alias

import app.events.EventViewModel

class ListLinkDownLoadViewModel : EventViewModel() {

}
