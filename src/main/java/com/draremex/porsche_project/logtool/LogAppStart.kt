/*
 * A single mutable log file name, empty by default.
 */
package com.draremex.porsche_project.logtool

data class LogAppStart (
    var filename:String = ""
)
