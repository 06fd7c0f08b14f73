/*
 * Holds one row of the column cache: the parent column, its site, and the version of the
 * sub-column list stored for it. The class has plain getters and setters, and any field never set
 * reads as 0.
 */
package com.galvovex.jingmen.bean;

/**
 * The cached version of a parent column's sub-column list (a row of the column database).
 */
public class ColumnCache {

    private int parentColumnId;
    private long version;
    private int siteId;

    public int getParentColumnId() {
        return parentColumnId;
    }

    public void setParentColumnId(int parentColumnId) {
        this.parentColumnId = parentColumnId;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}
