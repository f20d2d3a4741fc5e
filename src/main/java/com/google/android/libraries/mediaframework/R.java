package com.google.android.libraries.mediaframework;

/**
 * Resource identifiers used by this library.
 */
public final class R {
    private R() { }

    public static final class color {
        public static final int transparent_black_hex_8         = 0x7f0603b9;

        private color() { }
    }

    public static final class drawable {
        public static final int gmf_icon                        = 0x7f080200;
        public static final int ic_action_full_screen           = 0x7f080217;
        public static final int ic_action_overflow              = 0x7f080218;
        public static final int ic_action_pause                 = 0x7f080219;
        public static final int ic_action_pause_large           = 0x7f08021a;
        public static final int ic_action_play                  = 0x7f08021b;
        public static final int ic_action_play_large            = 0x7f08021c;
        public static final int ic_action_return_from_full_screen = 0x7f08021d;
        public static final int ic_launcher                     = 0x7f080227;

        private drawable() { }
    }

    public static final class id {
        public static final int actions_container               = 0x7f0a004f;
        public static final int bottom_chrome                   = 0x7f0a0194;
        public static final int fullscreen                      = 0x7f0a0356;
        public static final int logo_image                      = 0x7f0a043b;
        public static final int mediacontroller_progress        = 0x7f0a0493;
        public static final int middle_section                  = 0x7f0a04b7;
        public static final int pause                           = 0x7f0a0555;
        public static final int subtitles                       = 0x7f0a06fb;
        public static final int surface_view                    = 0x7f0a06fe;
        public static final int time_current                    = 0x7f0a074c;
        public static final int time_duration                   = 0x7f0a074d;
        public static final int top_chrome                      = 0x7f0a0766;
        public static final int video_title                     = 0x7f0a08ec;

        private id() { }
    }

    public static final class layout {
        public static final int playback_control_layer          = 0x7f0d017b;
        public static final int subtitle_layer                  = 0x7f0d01c2;
        public static final int video_surface_layer             = 0x7f0d0256;

        private layout() { }
    }

    public static final class string {
        public static final int fullscreen_button               = 0x7f1201c8;
        public static final int logo_image                      = 0x7f12020a;
        public static final int overflow                        = 0x7f1202a2;
        public static final int pause                           = 0x7f1202a9;
        public static final int seekbar                         = 0x7f1202e9;
        public static final int select_an_action                = 0x7f1202eb;
        public static final int time_current                    = 0x7f120389;
        public static final int time_duration                   = 0x7f12038a;

        private string() { }
    }

    public static final class style {
        public static final int DemoButton                      = 0x7f130145;
        public static final int PlayerTheme                     = 0x7f13019f;
        public static final int RootTheme                       = 0x7f1301c1;

        private style() { }
    }
}
