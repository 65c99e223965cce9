package com.telnelix.obd.android;

// Generated resource class R: the nested styleable class holds the attribute index
// constants and index arrays for custom views.
public final class R {

    public static final class styleable {
        public static final int CustomRadioButton_android_textColor = 0;
        public static final int CustomRadioButton_selectLineColor = 4;
        public static final int CustomRadioButton_selectLineHeight = 2;
        public static final int CustomRadioButton_selectedColor = 1;
        public static final int CustomRadioButton_unSelectLineColor = 5;
        public static final int CustomRadioButton_unSelectLineHeight = 3;
        public static final int CustomTextView_android_text = 0;
        public static final int CustomTextView_inserTextColor = 1;
        public static final int CustomTextView_inserTextPosition = 2;
        public static final int CustomTextView_inserTextSize = 3;
        public static final int CustomTextView_inserTextValues = 4;

        public static final int DialogStyle_buttonBackgroundColorFocused = 8;
        public static final int DialogStyle_buttonBackgroundColorNormal = 6;
        public static final int DialogStyle_buttonBackgroundColorPressed = 7;
        public static final int DialogStyle_buttonSeparatorColor = 5;
        public static final int DialogStyle_buttonTextColor = 4;
        public static final int DialogStyle_dialogBackground = 0;
        public static final int DialogStyle_messageTextColor = 3;
        public static final int DialogStyle_titleSeparatorColor = 2;
        public static final int DialogStyle_titleTextColor = 1;

        public static final int[] HorizontalWheelView = { 0x7f01001b, 0x7f01001c,
            0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021,
            0x7f010022, 0x7f010023, 0x7f010024 };
        public static final int HorizontalWheelView_lwvHighlightColor = 0;
        public static final int HorizontalWheelView_lwvMarkColor = 1;
        public static final int HorizontalWheelView_lwvMarkTextColor = 2;
        public static final int HorizontalWheelView_lwvIntervalFactor = 3;
        public static final int HorizontalWheelView_lwvMarkRatio = 4;
        public static final int HorizontalWheelView_lwvCursorSize = 5;
        public static final int HorizontalWheelView_lwvMarkTextSize = 6;
        public static final int HorizontalWheelView_lwvCenterMarkTextSize = 7;
        public static final int HorizontalWheelView_lwvHighlightMarkTextSize = 8;
        public static final int HorizontalWheelView_lwvAdditionalCenterMark = 9;

        public static final int[] PullToRefresh = { 0x7f010025, 0x7f010026,
            0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b,
            0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030,
            0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035,
            0x7f010036, 0x7f010037 };
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        public static final int[] StyledDialogs = { 0x7f010008 };
        public static final int StyledDialogs_sdlDialogStyle = 0;
        public static final int[] calendar_cell = { 0x7f010000, 0x7f010001,
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
            0x7f010007 };
        public static final int calendar_cell_state_selectable = 0;
        public static final int calendar_cell_state_current_month = 1;
        public static final int calendar_cell_state_today = 2;
        public static final int calendar_cell_state_range_first = 3;
        public static final int calendar_cell_state_range_middle = 4;
        public static final int calendar_cell_state_range_last = 5;
        public static final int calendar_cell_state_mark = 6;
        public static final int calendar_cell_state_mark_text = 7;

        public static final int[] RoundProgressBar = { 0x7f010038, 0x7f010039,
            0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e,
            0x7f01003f };
        public static final int RoundProgressBar_roundColor = 0;
        public static final int RoundProgressBar_roundProgressColor = 1;
        public static final int RoundProgressBar_roundWidth = 2;
        public static final int RoundProgressBar_textColor = 3;
        public static final int RoundProgressBar_textSize = 4;
        public static final int RoundProgressBar_max = 5;
        public static final int RoundProgressBar_textIsDisplayable = 6;
        public static final int RoundProgressBar_style = 7;
        public static final int[] CustomRadioButton = { 0x01010098, 0x7f010012,
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016 };
        public static final int[] CustomTextView = { 0x0101014f, 0x7f010017,
            0x7f010018, 0x7f010019, 0x7f01001a };
        public static final int[] DialogStyle = { 0x7f010009, 0x7f01000a,
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011 };
    }
}
