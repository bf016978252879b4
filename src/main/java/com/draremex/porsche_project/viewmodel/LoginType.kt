/*
 * Gives each sign-in provider a fixed integer code held in value.
 */
package com.draremex.porsche_project.viewmodel

enum class LoginType(val value: Int) {
    Apple(1),
    Google(2),
    Facebook(3),
    VK(4),
    AppGallery(5)
}
