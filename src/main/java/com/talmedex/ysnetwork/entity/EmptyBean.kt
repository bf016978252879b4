/*
 * Declares a class with no members, a type that carries no data.
 */
package com.talmedex.ysnetwork.entity

class EmptyBean {
}
