package com.DrameRo;

public final class R {

    public static final class string {
        public static final int app_name = 2131296389;
        public static final int hello_world = 2131296473;
        public static final int menu_settings = 2131296522;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131427339;
        public static final int AppTheme = 2131427472;
    }
}
