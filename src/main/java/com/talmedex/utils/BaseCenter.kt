package com.talmedex.utils

import android.util.Patterns

/**
 * Input checks of the account pages: e-mail form, password length (6-20), nickname (1-12
 * letters, digits or underscores).
 */
object BaseCenter {
    private const val PASSWORD_MIN_LENGTH = 6
    private const val PASSWORD_MAX_LENGTH = 20
    private const val NICKNAME_MAX_LENGTH = 12
    private val nicknameRegex = Regex("^[A-Za-z0-9_]{1,$NICKNAME_MAX_LENGTH}$")

    @JvmStatic
    fun isEmail(email: String?): Boolean = !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    @JvmStatic
    fun isValidEmail(email: String?): Boolean = isEmail(email)

    @JvmStatic
    fun isValidLength(password: String?): Boolean =
        password != null && password.length in PASSWORD_MIN_LENGTH..PASSWORD_MAX_LENGTH

    @JvmStatic
    fun isValidPassword(password: String?): Boolean = isValidLength(password)

    @JvmStatic
    fun isPasswordValid(password: String?): Boolean = isValidLength(password)

    @JvmStatic
    fun isValidNickname(nickname: String?): Boolean = nickname != null && nicknameRegex.matches(nickname)
}

fun String.isEmail(): Boolean = BaseCenter.isEmail(this)
