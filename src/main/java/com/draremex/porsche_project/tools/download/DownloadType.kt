/*
 * Lists the download categories, each with an explicit int value, although saved tasks record the
 * ordinal instead.
 */
package com.draremex.porsche_project.tools.download

enum class DownloadType(val value: Int) {
    MultiLanguage(0), VehicleInfo(1)
}
