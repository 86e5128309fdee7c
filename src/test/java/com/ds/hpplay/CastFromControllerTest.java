package com.ds.hpplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ds.hpplay.manager.HpplayManager;
import com.ds.hpplay.ui.activity.DeviceSearchActivity;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.norrenia.stubserver.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Casting: the TV button of a video hands its address to HpplayManager; the controller opens the
 * device search, the user picks the receiver found on the network, and the controller connects to it,
 * starts the video there and shows itself over the video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CastFromControllerTest {

    /** A video screen whose player sits in a FrameLayout. */
    public static class VideoScreen extends Activity {
        FrameLayout player;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            player = new FrameLayout(this);
            setContentView(player);
        }
    }

    @Test
    public void castingFromTheVideoConnectsToTheFoundDeviceAndPlaysThere() throws Exception {
        // the Hpplay licence is the app's setting (left empty here): the test binds with its own
        LelinkSourceSDK.getInstance().bindSdk(RuntimeEnvironment.getApplication(), "test-app", "test-secret", null);
        VideoScreen video = Robolectric.buildActivity(VideoScreen.class).setup().get();
        // This is a one-element array because the lambda cannot assign a local variable.
        boolean[] stopped = {false};

        // The last argument is the stop callback. It is a Kotlin function, so it returns Unit.
        // connect opens the device search from the player's context, as the next lines check.
        HpplayManager.INSTANCE.connect(video.player, "http://localhost:18080/video/1.m3u8", false, null, () -> {
            stopped[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        Intent search = shadowOf(video).getNextStartedActivity();
        assertEquals(DeviceSearchActivity.class.getName(), search.getComponent().getClassName());
        DeviceSearchActivity picker = Robolectric.buildActivity(DeviceSearchActivity.class, search).setup().get();
        // Settling lets the device search find the receiver on the network before the list is
        // read.
        AppLauncher.settle();

        RecyclerView list = picker.getBinding().recyclerContent;
        // RecyclerView creates its rows only after measure and layout. A 1080x1920 box leaves room
        // for the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView device = list.getChildAt(0).findViewById(R.id.text_name);
        assertEquals("客厅电视", device.getText().toString());
        // Clicking the row picks that device, connects and closes the picker.
        list.getChildAt(0).performClick();
        AppLauncher.settle();

        assertTrue(picker.isFinishing());
        // The controller's view is added as the player's only child.
        assertEquals(1, video.player.getChildCount());
        TextView status = video.player.getChildAt(0).findViewById(R.id.text_status);
        assertEquals("正在“客厅电视”上播放", status.getText().toString());
        // A successful connection must not call the stop callback.
        assertFalse(stopped[0]);
    }
}
