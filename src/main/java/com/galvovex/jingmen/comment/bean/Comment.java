/*
 * Plain holder of one reply's author and text, with public fields and no checks.
 */
package com.galvovex.jingmen.comment.bean;

import java.io.Serializable;

/**
 * A reply shown under a comment: who wrote it and what.
 */
public class Comment implements Serializable {
    public String userName;
    public String content;
}
