/*
 * Lists three entry triggers, GENERAL, OBD2PRO and MECHANIC, as enum constants.
 */
package cn.selranix.youshengpad2.ui.limitedtime

enum class EntryTrigger {
    GENERAL,

    OBD2PRO,

    MECHANIC
}
