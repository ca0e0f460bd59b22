package com.velrono.android.basicarc.util;

/**
 * Counters of the failures of image uploads, by source (camera or album) and kind.
 */
public class ErrorLog {
    public static class CameraErrorLog {
        public static int error1;
        public static int error2;
        public static int error3;
        public static int error4;
        public static int error5;
    }

    public static class AlbumErrorLog {
        public static int error1;
        public static int error2;
        public static int error3;
        public static int error4;
        public static int error5;
    }
}
