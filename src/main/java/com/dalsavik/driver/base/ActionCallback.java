/*
 * Callbacks for an action: lifecycle start, finish and failure, plus a typed success result.
 */
package com.dalsavik.driver.base;

public interface ActionCallback {
    interface CustomLifecycle {
        void onStarted();
        void onFinished();
        void onFailure(Throwable throwable);
    }

    interface Result<T> {
        void onSuccess(T result);
    }
}
