/*
 * Keeps a spectacle sphere, cylinder and vertex distance, converts them to contact-lens values
 * through VertexCalculator, and shows the inputs and results as bold HTML text. Each input can be
 * changed by a seek bar or by step buttons. Both paths update the field, recompute the results,
 * refresh the text and write the value to the "vertex" SharedPreferences file. initValues runs
 * before the seek bar listeners are attached, so it restores the saved bar positions without
 * firing them and computes the results itself. A lock toggle disables every control, and its state
 * is saved so the next start can re-apply it.
 */
package com.quaralor.eyevertexconversion;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity{

    /**
     * Positions map to values by fixed offsets: vertex distance is position + 6, and the sphere
     * and cylinder positions are value / 0.25 plus 80 and plus 60, as computed in initValues and
     * the decrement handlers.
     */
    private SeekBar seekBarSpherical, seekBarCylindrical, seekBarVertexDistance;
    /**
     * Kept between 6 and 18 by disabling the step buttons at those ends. It is a short because it
     * is cast from the bar position and from the int read back from preferences; both fit easily.
     */
    private short vertexDistance = 12;
    /**
     * Moves in 0.25 steps between -20 and 20. Every multiple of 0.25 in this range is exact in a
     * float, so the == comparisons against 20 and -20 elsewhere are reliable.
     */
    private float spectacleSpherical = 0;
    private float spectacleCylindrical = 0;
    /**
     * Recomputed from the three inputs whenever one of them changes. The raw value is stored here,
     * and rounding is applied only when it is displayed.
     */
    private float contactSpherical = 0;
    private float contactCylindrical = 0;
    private boolean lockStatus = false;

    /**
     * Each of these is fetched again with findViewById just before it is used, so nothing depends
     * on the field keeping a reference between calls.
     */
    private Button incrementSphericalButton, incrementCylindricalButton, incrementVertexButton,
    decrementSphericalButton, decrementCylindricalButton, decrementVertexButton, resetButton, lockButton;

    private TextView textSphericalInput, textSphericalOutput, textCylindricalInput, textCylindricalOutput,
    textVertexDistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // This has to precede the listener setup below. Otherwise its setProgress calls would fire
        // the listeners and save values while the fields are still being restored.
        initValues();

        seekBarSpherical = (SeekBar) findViewById(R.id.idSeekBarSpherical);
        seekBarSpherical.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The spectacle value comes from the table index, while initValues and the
                // decrement handlers go the other way with the formula value / 0.25 + 80. The
                // table entry at each index must therefore equal (index - 80) * 0.25, or restoring
                // a saved value would move it.
                spectacleSpherical = (float) VertexCalculator.sphericalLookupTable[progress];
                // if spectacle spherical reaches extremes, disable corresponding button
                if (spectacleSpherical == 20){
                    incrementSphericalButton = (Button) findViewById(R.id.idIncrementSphericalButton);
                    incrementSphericalButton.setEnabled(false);
                }
                if (spectacleSpherical == -20){
                    decrementSphericalButton = (Button) findViewById(R.id.idDecrementSphericalButton);
                    decrementSphericalButton.setEnabled(false);
                }
                // if spectacle spherical is not at upper or lower extreme, enable corresponding button
                if(spectacleSpherical > -20){
                    decrementSphericalButton = (Button) findViewById(R.id.idDecrementSphericalButton);
                    decrementSphericalButton.setEnabled(true);
                }
                if (spectacleSpherical < 20){
                    incrementSphericalButton = (Button) findViewById(R.id.idIncrementSphericalButton);
                    incrementSphericalButton.setEnabled(true);
                }
                // A sphere change alters both results, because the cylinder calculation also takes
                // the sphere.
                contactSpherical = VertexCalculator.calculateContactSpherical(spectacleSpherical, vertexDistance);
                updateSphericalUI();
                // The cylinder result takes the sphere too, so it is recomputed as well.
                contactCylindrical = VertexCalculator.calculateContactCylindrical(spectacleSpherical, spectacleCylindrical, vertexDistance);
                updateCylindricalUI();
                // This runs for programmatic setProgress calls too, because fromUser is ignored.
                // Every path that moves this bar therefore also persists the sphere.
                saveSpherical();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBarCylindrical = (SeekBar) findViewById(R.id.idSeekBarCylindrical);
        seekBarCylindrical.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The same table rule applies as for the sphere, but centred on index 60: entry p
                // must equal (p - 60) * 0.25 to match the formula used when restoring.
                spectacleCylindrical = (float) VertexCalculator.cylindricalLookupTable[progress];
                // if spectacle cylindrical reaches extremes, disable corresponding button
                if (spectacleCylindrical == 15){
                    incrementCylindricalButton = (Button) findViewById(R.id.idIncrementCylindricalButton);
                    incrementCylindricalButton.setEnabled(false);
                }
                if (spectacleCylindrical == -15){
                    decrementCylindricalButton = (Button) findViewById(R.id.idDecrementCylindricalButton);
                    decrementCylindricalButton.setEnabled(false);
                }
                // if spectacle cylindrical is not at upper or lower extreme, enable corresponding button
                if(spectacleCylindrical > -15){
                    decrementCylindricalButton = (Button) findViewById(R.id.idDecrementCylindricalButton);
                    decrementCylindricalButton.setEnabled(true);
                }
                if (spectacleCylindrical < 15){
                    incrementCylindricalButton = (Button) findViewById(R.id.idIncrementCylindricalButton);
                    incrementCylindricalButton.setEnabled(true);
                }
                // Only the cylinder result is recomputed here. The sphere result does not take the
                // cylinder as an input.
                contactCylindrical = VertexCalculator.calculateContactCylindrical(spectacleSpherical, spectacleCylindrical, vertexDistance);
                updateCylindricalUI();
                saveCylindrical();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBarVertexDistance = (SeekBar) findViewById(R.id.idSeekBarVertexDistance);
        seekBarVertexDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Position 0 gives 6 and position 12 gives 18. The step buttons write
                // vertexDistance - 6 back to the bar, so both paths agree.
                vertexDistance = (short)(progress+6);
                textVertexDistance = (TextView) findViewById(R.id.idVertexBanner);
                // The label text comes from resources, and the number is wrapped in <b> so
                // Html.fromHtml renders it bold.
                textVertexDistance.setText(Html.fromHtml(getString(R.string.vertex_distance) + "<b>" + vertexDistance + "</b>"));
                //if vertex distance reaches extremes, disable corresponding button
                if(vertexDistance == 18){
                    incrementVertexButton = (Button) findViewById(R.id.idRightButtonVertexDistance);
                    incrementVertexButton.setEnabled(false);
                }
                if(vertexDistance == 6){
                    decrementVertexButton = (Button) findViewById(R.id.idLeftButtonVertexDistance);
                    decrementVertexButton.setEnabled(false);
                }
                // if vertex distance is not at upper or lower extreme, enable corresponding button
                if(vertexDistance > 6){
                    decrementVertexButton = (Button) findViewById(R.id.idLeftButtonVertexDistance);
                    decrementVertexButton.setEnabled(true);
                }
                if(vertexDistance < 18){
                    incrementVertexButton = (Button) findViewById(R.id.idRightButtonVertexDistance);
                    incrementVertexButton.setEnabled(true);
                }
                // Both results take the vertex distance, so both are recomputed and redisplayed
                // before the distance is saved.
                contactSpherical = VertexCalculator.calculateContactSpherical(spectacleSpherical, vertexDistance);
                updateSphericalUI();
                contactCylindrical = VertexCalculator.calculateContactCylindrical(spectacleSpherical, spectacleCylindrical, vertexDistance);
                updateCylindricalUI();
                saveVertexDistance();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The ad banner is loaded with a default request and does not interact with the calculator
        // state.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Click handler for the right vertex button. It relies on that button being disabled at 18 to
     * keep the distance in range.
     */
    public void incrementVertex(View view) {
        vertexDistance ++;
        textVertexDistance = (TextView) findViewById(R.id.idVertexBanner);
        textVertexDistance.setText(Html.fromHtml(getString(R.string.vertex_distance) + "<b>" + vertexDistance + "</b>"));
        seekBarVertexDistance = (SeekBar) findViewById(R.id.idSeekBarVertexDistance);
        // setProgress fires the vertex bar listener when the position changes. That listener
        // repeats the banner, button, result and save work done in this method.
        seekBarVertexDistance.setProgress(vertexDistance - 6);
        //if vertex distance reaches upper extreme, disable button
        if(vertexDistance == 18){
            incrementVertexButton = (Button) findViewById(R.id.idRightButtonVertexDistance);
            incrementVertexButton.setEnabled(false);
        }
        // if vertex distance is not at lower extreme, enable corresponding button
        else if(vertexDistance > 6){
            decrementVertexButton = (Button) findViewById(R.id.idLeftButtonVertexDistance);
            decrementVertexButton.setEnabled(true);
        }
        // The results are recomputed here as well, so they are correct even if the bar listener
        // does not fire.
        contactSpherical = VertexCalculator.calculateContactSpherical(spectacleSpherical, vertexDistance);
        updateSphericalUI();
        contactCylindrical = VertexCalculator.calculateContactCylindrical(spectacleSpherical, spectacleCylindrical, vertexDistance);
        updateCylindricalUI();
        saveVertexDistance();
    }

    /**
     * Click handler for the left vertex button. It mirrors incrementVertex and relies on the
     * button being disabled at 6.
     */
    public void decrementVertex(View view) {
        vertexDistance --;
        textVertexDistance = (TextView) findViewById(R.id.idVertexBanner);
        textVertexDistance.setText(Html.fromHtml(getString(R.string.vertex_distance) + "<b>" + vertexDistance + "</b>"));
        seekBarVertexDistance = (SeekBar) findViewById(R.id.idSeekBarVertexDistance);
        seekBarVertexDistance.setProgress(vertexDistance - 6);
        //if vertex distance reaches lower extreme, disable button
        if(vertexDistance == 6){
            decrementVertexButton = (Button) findViewById(R.id.idLeftButtonVertexDistance);
            decrementVertexButton.setEnabled(false);
        }
        // if vertex distance is not at upper extreme, enable corresponding button
        else if(vertexDistance < 18){
            incrementVertexButton = (Button) findViewById(R.id.idRightButtonVertexDistance);
            incrementVertexButton.setEnabled(true);
        }
        contactSpherical = VertexCalculator.calculateContactSpherical(spectacleSpherical, vertexDistance);
        updateSphericalUI();
        contactCylindrical = VertexCalculator.calculateContactCylindrical(spectacleSpherical, spectacleCylindrical, vertexDistance);
        updateCylindricalUI();
        saveVertexDistance();
    }

    /**
     * Click handler for the sphere increment button. Adding 0.25f lands exactly on 20, so the
     * equality check below can disable the button at the top of the range.
     */
    public void incrementSpherical(View view) {
        spectacleSpherical += 0.25f;
        // if spectacle spherical reaches upper extreme, disable corresponding button
        if(spectacleSpherical == 20){
            incrementSphericalButton = (Button) findViewById(R.id.idIncrementSphericalButton);
            incrementSphericalButton.setEnabled(false);
        }
        // if spectacle spherical is not at lower extreme, enable corresponding button
        else if(spectacleSpherical > -20){
            decrementSphericalButton = (Button) findViewById(R.id.idDecrementSphericalButton);
            decrementSphericalButton.setEnabled(true);
        }
        // Only the sphere result is refreshed directly. The cylinder result is recomputed by the
        // bar listener once the progress step below moves the bar.
        contactSpherical = VertexCalculator.calculateContactSpherical(spectacleSpherical, vertexDistance);
        updateSphericalUI();
        seekBarSpherical = (SeekBar) findViewById(R.id.idSeekBarSpherical);
        // One progress step equals one 0.25 step. For example, 1.00 sits at position 84 and
        // becomes 1.25 at 85. The listener then re-reads the value from the table at the new
        // index.
        seekBarSpherical.incrementProgressBy(1);
        saveSpherical();
    }

    /**
     * Click handler for the sphere decrement button. It relies on being disabled at -20 to stay in
     * range.
     */
    public void decrementSpherical(View view) {
        spectacleSpherical -= 0.25f;
        // if spectacle spherical reaches lower extreme, disable corresponding button
        if (spectacleSpherical == -20){
            decrementSphericalButton = (Button) findViewById(R.id.idDecrementSphericalButton);
            decrementSphericalButton.setEnabled(false);
        }
        else if (spectacleSpherical < 20){
            incrementSphericalButton = (Button) findViewById(R.id.idIncrementSphericalButton);
            incrementSphericalButton.setEnabled(true);
        }
        contactSpherical = VertexCalculator.calculateContactSpherical(spectacleSpherical, vertexDistance);
        updateSphericalUI();
        seekBarSpherical = (SeekBar) findViewById(R.id.idSeekBarSpherical);
        // This sets the position directly instead of stepping it. For example, -1.50 / 0.25 = -6,
        // giving position 74. The division is exact for multiples of 0.25, so the int cast drops
        // nothing.
        seekBarSpherical.setProgress((int)(spectacleSpherical / 0.25f) + 80);
        saveSpherical();
    }

    /**
     * Click handler for the cylinder increment button. The 0.25f steps land exactly on 15, which
     * lets the check below disable the button at the top.
     */
    public void incrementCylindrical(View view) {
        spectacleCylindrical += 0.25f;
        // if spectacle cylindrical reaches upper extreme, disable corresponding button
        if (spectacleCylindrical == 15){
            incrementCylindricalButton = (Button) findViewById(R.id.idIncrementCylindricalButton);
            incrementCylindricalButton.setEnabled(false);
        }
        // if spectacle cylindrical is not at lower extreme, enable corresponding button
        else if (spectacleCylindrical > -15){
            decrementCylindricalButton = (Button) findViewById(R.id.idDecrementCylindricalButton);
            decrementCylindricalButton.setEnabled(true);
        }
        contactCylindrical = VertexCalculator.calculateContactCylindrical(spectacleSpherical, spectacleCylindrical, vertexDistance);
        updateCylindricalUI();
        seekBarCylindrical = (SeekBar) findViewById(R.id.idSeekBarCylindrical);
        // Moving one index fires the cylinder bar listener. That listener re-reads the value from
        // its table and repeats the recompute and save.
        seekBarCylindrical.incrementProgressBy(1);
        saveCylindrical();
    }

    /**
     * Click handler for the cylinder decrement button, kept above -15 by disabling the button at
     * that end.
     */
    public void decrementCylindrical(View view) {
        spectacleCylindrical -= 0.25f;
        // if spectacle cylindrical reaches lower extreme, disable corresponding button
        if (spectacleCylindrical == -15){
            decrementCylindricalButton = (Button) findViewById(R.id.idDecrementCylindricalButton);
            decrementCylindricalButton.setEnabled(false);
        }
        else if (spectacleCylindrical < 15){
            incrementCylindricalButton = (Button) findViewById(R.id.idIncrementCylindricalButton);
            incrementCylindricalButton.setEnabled(true);
        }
        contactCylindrical = VertexCalculator.calculateContactCylindrical(spectacleSpherical, spectacleCylindrical, vertexDistance);
        updateCylindricalUI();
        seekBarCylindrical = (SeekBar) findViewById(R.id.idSeekBarCylindrical);
        // Offset 60 maps -15 to 0 and 15 to 120. For example, -0.75 / 0.25 = -3, giving position
        // 57.
        seekBarCylindrical.setProgress((int)(spectacleCylindrical / 0.25f) + 60);
        saveCylindrical();
    }

    /**
     * The input is shown as stored, while the contact result goes through getRoundedValue before
     * formatting. The rounding affects only the text, not contactSpherical.
     */
    private void updateSphericalUI() {
        textSphericalInput = (TextView) findViewById(R.id.idSphericalValue);
        textSphericalInput.setText(Html.fromHtml(getString(R.string.spherical) + "<b>" + VertexCalculator.formattedValue(spectacleSpherical) + "</b>"));
        textSphericalOutput = (TextView) findViewById(R.id.idSphericalResult);
        textSphericalOutput.setText(Html.fromHtml(getString(R.string.spherical) + "<b>" + VertexCalculator.formattedValue(VertexCalculator.getRoundedValue(contactSpherical)) + "</b>"));
    }

    /**
     * Same pattern as updateSphericalUI, using the cylinder fields and the cylinder result view.
     */
    private void updateCylindricalUI() {
        textCylindricalInput = (TextView) findViewById(R.id.idCylindricalValue);
        textCylindricalInput.setText(Html.fromHtml(getString(R.string.cylindrical) + "<b>" + VertexCalculator.formattedValue(spectacleCylindrical) + "</b>"));
        textCylindricalOutput = (TextView) findViewById(R.id.idCylindralResult);
        textCylindricalOutput.setText(Html.fromHtml(getString(R.string.cylindrical) + "<b>" + VertexCalculator.formattedValue(VertexCalculator.getRoundedValue(contactCylindrical)) + "</b>"));
    }

    private void saveVertexDistance() {
        // The file name and keys must match those read in initValues and written in resetAll and
        // lock. commit() writes synchronously on the calling thread, and its result is not checked.
        SharedPreferences sP = getSharedPreferences("vertex", MODE_PRIVATE);
        SharedPreferences.Editor sEditor = sP.edit();
        sEditor.putInt("vertexDistance", vertexDistance);
        sEditor.commit();

    }
    /**
     * The float is stored as is under "spectacleSpherical". initValues reads it back with a
     * default of 0 when no value has been saved.
     */
    private void saveSpherical() {
        SharedPreferences sP = getSharedPreferences("vertex", MODE_PRIVATE);
        SharedPreferences.Editor sEditor = sP.edit();
        sEditor.putFloat("spectacleSpherical", spectacleSpherical);
        sEditor.commit();
    }
    /**
     * Stored under "spectacleCylindrical" in the same file. initValues reads it back with a
     * default of 0.
     */
    private void saveCylindrical() {
        SharedPreferences sP = getSharedPreferences("vertex", MODE_PRIVATE);
        SharedPreferences.Editor sEditor = sP.edit();
        sEditor.putFloat("spectacleCylindrical", spectacleCylindrical);
        sEditor.commit();
    }

    /**
     * Restores state from the "vertex" file, or uses 12, 0 and 0 on a first run. It then positions
     * the bars, disables the step buttons that sit at an end of their range, computes both results
     * and re-applies a saved lock.
     */
    public void initValues(){
        // Rules
        SharedPreferences sP = getSharedPreferences("vertex", MODE_PRIVATE);
        // The distance was written with putInt from a short, so narrowing it back is lossless for
        // the 6 to 18 range.
        vertexDistance = (short)sP.getInt("vertexDistance", 12);
        spectacleSpherical = sP.getFloat("spectacleSpherical", 0);
        spectacleCylindrical = sP.getFloat("spectacleCylindrical", 0);
        // UI
        textVertexDistance = (TextView) findViewById(R.id.idVertexBanner);
        textVertexDistance.setText(Html.fromHtml(getString(R.string.vertex_distance) + "<b>" + vertexDistance + "</b>"));
        seekBarVertexDistance = (SeekBar) findViewById(R.id.idSeekBarVertexDistance);
        // For example, the default 12 gives position 6.
        seekBarVertexDistance.setProgress(vertexDistance - 6);
        seekBarSpherical = (SeekBar) findViewById(R.id.idSeekBarSpherical);
        // For example, a saved 2.25 gives 9 + 80 = 89. The listeners are not attached yet, so this
        // only moves the bar.
        seekBarSpherical.setProgress((int)(spectacleSpherical / 0.25f) + 80);
        seekBarCylindrical = (SeekBar) findViewById(R.id.idSeekBarCylindrical);
        seekBarCylindrical.setProgress((int)(spectacleCylindrical / 0.25f) + 60);
        // Buttons
        if (spectacleSpherical == 20){
            incrementSphericalButton = (Button) findViewById(R.id.idIncrementSphericalButton);
            incrementSphericalButton.setEnabled(false);
        }
        if (spectacleSpherical == -20){
            decrementSphericalButton = (Button) findViewById(R.id.idDecrementSphericalButton);
            decrementSphericalButton.setEnabled(false);
        }
        if (spectacleCylindrical == 15){
            incrementCylindricalButton = (Button) findViewById(R.id.idIncrementCylindricalButton);
            incrementCylindricalButton.setEnabled(false);
        }
        if (spectacleCylindrical == -15){
            decrementCylindricalButton = (Button) findViewById(R.id.idDecrementCylindricalButton);
            decrementCylindricalButton.setEnabled(false);
        }
        if(vertexDistance == 6){
            decrementVertexButton = (Button) findViewById(R.id.idLeftButtonVertexDistance);
            decrementVertexButton.setEnabled(false);
        }
        if(vertexDistance == 18){
            incrementVertexButton = (Button) findViewById(R.id.idRightButtonVertexDistance);
            incrementVertexButton.setEnabled(false);
        }

        // Answers
        contactSpherical = VertexCalculator.calculateContactSpherical(spectacleSpherical, vertexDistance);
        updateSphericalUI();
        contactCylindrical = VertexCalculator.calculateContactCylindrical(spectacleSpherical, spectacleCylindrical, vertexDistance);
        updateCylindricalUI();

        // Lock
        boolean lockStatus = sP.getBoolean("lockStatus", false);
        if(lockStatus){
            lockAll();
        }

    }

    /**
     * Click handler that returns all inputs to 12, 0 and 0 and the results to 0. It updates the
     * text and bars, re-enables the sphere and cylinder buttons, and saves the defaults with the
     * lock cleared in a single commit.
     */
    public void resetAll(View view) {
        // Rules
        vertexDistance = 12;
        spectacleSpherical = 0;
        spectacleCylindrical = 0;
        contactSpherical = 0;
        contactCylindrical = 0;
        // UI
        textVertexDistance = (TextView) findViewById(R.id.idVertexBanner);
        textVertexDistance.setText(Html.fromHtml(getString(R.string.vertex_distance) + "<b>" + vertexDistance + "</b>"));
        textSphericalInput = (TextView) findViewById(R.id.idSphericalValue);
        textSphericalInput.setText(Html.fromHtml(getString(R.string.spherical) + "<b>" + VertexCalculator.formattedValue(spectacleSpherical) + "</b>"));
        textCylindricalInput = (TextView) findViewById(R.id.idCylindricalValue);
        textCylindricalInput.setText(Html.fromHtml(getString(R.string.cylindrical) + "<b>" + VertexCalculator.formattedValue(spectacleCylindrical) + "</b>"));
        seekBarVertexDistance = (SeekBar) findViewById(R.id.idSeekBarVertexDistance);
        // Position 6 corresponds to distance 12 through progress + 6. If the bar was elsewhere,
        // its listener fires and also refreshes the vertex buttons and saves the distance.
        seekBarVertexDistance.setProgress(6);
        seekBarSpherical = (SeekBar) findViewById(R.id.idSeekBarSpherical);
        // Position 80 corresponds to sphere 0. Moving the bar fires the sphere listener, which
        // re-reads the table, recomputes both results and saves.
        seekBarSpherical.setProgress(80);
        seekBarCylindrical = (SeekBar) findViewById(R.id.idSeekBarCylindrical);
        // Position 60 corresponds to cylinder 0 under the same offset scheme.
        seekBarCylindrical.setProgress(60);
        // Answers
        textSphericalOutput = (TextView) findViewById(R.id.idSphericalResult);
        // The results are 0 here, so they are formatted directly without going through
        // getRoundedValue.
        textSphericalOutput.setText(Html.fromHtml(getString(R.string.spherical) + "<b>" + VertexCalculator.formattedValue(contactSpherical) + "</b>"));
        textCylindricalOutput = (TextView) findViewById(R.id.idCylindralResult);
        textCylindricalOutput.setText(Html.fromHtml(getString(R.string.cylindrical) + "<b>" + VertexCalculator.formattedValue(contactCylindrical) + "</b>"));

        // Buttons
        incrementSphericalButton = (Button) findViewById(R.id.idIncrementSphericalButton);
        incrementSphericalButton.setEnabled(true);

        decrementSphericalButton = (Button) findViewById(R.id.idDecrementSphericalButton);
        decrementSphericalButton.setEnabled(true);

        incrementCylindricalButton = (Button) findViewById(R.id.idIncrementCylindricalButton);
        incrementCylindricalButton.setEnabled(true);

        decrementCylindricalButton = (Button) findViewById(R.id.idDecrementCylindricalButton);
        decrementCylindricalButton.setEnabled(true);

        //Shared Preferences
        SharedPreferences sP = getSharedPreferences("vertex", MODE_PRIVATE);
        SharedPreferences.Editor sEditor = sP.edit();
        sEditor.putInt("vertexDistance", vertexDistance);
        sEditor.putFloat("spectacleSpherical", spectacleSpherical);
        sEditor.putFloat("spectacleCylindrical", spectacleCylindrical);
        sEditor.putBoolean("lockStatus", false);
        sEditor.commit();
    }

    /**
     * Called from initValues when a lock was saved. It disables every step button, all three bars
     * and reset, so no input can change while locked.
     */
    private void lockAll() {
        incrementSphericalButton = (Button) findViewById(R.id.idIncrementSphericalButton);
        incrementSphericalButton.setEnabled(false);
        incrementCylindricalButton = (Button) findViewById(R.id.idIncrementCylindricalButton);
        incrementCylindricalButton.setEnabled(false);
        incrementVertexButton = (Button) findViewById(R.id.idRightButtonVertexDistance);
        incrementVertexButton.setEnabled(false);
        decrementSphericalButton = (Button) findViewById(R.id.idDecrementSphericalButton);
        decrementSphericalButton.setEnabled(false);
        decrementCylindricalButton = (Button) findViewById(R.id.idDecrementCylindricalButton);
        decrementCylindricalButton.setEnabled(false);
        decrementVertexButton = (Button) findViewById(R.id.idLeftButtonVertexDistance);
        decrementVertexButton.setEnabled(false);
        seekBarVertexDistance = (SeekBar) findViewById(R.id.idSeekBarVertexDistance);
        seekBarVertexDistance.setEnabled(false);
        seekBarSpherical = (SeekBar) findViewById(R.id.idSeekBarSpherical);
        seekBarSpherical.setEnabled(false);
        seekBarCylindrical = (SeekBar) findViewById(R.id.idSeekBarCylindrical);
        seekBarCylindrical.setEnabled(false);
        resetButton = (Button) findViewById(R.id.idResetButton);
        resetButton.setEnabled(false);
        lockButton = (Button) findViewById(R.id.idLockButton);
        // lock() decides which way to toggle by reading this label. Setting it to the unlock text
        // makes the next tap take the unlock branch.
        lockButton.setText(getString(R.string.unlock));
    }

    /**
     * Click handler for the lock button. The direction of the toggle is chosen by the button's
     * current label, not by a stored flag.
     */
    public void lock(View view) {
        Button lockButton = (Button) findViewById(R.id.idLockButton);
        // The label is cast to String so it can be compared with the lock resource string below.
        String btnName = (String)lockButton.getText();
        incrementSphericalButton = (Button) findViewById(R.id.idIncrementSphericalButton);
        incrementCylindricalButton = (Button) findViewById(R.id.idIncrementCylindricalButton);
        incrementVertexButton = (Button) findViewById(R.id.idRightButtonVertexDistance);
        decrementSphericalButton = (Button) findViewById(R.id.idDecrementSphericalButton);
        decrementCylindricalButton = (Button) findViewById(R.id.idDecrementCylindricalButton);
        decrementVertexButton = (Button) findViewById(R.id.idLeftButtonVertexDistance);
        seekBarVertexDistance = (SeekBar) findViewById(R.id.idSeekBarVertexDistance);
        seekBarSpherical = (SeekBar) findViewById(R.id.idSeekBarSpherical);
        seekBarCylindrical = (SeekBar) findViewById(R.id.idSeekBarCylindrical);
        resetButton = (Button) findViewById(R.id.idResetButton);
        // matches treats the resource string as a regular expression and needs the whole label to
        // match it. A label equal to the lock text locks the screen; any other label unlocks it.
        if(btnName.matches(getString(R.string.lock))){
            lockButton.setText(getString(R.string.unlock));

            incrementSphericalButton.setEnabled(false);
            incrementCylindricalButton.setEnabled(false);
            incrementVertexButton.setEnabled(false);
            decrementSphericalButton.setEnabled(false);
            decrementCylindricalButton.setEnabled(false);
            decrementVertexButton.setEnabled(false);
            seekBarVertexDistance.setEnabled(false);
            seekBarSpherical.setEnabled(false);
            seekBarCylindrical.setEnabled(false);
            // Reset is disabled too, since it would otherwise change the values and clear the
            // saved lock.
            resetButton.setEnabled(false);

            //Shared Preferences
            SharedPreferences sP = getSharedPreferences("vertex", MODE_PRIVATE);
            SharedPreferences.Editor sEditor = sP.edit();
            sEditor.putBoolean("lockStatus", true);
            sEditor.commit();
        }
        else{
            lockButton.setText(getString(R.string.lock));
            // Re-enable buttons, except those whose value sits at that end of its range
            incrementSphericalButton.setEnabled(spectacleSpherical < 20);
            incrementCylindricalButton.setEnabled(spectacleCylindrical < 15);
            incrementVertexButton.setEnabled(vertexDistance < 18);
            decrementSphericalButton.setEnabled(spectacleSpherical > -20);
            decrementCylindricalButton.setEnabled(spectacleCylindrical > -15);
            decrementVertexButton.setEnabled(vertexDistance > 6);
            // The bars have no limit check, so they are re-enabled unconditionally, unlike the
            // step buttons above.
            seekBarVertexDistance.setEnabled(true);
            seekBarSpherical.setEnabled(true);
            seekBarCylindrical.setEnabled(true);
            resetButton.setEnabled(true);

            //Shared Preferences
            SharedPreferences sP = getSharedPreferences("vertex", MODE_PRIVATE);
            SharedPreferences.Editor sEditor = sP.edit();
            sEditor.putBoolean("lockStatus", false);
            sEditor.commit();
        }
    }
}
