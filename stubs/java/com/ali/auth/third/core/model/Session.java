// Stand-in for the Alibaba account SDK's Session (com.ali.auth): plain stand-in, called members only.
package com.ali.auth.third.core.model;

/**
 * A Taobao login session; with no one logged in every field is null.
 */
public class Session {
    public String nick;
    public String openId;
    public String topAccessToken;
}
