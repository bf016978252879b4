/*
 * Holds one download task in a data class whose task reference can be replaced.
 */
package com.draremex.porsche_project.tools.download

data class DownloadTaskModel(
    var downloadTask: DownloadTaskInterface
)
