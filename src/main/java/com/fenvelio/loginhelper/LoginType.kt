/*
 * Login kinds, each carrying a distinct integer value from 9001 to 9004.
 */
package com.fenvelio.loginhelper

enum class LoginType(val value: Int) {
    Google(9001),
    Facebook(9002),
    VK(9003),
    AppGallery(9004)
}
