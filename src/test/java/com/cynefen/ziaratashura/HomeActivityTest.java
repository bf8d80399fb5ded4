package com.cynefen.ziaratashura;

import android.content.Intent;

import com.cynefen.ziaratashura.Activities.HomeActivity;
import com.cynefen.ziaratashura.Activities.VersesActivity;
import com.cynefen.ziaratashura.Entities.Doa;
import com.cynefen.ziaratashura.Others.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppTestBase {

    @Test
    public void launcherOpensHomeAndStartButtonOpensFirstPrayer() throws Exception {
        HomeActivity home = start(launcherIntent());
        assertTrue(new File("/data/data/com.cynefen.ziaratashura/databases/data_prayers.db").isFile());

        home.findViewById(R.id.img_start).performClick();

        Intent verses = shadowOf(home).getNextStartedActivity();
        assertEquals(VersesActivity.class.getName(), verses.getComponent().getClassName());
        Doa doa = (Doa) verses.getSerializableExtra(AppConfig.flag_doa);
        assertEquals("tbl_ashura", doa.getTblname());
        assertEquals(14, doa.getCount_verses());
    }
}
