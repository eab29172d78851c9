// Stand-in for MobSDK's OperationCallback (com.mob): the result of an asynchronous call.
package com.mob;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);
}
