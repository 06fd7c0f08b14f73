/*
 * Has no members and a private constructor, so it serves only as a type whose class monitor can be
 * locked.
 */
package com.galvovex.jingmen.digital.callback;

/**
 * Holder class whose class monitor MemberService and MemberInfoService share while they create
 * their singletons.
 */
public final class DigitalCallbackHelper {

    private DigitalCallbackHelper() {
    }
}
