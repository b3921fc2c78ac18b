package com.lanmera.cqgame;

/**
 * Wrapper class for the resources and assets of the project.
 */
public final class R {
    private R() { }

    public static final class drawable {
        private drawable() { }

        public static int ic_launcher_background = 2131230820;
        public static int ic_launcher_foreground = 2131230821;

    }

    public static final class mipmap {
        private mipmap() { }

        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;

    }

    public static final class string {
        private string() { }

        public static int app_name = 2131623976;
    }
}
