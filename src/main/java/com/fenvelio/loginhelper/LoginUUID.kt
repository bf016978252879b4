/*
 * Base type with no members for a UUID provider, held in LoginHelper.loginUUID.
 */
package com.fenvelio.loginhelper

abstract class LoginUUID
