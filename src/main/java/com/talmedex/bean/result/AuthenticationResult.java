/*
 * Holds one reply flag, stored as a string rather than a boolean.
 */
package com.talmedex.bean.result;

public class AuthenticationResult {
    public String is_accepted ; //true为接受 false为拒绝
}
