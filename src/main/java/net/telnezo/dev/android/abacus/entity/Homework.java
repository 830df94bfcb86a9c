/*
 * Holds a time, a text and an int type, all fixed by the constructor with no setters to change
 * them.
 */
package net.telnezo.dev.android.abacus.entity;

public class Homework {
    private String time;
    private String text;
    private int type;

    public Homework(String time, String text, int type) {
        this.time = time;
        this.text = text;
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }
}
