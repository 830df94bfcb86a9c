/*
 * Holds one name, fixed at construction and read by getName.
 */
package net.telnezo.dev.android.abacus.entity;

public class Choose {
    private String name;

    public Choose(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
