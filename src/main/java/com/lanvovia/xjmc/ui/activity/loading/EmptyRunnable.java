package com.lanvovia.xjmc.ui.activity.loading;

/**
 * This is the failure path: nothing happens and the splash screen stays.
 */
class EmptyRunnable implements Runnable{
    final DatabaseInitTask task;

    public void run(){
        /** Empty code, nothing to do. At all. */
    }

    EmptyRunnable(DatabaseInitTask task) {
        this.task = task;
    }
}
