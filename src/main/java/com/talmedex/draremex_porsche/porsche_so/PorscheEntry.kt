/*
 * An empty class: nothing is declared inside it at all.
 */
package com.talmedex.draremex_porsche.porsche_so

class PorscheEntry
