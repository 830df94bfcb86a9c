package com.example.pokingbeadslibrary;

/**
 * One digit of the bead board, kept as a one-character string.
 */
public class StringData {
    private String str;

    public StringData(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
