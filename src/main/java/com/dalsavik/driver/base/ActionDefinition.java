/*
 * Base for actions that run a Retrofit Call, holding the lifecycle callback and result listener
 * that subclasses such as NetworkAction report to, both fixed at construction.
 */
package com.dalsavik.driver.base;

import retrofit2.Call;

public abstract class ActionDefinition<T> {
    final ActionCallback.CustomLifecycle callback;
    final ActionCallback.Result<T> listener;

    public abstract void performAction(Call<T> action);
    public abstract void cancel();
    public abstract void reset();

    ActionDefinition(ActionCallback.CustomLifecycle callback, ActionCallback.Result<T> listener) {
        this.callback = callback;
        this.listener = listener;
    }

}
