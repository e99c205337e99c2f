package com.jallalor.lib.datatransferplugin;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int sb_background = 2130970013;
        public static final int sb_border_width = 2130970014;
        public static final int sb_button_color = 2130970015;
        public static final int sb_checked = 2130970016;
        public static final int sb_checked_color = 2130970017;
        public static final int sb_checkline_color = 2130970018;
        public static final int sb_checkline_width = 2130970019;
        public static final int sb_effect_duration = 2130970020;
        public static final int sb_enable_effect = 2130970021;
        public static final int sb_shadow_color = 2130970022;
        public static final int sb_shadow_effect = 2130970023;
        public static final int sb_shadow_offset = 2130970024;
        public static final int sb_shadow_radius = 2130970025;
        public static final int sb_show_indicator = 2130970026;
        public static final int sb_uncheck_color = 2130970027;
        public static final int sb_uncheckcircle_color = 2130970028;
        public static final int sb_uncheckcircle_radius = 2130970029;
        public static final int sb_uncheckcircle_width = 2130970030;

        private attr() {
        }
    }

    public static final class bool {
        public static final int weex_is_right_to_left = 2131034116;

        private bool() {
        }
    }

    public static final class drawable {
        public static final int weex_error = 2131235146;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int weex_recycler_layout = 2131494759;

        private layout() {
        }
    }

    public static final class styleable {
        public static final int[] SwitchButton = {2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018, 2130970019, 2130970020, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027, 2130970028, 2130970029, 2130970030};
        public static final int SwitchButton_sb_background = 0;
        public static final int SwitchButton_sb_border_width = 1;
        public static final int SwitchButton_sb_button_color = 2;
        public static final int SwitchButton_sb_checked = 3;
        public static final int SwitchButton_sb_checked_color = 4;
        public static final int SwitchButton_sb_checkline_color = 5;
        public static final int SwitchButton_sb_checkline_width = 6;
        public static final int SwitchButton_sb_effect_duration = 7;
        public static final int SwitchButton_sb_enable_effect = 8;
        public static final int SwitchButton_sb_shadow_color = 9;
        public static final int SwitchButton_sb_shadow_effect = 10;
        public static final int SwitchButton_sb_shadow_offset = 11;
        public static final int SwitchButton_sb_shadow_radius = 12;
        public static final int SwitchButton_sb_show_indicator = 13;
        public static final int SwitchButton_sb_uncheck_color = 14;
        public static final int SwitchButton_sb_uncheckcircle_color = 15;
        public static final int SwitchButton_sb_uncheckcircle_radius = 16;
        public static final int SwitchButton_sb_uncheckcircle_width = 17;

        private styleable() {
        }
    }
}
