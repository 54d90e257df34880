/*
 * Drives MainActivity under Robolectric as a user would: seek bars are set by progress, buttons
 * are clicked through performClick, and each test then reads text views, enabled flags and the
 * "vertex" shared preferences. A new activity is built before each test, and a test may call
 * start() again to rebuild it over what the previous one saved. Bar positions map to values
 * through the calculator's tables: sphere position 40 is -10.00, cylinder 52 is -2.00, and the
 * vertex bar's position plus 6 is the distance in millimetres.
 */
package com.quaralor.eyevertexconversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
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

    /**
     * The ten controls that locking must disable and unlocking re-enable; the lock button is left
     * out, since it must stay usable to unlock.
     */
    private static final int[] INPUTS = {R.id.idIncrementSphericalButton, R.id.idDecrementSphericalButton,
            R.id.idIncrementCylindricalButton, R.id.idDecrementCylindricalButton,
            R.id.idRightButtonVertexDistance, R.id.idLeftButtonVertexDistance, R.id.idSeekBarSpherical,
            R.id.idSeekBarCylindrical, R.id.idSeekBarVertexDistance, R.id.idResetButton};

    private MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and its saved state is loaded before a test touches them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Setting progress from code still calls the bar's change listener, so this reaches the same
     * update path as dragging.
     */
    private void move(int id, int progress) {
        ((SeekBar) activity.findViewById(id)).setProgress(progress);
    }

    private void click(int id) {
        // performClick returns true only when a click listener ran, so this also checks that the
        // view is wired to a handler.
        assertTrue(activity.findViewById(id).performClick());
    }

    private boolean enabled(int id) {
        return activity.findViewById(id).isEnabled();
    }

    private SharedPreferences saved() {
        // Several reads below pass a default that differs from the expected value, so the
        // assertion fails if the key was never written.
        return activity.getSharedPreferences("vertex", Context.MODE_PRIVATE);
    }

    /** The banner, the two spectacle values and the two contact results, top to bottom. */
    private void assertScreen(String banner, String sphere, String cylinder, String sphereResult,
            String cylinderResult) {
        // Results are compared as shown text, so they cover both the rounding to quarters and the
        // plus-sign formatting.
        assertEquals(banner, text(R.id.idVertexBanner));
        assertEquals(sphere, text(R.id.idSphericalValue));
        assertEquals(cylinder, text(R.id.idCylindricalValue));
        assertEquals(sphereResult, text(R.id.idSphericalResult));
        assertEquals(cylinderResult, text(R.id.idCylindralResult));
    }

    private void assertInputsEnabled(boolean expected) {
        for (int id : INPUTS) {
            assertEquals(expected, enabled(id));
        }
    }

    @Test
    public void firstLaunchShowsDefaultsToolbarAndBanner() {
        assertNotNull(activity.getSupportActionBar());
        assertEquals(activity.getString(R.string.app_name),
                ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertScreen("Vertex distance (mm): 12", "Sphere: 0.00", "Cylinder: 0.00",
                "Sphere: 0.00", "Cylinder: 0.00");
        assertEquals("Lock", text(R.id.idLockButton));
        assertInputsEnabled(true);
        // The AdView gets the text "Ad" only from loadAd, so this shows a request was loaded into
        // the banner.
        assertEquals("Ad", text(R.id.adView));
    }

    @Test
    public void sphereFollowsBarAndButtonsAndRecomputesCylinder() {
        // The cylinder is set first, so the sphere move must also recompute the cylinder result
        // from both meridians.
        move(R.id.idSeekBarCylindrical, 52);
        move(R.id.idSeekBarSpherical, 40);
        assertEquals("Sphere: -10.00", text(R.id.idSphericalValue));
        // -10 / (1 + 0.012 * 10) = -8.93, which rounds to the nearest quarter as -9.00.
        assertEquals("Sphere: -9.00", text(R.id.idSphericalResult));
        // -10.00 and -12.00 at 12 mm are -8.93 and -10.49: a contact cylinder of -1.50.
        assertEquals("Cylinder: -1.50", text(R.id.idCylindralResult));
        assertEquals(-10f, saved().getFloat("spectacleSpherical", 0), 0);

        click(R.id.idIncrementSphericalButton);
        assertEquals("Sphere: -9.75", text(R.id.idSphericalValue));
        assertEquals(-9.75f, saved().getFloat("spectacleSpherical", 0), 0);
        click(R.id.idDecrementSphericalButton);
        click(R.id.idDecrementSphericalButton);
        assertEquals("Sphere: -10.25", text(R.id.idSphericalValue));
        // Buttons move the bar too: -10.25 is -20 + 39 * 0.25.
        assertEquals(39, ((SeekBar) activity.findViewById(R.id.idSeekBarSpherical)).getProgress());

        move(R.id.idSeekBarSpherical, 160);
        assertEquals("Sphere: +20.00", text(R.id.idSphericalValue));
        // Position 160 is the table's last entry, +20.00, so a further step up is blocked.
        assertFalse(enabled(R.id.idIncrementSphericalButton));
        move(R.id.idSeekBarSpherical, 0);
        assertFalse(enabled(R.id.idDecrementSphericalButton));
        // Leaving the upper end turns the increment button back on.
        assertTrue(enabled(R.id.idIncrementSphericalButton));
    }

    @Test
    public void cylinderFollowsBarAndButtons() {
        move(R.id.idSeekBarSpherical, 40);
        move(R.id.idSeekBarCylindrical, 52);
        // -15 + 52 * 0.25 = -2.00.
        assertEquals("Cylinder: -2.00", text(R.id.idCylindricalValue));
        assertEquals("Cylinder: -1.50", text(R.id.idCylindralResult));
        assertEquals(-2f, saved().getFloat("spectacleCylindrical", 0), 0);

        click(R.id.idIncrementCylindricalButton);
        assertEquals("Cylinder: -1.75", text(R.id.idCylindricalValue));
        click(R.id.idDecrementCylindricalButton);
        click(R.id.idDecrementCylindricalButton);
        assertEquals("Cylinder: -2.25", text(R.id.idCylindricalValue));
        assertEquals(-2.25f, saved().getFloat("spectacleCylindrical", 0), 0);

        move(R.id.idSeekBarCylindrical, 120);
        assertEquals("Cylinder: +15.00", text(R.id.idCylindricalValue));
        assertFalse(enabled(R.id.idIncrementCylindricalButton));
        move(R.id.idSeekBarCylindrical, 0);
        // Position 0 is the lowest cylinder, -15.00.
        assertFalse(enabled(R.id.idDecrementCylindricalButton));
    }

    @Test
    public void vertexDistanceMovesBannerAndBothResults() {
        move(R.id.idSeekBarSpherical, 40);
        move(R.id.idSeekBarCylindrical, 52);
        move(R.id.idSeekBarVertexDistance, 0);
        assertEquals("Vertex distance (mm): 6", text(R.id.idVertexBanner));
        // At 6 mm: -10 / 1.06 = -9.43, which rounds to -9.50; the meridians -12 / 1.072 = -11.19
        // and -9.43 differ by -1.76, which rounds to -1.75.
        assertEquals("Sphere: -9.50", text(R.id.idSphericalResult));
        assertEquals("Cylinder: -1.75", text(R.id.idCylindralResult));
        // Position 0 is 6 mm, the shortest distance.
        assertFalse(enabled(R.id.idLeftButtonVertexDistance));
        assertEquals(6, saved().getInt("vertexDistance", 0));

        click(R.id.idRightButtonVertexDistance);
        assertEquals("Vertex distance (mm): 7", text(R.id.idVertexBanner));
        assertTrue(enabled(R.id.idLeftButtonVertexDistance));
        assertEquals(7, saved().getInt("vertexDistance", 0));

        move(R.id.idSeekBarVertexDistance, 11);
        // Position 11 is 17 mm; one step right gives 18 mm, where the right button turns off.
        click(R.id.idRightButtonVertexDistance);
        assertEquals("Vertex distance (mm): 18", text(R.id.idVertexBanner));
        assertFalse(enabled(R.id.idRightButtonVertexDistance));
        click(R.id.idLeftButtonVertexDistance);
        assertEquals("Vertex distance (mm): 17", text(R.id.idVertexBanner));
        assertTrue(enabled(R.id.idRightButtonVertexDistance));
    }

    @Test
    public void resetRestoresDefaultsOnScreenAndSaved() {
        move(R.id.idSeekBarSpherical, 160);
        move(R.id.idSeekBarCylindrical, 0);
        move(R.id.idSeekBarVertexDistance, 0);
        // Every value was moved to an end first, so the reset must also re-enable the step buttons
        // those ends had disabled.
        click(R.id.idResetButton);
        assertScreen("Vertex distance (mm): 12", "Sphere: 0.00", "Cylinder: 0.00",
                "Sphere: 0.00", "Cylinder: 0.00");
        assertInputsEnabled(true);
        assertEquals(12, saved().getInt("vertexDistance", 0));
        // Defaults of 1 and true make these assertions fail unless the reset actually wrote the
        // values.
        assertEquals(0f, saved().getFloat("spectacleSpherical", 1), 0);
        assertEquals(0f, saved().getFloat("spectacleCylindrical", 1), 0);
        assertFalse(saved().getBoolean("lockStatus", true));
    }

    @Test
    public void lockDisablesEveryInputAndUnlockEnablesThem() {
        // The button text switches to "Unlock" while locked.
        click(R.id.idLockButton);
        assertEquals("Unlock", text(R.id.idLockButton));
        assertInputsEnabled(false);
        assertTrue(saved().getBoolean("lockStatus", false));

        click(R.id.idLockButton);
        assertEquals("Lock", text(R.id.idLockButton));
        assertInputsEnabled(true);
        assertFalse(saved().getBoolean("lockStatus", true));

        // Unlocking at the ends leaves the step buttons that would pass them disabled.
        move(R.id.idSeekBarSpherical, 160);
        move(R.id.idSeekBarCylindrical, 0);
        move(R.id.idSeekBarVertexDistance, 12);
        click(R.id.idLockButton);
        click(R.id.idLockButton);
        // +20.00 sphere, -15.00 cylinder and position 12, which is 18 mm, are each at an end, so
        // only the buttons pointing past an end stay off.
        assertFalse(enabled(R.id.idIncrementSphericalButton));
        assertFalse(enabled(R.id.idDecrementCylindricalButton));
        assertFalse(enabled(R.id.idRightButtonVertexDistance));
        assertTrue(enabled(R.id.idDecrementSphericalButton));
        assertTrue(enabled(R.id.idIncrementCylindricalButton));
        assertTrue(enabled(R.id.idLeftButtonVertexDistance));
    }

    @Test
    public void savedValuesAndLockComeBackOnNextStart() {
        move(R.id.idSeekBarSpherical, 40);
        move(R.id.idSeekBarCylindrical, 52);
        move(R.id.idSeekBarVertexDistance, 0);
        click(R.id.idLockButton);

        // Rebuilding reads the preferences the first activity wrote within this test.
        start();
        assertScreen("Vertex distance (mm): 6", "Sphere: -10.00", "Cylinder: -2.00",
                "Sphere: -9.50", "Cylinder: -1.75");
        assertEquals(40, ((SeekBar) activity.findViewById(R.id.idSeekBarSpherical)).getProgress());
        assertEquals("Unlock", text(R.id.idLockButton));
        // The lock state comes back too, so every input starts disabled.
        assertInputsEnabled(false);
    }
}
