// Stand-in for Getui's GTCmdMessage (com.igexin.sdk): the result of a push command.
package com.igexin.sdk.message;

public class GTCmdMessage {

    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
