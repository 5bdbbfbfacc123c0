/*
 * Stand-in for the TapTap login SDK's access token: one is made for each login.
 */
package com.taptap.sdk;

public class AccessToken {
}
