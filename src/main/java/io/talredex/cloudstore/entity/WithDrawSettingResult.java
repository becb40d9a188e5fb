package io.talredex.cloudstore.entity;

/**
 * EventBus event posted after the withdrawal card was set; result is true when it was saved.
 */
public class WithDrawSettingResult {

    private boolean result;

    public WithDrawSettingResult(boolean result) {
        this.result = result;
    }

    public boolean isResult() {
        return result;
    }
}
