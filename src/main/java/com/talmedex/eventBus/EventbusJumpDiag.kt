/*
 * Field-less class; creating one needs no arguments or setup.
 */
package com.talmedex.eventBus

class EventbusJumpDiag
