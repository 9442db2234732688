package com.alneza.time.model;

import org.litepal.crud.LitePalSupport;

/**
 * One saved time, as a row of the log database.
 */
public class LogModel extends LitePalSupport {

    private long id;

    private String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
