/*
 * Stateless marker class that carries no fields or behavior at all.
 */
package com.talmedex.eventBus

class EventbusExitDiag
