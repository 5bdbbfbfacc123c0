/*
 * Stand-in for the TapTap login SDK's player profile.
 */
package com.taptap.sdk;

public class Profile {

    private final String name;
    private final String openid;
    private final String avatar;

    Profile(String name, String openid, String avatar) {
        this.name = name;
        this.openid = openid;
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public String getOpenid() {
        return openid;
    }

    public String getAvatar() {
        return avatar;
    }
}
