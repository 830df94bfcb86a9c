/*
 * A reply of two strings, event and describe, read through getters only.
 */
package net.telnezo.dev.android.abacus.EntityClass;

public class VerificationCodeEntity {
    private String event;
    private String describe;

    public String getEvent() {
        return event;
    }

    public String getDescribe() {
        return describe;
    }
}
