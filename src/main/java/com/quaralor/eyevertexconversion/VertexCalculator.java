package com.quaralor.eyevertexconversion;

import java.util.Locale;

/**
 * The optics behind MainActivity: the seek bar lookup tables, the conversion of spectacle powers
 * worn at a vertex distance to contact-lens powers, and how a result is rounded and shown.
 */
public class VertexCalculator {

    /** Sphere by seek bar position: -20 at 0, 0 at 80 and 20 at 160, in steps of 0.25. */
    public static final double[] sphericalLookupTable = lookupTable(-20, 160);
    /** Cylinder by seek bar position: -15 at 0, 0 at 60 and 15 at 120, in steps of 0.25. */
    public static final double[] cylindricalLookupTable = lookupTable(-15, 120);

    private static double[] lookupTable(double lowest, int lastPosition) {
        double[] table = new double[lastPosition + 1];
        for (int position = 0; position <= lastPosition; position++) {
            table[position] = lowest + position * 0.25;
        }
        return table;
    }

    /**
     * The power F of a spectacle lens worn vertexDistance millimetres from the eye, moved to the
     * cornea: F / (1 - d * F) with d in metres.
     */
    public static float calculateContactSpherical(float spectacleSpherical, short vertexDistance) {
        return (float) (spectacleSpherical / (1 - vertexDistance / 1000.0 * spectacleSpherical));
    }

    /**
     * The two principal meridians, sphere and sphere plus cylinder, are converted each on its own;
     * the contact cylinder is their difference.
     */
    public static float calculateContactCylindrical(float spectacleSpherical, float spectacleCylindrical, short vertexDistance) {
        return calculateContactSpherical(spectacleSpherical + spectacleCylindrical, vertexDistance)
                - calculateContactSpherical(spectacleSpherical, vertexDistance);
    }

    /** The nearest lens step of 0.25. */
    public static float getRoundedValue(float value) {
        return Math.round(value * 4) / 4f;
    }

    /** Two decimals, with a plus on positive values as prescriptions are written. */
    public static String formattedValue(float value) {
        return String.format(Locale.US, value > 0 ? "+%.2f" : "%.2f", value);
    }
}
