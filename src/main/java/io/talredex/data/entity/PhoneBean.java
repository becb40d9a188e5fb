package io.talredex.data.entity;

/**
 * Values of the type field of Member/sendSMSCode.
 */
public class PhoneBean {

    /**
     * A code for logging in with grant_type captcha.
     */
    public static final String CAPTCHA = "captcha";
    /**
     * A code for resetting the password (Member/forgot).
     */
    public static final String FORGOT = "forgot";
}
