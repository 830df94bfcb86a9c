package fm.jiecao.jcvideoplayer_lib;

public final class R {
    public static final class color {
        public static final int biz_audio_progress_bg = 2131034146;
        public static final int biz_audio_progress_first = 2131034147;
        public static final int biz_audio_progress_second = 2131034148;
        public static final int black_a10_color = 2131034150;
        public static final int default_bg = 2131034193;
        public static final int white_fafaf8 = 2131034310;
    }

    public static final class drawable {
        public static final int biz_video_expand = 2131165289;
        public static final int click_video_error_selector = 2131165301;
        public static final int click_video_pause_selector = 2131165302;
        public static final int click_video_play_selector = 2131165303;
        public static final int enlarge_video = 2131165313;
        public static final int ic_back_white = 2131165315;
        public static final int new_pause_video = 2131165343;
        public static final int new_pause_video_press = 2131165344;
        public static final int new_play_error = 2131165345;
        public static final int new_play_error_press = 2131165346;
        public static final int new_play_video = 2131165347;
        public static final int new_play_video_press = 2131165348;
        public static final int seek_progress = 2131165380;
        public static final int seek_thumb = 2131165381;
        public static final int seek_thumb_normal = 2131165382;
        public static final int seek_thumb_press = 2131165383;
        public static final int shrink_video = 2131165384;
        public static final int title_gradient_bg = 2131165387;
        public static final int video_loading = 2131165397;
        public static final int video_loading_icon = 2131165398;
        public static final int video_progress = 2131165399;
    }

    public static final class dimen {
        public static final int activity_vertical_margin = 2131099723;
        public static final int media_controller_view_height = 2131099793;
    }

    public static final class id {
        public static final int back = 2131230823;
        public static final int bottom_control = 2131230834;
        public static final int bottom_progressbar = 2131230835;
        public static final int cover = 2131230872;
        public static final int current = 2131230873;
        public static final int fullscreen = 2131230921;
        public static final int jcvideoplayer = 2131231017;
        public static final int loading = 2131231067;
        public static final int parentview = 2131231154;
        public static final int progress = 2131231169;
        public static final int start = 2131231265;
        public static final int thumb = 2131231322;
        public static final int title = 2131231325;
        public static final int title_container = 2131231327;
        public static final int total = 2131231335;
    }

    public static final class layout {
        public static final int activity_fullscreen = 2131427362;
        public static final int video_control_view = 2131427517;
    }

    public static final class string {
        public static final int app_name = 2131689512;
    }
}
