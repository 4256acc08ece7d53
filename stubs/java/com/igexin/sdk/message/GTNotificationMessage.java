// Stand-in for the Getui push SDK (com.igexin.sdk): plain stand-in, registration is kept and nothing arrives unless a run sends it.
package com.igexin.sdk.message;

/** A notification shown or clicked: its title and text. */
public class GTNotificationMessage {
    private String title;
    private String content;

    public GTNotificationMessage() {
    }

    public GTNotificationMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
