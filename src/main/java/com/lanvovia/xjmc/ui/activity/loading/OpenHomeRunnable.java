/*
 * Posted by DatabaseInitTask after a successful copy; passes the activity's launch intent to
 * startHomeFromIntent.
 */
package com.lanvovia.xjmc.ui.activity.loading;

class OpenHomeRunnable implements Runnable{

    final DatabaseInitTask task;

    public void run(){
        task.activity.startHomeFromIntent(task.activity.getIntent());


    }

    OpenHomeRunnable(DatabaseInitTask task) {
        this.task = task;
    }
}
