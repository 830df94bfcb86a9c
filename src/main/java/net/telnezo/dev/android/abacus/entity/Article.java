/*
 * An article row item: id, creation time and title, all fixed by the constructor and read through
 * getters, getID in capitals.
 */
package net.telnezo.dev.android.abacus.entity;

public class Article {
    private int id;
    private String createTime;
    private String title;

    public Article(int id, String createTime, String title) {
        this.id = id;
        this.createTime = createTime;
        this.title = title;
    }

    public int getID() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }
}
