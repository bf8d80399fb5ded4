package com.cynefen.ziaratashura;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Shared set-up of the tests and the start: DatabaseAdapter copies the database into the app's
 * data folder of a device, which Robolectric does not create.
 */
public abstract class AppTestBase {
    protected Context context;

    @Before
    public void createDataFolder() {
        new File("/data/data/com.cynefen.ziaratashura").mkdirs();
        context = RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the intent names, as Android does, and shows it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected Intent launcherIntent() {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }
}
