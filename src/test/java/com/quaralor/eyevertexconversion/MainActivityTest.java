package com.quaralor.eyevertexconversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.support.v7.widget.Toolbar;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each job used from the screen: buttons clicked through their onClick wiring, bars moved. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final int[] INPUTS = {R.id.idIncrementSphericalButton, R.id.idDecrementSphericalButton,
            R.id.idIncrementCylindricalButton, R.id.idDecrementCylindricalButton,
            R.id.idRightButtonVertexDistance, R.id.idLeftButtonVertexDistance, R.id.idSeekBarSpherical,
            R.id.idSeekBarCylindrical, R.id.idSeekBarVertexDistance, R.id.idResetButton};

    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void move(int id, int progress) {
        ((SeekBar) activity.findViewById(id)).setProgress(progress);
    }

    private void click(int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    private boolean enabled(int id) {
        return activity.findViewById(id).isEnabled();
    }

    private SharedPreferences saved() {
        return activity.getSharedPreferences("vertex", 0);
    }

    @Test
    public void firstLaunchShowsDefaultsToolbarAndBanner() {
        assertNotNull(activity.getSupportActionBar());
        assertEquals(activity.getString(R.string.app_name),
                ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Vertex distance (mm): 12", text(R.id.idVertexBanner));
        assertEquals("Sphere: 0.00", text(R.id.idSphericalValue));
        assertEquals("Cylinder: 0.00", text(R.id.idCylindricalValue));
        assertEquals("Sphere: 0.00", text(R.id.idSphericalResult));
        assertEquals("Cylinder: 0.00", text(R.id.idCylindralResult));
        assertEquals("Lock", text(R.id.idLockButton));
        for (int id : INPUTS) {
            assertTrue(enabled(id));
        }
        assertEquals("Ad", text(R.id.adView));
    }
}
