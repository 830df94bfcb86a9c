/*
 * Each School in data carries an int id and a name; only getters exist, and getData returns null
 * while data is unset.
 */
package net.telnezo.dev.android.abacus.spinner;

import java.util.List;

/**
 * The reply of the school list.
 */
public class PersonData {
    private List<School> data;

    public List<School> getData() {
        return data;
    }

    public static class School {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
