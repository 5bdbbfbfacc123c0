/*
 * Stand-in for the TapTap login SDK's login error.
 */
package com.taptap.sdk;

public class AccountGlobalError extends Exception {

    public AccountGlobalError(String message) {
        super(message);
    }
}
