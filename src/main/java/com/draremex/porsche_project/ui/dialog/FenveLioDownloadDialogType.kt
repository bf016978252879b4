/*
 * Five enum constants that callers can switch on to tell download-dialog variants apart.
 */
package com.draremex.porsche_project.ui.dialog

enum class FenveLioDownloadDialogType {
    kTypeNetwork,
    kTypeDisconnect,
    kTypeEnhanced,
    kTypeService,
    kTypeMod
}
