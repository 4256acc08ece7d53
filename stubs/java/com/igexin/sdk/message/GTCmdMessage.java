// Stand-in for the Getui push SDK (com.igexin.sdk): plain stand-in, registration is kept and nothing arrives unless a run sends it.
package com.igexin.sdk.message;

/** The result of a command sent to the push service. */
public class GTCmdMessage {
    private int action;

    public GTCmdMessage() {
    }

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
