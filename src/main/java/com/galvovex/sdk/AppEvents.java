/*
 * Names the reading events; EventStore writes an event's name() into its urlsign column, so
 * renaming a constant changes what is stored.
 */
package com.galvovex.sdk;

/** The reading events that EventStore keeps (its urlsign column) and EventReporter posts. */
public enum AppEvents {
    appinit, appclose, columnclick, articleclick, articleShow, articlecomment, articlefavorite,
    articlereturn, recshow, articleshare, articleview, nofavarticle, articlelike
}
