/*
 * Robolectric tests of app start-up and MainActivity: the application's API object and WeChat
 * receiver, the two bottom tabs and their pager, the search entry, and the one-minute timer that
 * finishes activities once the last one stops.
 */
package com.zenmerix.dongjianpu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenmerix.dongjianpu.manager.BaseApplication;
import com.zenmerix.dongjianpu.ui.MainActivity;
import com.zenmerix.dongjianpu.ui.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    @Test
    public void launchShowsBothTabsWithCollectionSelectedAndOpensSearch() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // By launch time, the application has its API object and a receiver registered for
        // WeChat's refresh action.
        assertNotNull(app.getApi());
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView collect = main.findViewById(R.id.main_tab_collect);
        TextView mine = main.findViewById(R.id.main_tab_mine);
        assertEquals("收藏", collect.getText().toString());
        assertEquals("我的", mine.getText().toString());
        // Collect starts selected; tapping mine moves the pager to page 1 and the selection along
        // with it.
        assertTrue(collect.isSelected() && !mine.isSelected());

        mine.performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
        assertTrue(mine.isSelected() && !collect.isSelected());

        main.findViewById(R.id.main_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMinuteAfterTheLastActivityStopsTrackedActivitiesFinish() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // An extra pause and resume come before the stop, and the stop is where the minute starts
        // to run.
        controller.pause().resume().pause().stop();
        // At 59 seconds the activity is still alive and at 61 it is finishing, which puts the
        // delay at about one minute.
        shadowOf(Looper.getMainLooper()).idleFor(59, TimeUnit.SECONDS);
        assertFalse(controller.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(controller.get().isFinishing());
    }
}
