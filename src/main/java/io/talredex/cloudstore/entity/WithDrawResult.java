package io.talredex.cloudstore.entity;

/**
 * EventBus event posted after a withdrawal; reult is true when it went through.
 */
public class WithDrawResult {

    private boolean reult;

    public WithDrawResult(boolean reult) {
        this.reult = reult;
    }

    public boolean isReult() {
        return reult;
    }
}
