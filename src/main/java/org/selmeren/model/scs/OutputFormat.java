/*
 * A fixed set of four output formats, each a private subclass instance created once in the static
 * block and exposed through a public static field; get maps a name to one of them.
 */
package org.selmeren.model.scs;

import java.io.Serializable;

public abstract class OutputFormat implements Serializable {

    public static OutputFormat SWEObservation;
    public static OutputFormat SensorML;
    public static OutputFormat GeoTIFF;
    public static OutputFormat JPEG;

    static {
        // Each instance is made once here, so the same object is returned for a format every time.
        SWEObservation = new SWEObservationImpl();
        SensorML = new SensorMLObservationImpl();
        GeoTIFF = new GeoTIFFImpl();
        JPEG = new JPEGImpl();
    }


    /**
     * Returns the fixed name that get matches without regard to case, e.g. "sensorml" gives
     * SensorML.
     */
    public abstract String getName();

    private static final class SensorMLObservationImpl extends OutputFormat {

        public String getName() {
            return "SensorML";
        }

    }

    private static final class SWEObservationImpl extends OutputFormat {

        public String getName() {
            return "SWEObservation";
        }


    }

    private static final class GeoTIFFImpl extends OutputFormat {

        public String getName() {
            return "GeoTIFF";
        }


    }

    private static final class JPEGImpl extends OutputFormat {

        public String getName() {
            return "JPEG";
        }


    }

    /**
     * Looks up a format by name, ignoring case; unknown names yield JPEG.
     */
    public static OutputFormat get(final String name) {
        // Names are tested in order; null, an empty string or any unmatched name falls through to
        // JPEG, e.g. "png" gives JPEG.
        if ("SWEObservation".equalsIgnoreCase(name)) {
            return SWEObservation;
        } else {
            if ("SensorML".equalsIgnoreCase(name)) {
                return SensorML;
            } else {
                if ("GeoTIFF".equalsIgnoreCase(name)) {
                    return GeoTIFF;
                } else {
                    return JPEG;
                }
            }
        }
    }

}
