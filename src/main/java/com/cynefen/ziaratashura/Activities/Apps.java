/*
 * Application subclass that adds nothing beyond the platform's default startup.
 */
package com.cynefen.ziaratashura.Activities;

import android.app.Application;

public class Apps extends Application{
    @Override
    public void onCreate(){
        super.onCreate();
    }
}
