package com.base.jetpackmvvm.base.event

/**
 * Asks the page to open (show = true, with msg as its text) or close the loading dialog.
 */
class DialogLoadingEvent(val msg: String, val show: Boolean)
