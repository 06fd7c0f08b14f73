/*
 * A three-step contract for asynchronous requests. onFail takes the same type T as onSuccess, so
 * callers that use the raw type receive an Object, as the e-paper loaders do, and turn it into
 * text.
 */
package com.galvovex.jingmen.digital.callback;

/**
 * Callback of every request the app makes (RequestManager, the presenters and loaders): onStart before
 * the request is sent, onSuccess with its result (the raw response text, a file path, a Bitmap or a
 * token), onFail with a short message.
 */
public interface RequestCallback<T> {

    void onStart();

    void onSuccess(T result);

    void onFail(T result);
}
