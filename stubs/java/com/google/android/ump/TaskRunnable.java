// Stand-in for the consent SDK's posted tasks; kind 6 is the form's load timeout.
package com.google.android.ump;

public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 6) {
            ((ConsentFormImpl) target).onTimeout();
        }
    }
}
