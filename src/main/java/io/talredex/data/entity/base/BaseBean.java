package io.talredex.data.entity.base;

/**
 * Envelope of every server answer. CmbGsonSubscriber counts only ret == 1 as success; otherwise
 * error carries the code and error_description the text it shows.
 */
public class BaseBean {

    /**
     * An Integer, so callers may call intValue(); a body without ret leaves it null.
     */
    private Integer ret;
    private String error;
    private String error_description;

    public Integer getRet() {
        return ret;
    }

    public void setRet(Integer ret) {
        this.ret = ret;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }
}
