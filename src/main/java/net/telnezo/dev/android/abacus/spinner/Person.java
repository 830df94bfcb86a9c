package net.telnezo.dev.android.abacus.spinner;

/**
 * One school of the spinner; -1 stands for none.
 */
public class Person {
    private int id;
    private String name;

    public Person(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getID() {
        return id;
    }

    public String getName() {
        return name;
    }
}
