package com.veltelix.lite.parent.model.entity;

/**
 * One panic of an account and the time it began (a query result, not a table).
 */
public class PanicHistory {

    private String panicRef;
    private long time;

    public String getPanicRef() { return panicRef; }
    public void setPanicRef(String panicRef) { this.panicRef = panicRef; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
