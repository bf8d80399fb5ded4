package com.cynefen.ziaratashura;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;

/**
 * Shared set-up of the tests and the start: DatabaseAdapter copies the database into the app's
 * data folder of a device, which Robolectric does not create.
 */
public abstract class AppTestBase {
    /** The length that Robolectric's media player is given for each recitation. */
    protected static final int SOUND_MS = 600;

    protected Context context;

    @Before
    public void createDataFolder() throws IOException {
        // DatabaseAdapter copies data_prayers.db into this folder's databases subfolder.
        new File("/data/data/com.cynefen.ziaratashura").mkdirs();
        context = RuntimeEnvironment.getApplication();
        registerSounds();
    }

    /**
     * Robolectric's media player plays a source once it knows its length: each bundled
     * recitation is registered, keyed by its place in the resource apk.
     */
    private void registerSounds() throws IOException {
        // All assets share the one apk file, so the offset alone tells the recitations apart and
        // becomes the key.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Each file in assets/sounds gets a length of SOUND_MS, 600 ms, and no preparation delay.
        for (String name : context.getAssets().list("sounds"))
            ShadowMediaPlayer.addMediaInfo(sound(name), new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
    }

    /**
     * This builds the same key the player is given, so a test can compare a player's data source
     * with sound(name).
     */
    protected DataSource sound(String name) throws IOException {
        try (AssetFileDescriptor afd = context.getAssets().openFd("sounds/" + name)) {
            return DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        }
    }

    /** Starts the activity that the intent names, as Android does, and shows it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // Because the class is taken from the intent's component, a launcher intent or an intent a
        // screen started can be passed as it is.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected Intent launcherIntent() {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }
}
