package com.tubb.calendarselector.library;

public final class R {

    public static final class attr {
        public static final int sc_draw_monthday_only = 2130969002;
        public static final int sc_firstday_week = 2130969003;
        public static final int sc_month = 2130969004;
        public static final int sc_selected_days = 2130969005;
        public static final int sc_should_reset_decor = 2130969006;
    }

    public static final class color {
        public static final int c_000000 = 2131099690;
        public static final int c_33ccff = 2131099691;
        public static final int c_999999 = 2131099692;
        public static final int c_dddddd = 2131099693;
        public static final int c_ffffff = 2131099694;
        public static final int color_dayview_text_selector = 2131099707;
    }

    public static final class dimen {
        public static final int s_15 = 2131165366;
        public static final int s_30 = 2131165367;
        public static final int t_16 = 2131165386;
    }

    public static final class drawable {
        public static final int drawable_dayview_text_bg = 2131231315;
        public static final int shape_dayview_text_bg_normal = 2131231815;
        public static final int shape_dayview_text_bg_selected = 2131231816;
    }

    public static final class id {
        public static final int monday = 2131296816;
        public static final int saturday = 2131296931;
        public static final int sunday = 2131297006;
        public static final int tvDay = 2131297052;
    }

    public static final class layout {
        public static final int layout_dayview_default = 2131427461;
    }

    public static final class styleable {
        public static final int[] MonthView = new int[]{2130969002, 2130969003, 2130969004, 2130969005, 2130969006};
        public static final int MonthView_sc_draw_monthday_only = 0;
        public static final int MonthView_sc_firstday_week = 1;
        public static final int MonthView_sc_month = 2;
        public static final int MonthView_sc_selected_days = 3;
        public static final int MonthView_sc_should_reset_decor = 4;
    }
}
