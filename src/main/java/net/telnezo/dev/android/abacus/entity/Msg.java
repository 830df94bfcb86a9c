/*
 * Holds a time and a message string, both fixed when the object is built.
 */
package net.telnezo.dev.android.abacus.entity;

public class Msg {
    private String time;
    private String msg;

    public Msg(String time, String msg) {
        this.time = time;
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public String getMsg() {
        return msg;
    }
}
