package com.brarivo.android.library.imageloader;

public final class R {
    public static final class id {
        public static final int image = 2131230960;
        public static final int indicator = 2131231004;
        public static final int loading = 2131231067;
        public static final int pager = 2131231149;
    }

    public static final class layout {
        public static final int anl_common_picture_item = 2131427366;
        public static final int anl_common_picture_viewer = 2131427367;
    }

    public static final class string {
        public static final int anl_viewpager_indicator = 2131689511;
        public static final int app_name = 2131689512;
    }
}
