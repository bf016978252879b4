/*
 * Wraps a mutable list of LogAppStart records, empty by default.
 */
package com.draremex.porsche_project.logtool

data class LogAppStartList (
    var list: MutableList<LogAppStart> = mutableListOf<LogAppStart> ()
)
