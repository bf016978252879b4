/*
 * Maps an integer to a report type by ordinal; unknown values like 5 give OBD2.
 */
package com.draremex.porsche_project.fragment.diagnostic.layouts

enum class DiagnosticReportType(value: Int) {
    OBD2(0), ENHANCED(1);

    companion object {
        fun fromInt(value: Int): DiagnosticReportType {
            return values().firstOrNull { it.ordinal == value } ?: OBD2
        }
    }
}
