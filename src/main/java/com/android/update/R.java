package com.android.update;

public final class R {
    public static final class attr {
        public static final int buttonBackgroundColorFocused = 0x7f010011;
        public static final int buttonBackgroundColorNormal = 0x7f01000f;
        public static final int buttonBackgroundColorPressed = 0x7f010010;
        public static final int buttonSeparatorColor = 0x7f01000e;
        public static final int buttonTextColor = 0x7f01000d;
        public static final int dialogBackground = 0x7f010009;
        public static final int messageTextColor = 0x7f01000c;
        public static final int sdlDialogStyle = 0x7f010008;
        public static final int titleSeparatorColor = 0x7f01000b;
        public static final int titleTextColor = 0x7f01000a;
    }

    public static final class color {
        public static final int sdl_bright_foreground_disabled_holo_dark = 0x7f070043;
        public static final int sdl_bright_foreground_disabled_holo_light = 0x7f070044;
        public static final int sdl_bright_foreground_holo_dark = 0x7f070041;
        public static final int sdl_bright_foreground_holo_light = 0x7f070042;
        public static final int sdl_button_focused_dark = 0x7f070037;
        public static final int sdl_button_focused_light = 0x7f07003f;
        public static final int sdl_button_normal_dark = 0x7f070035;
        public static final int sdl_button_normal_light = 0x7f07003d;
        public static final int sdl_button_pressed_dark = 0x7f070036;
        public static final int sdl_button_pressed_light = 0x7f07003e;
        public static final int sdl_button_separator_dark = 0x7f070038;
        public static final int sdl_button_separator_light = 0x7f070040;
        public static final int sdl_button_text_dark = 0x7f070034;
        public static final int sdl_button_text_light = 0x7f07003c;
        public static final int sdl_message_text_dark = 0x7f070031;
        public static final int sdl_message_text_light = 0x7f070039;
        public static final int sdl_primary_text_holo_dark = 0x7f07005e;
        public static final int sdl_primary_text_holo_light = 0x7f07005f;
        public static final int sdl_title_separator_dark = 0x7f070033;
        public static final int sdl_title_separator_light = 0x7f07003b;
        public static final int sdl_title_text_dark = 0x7f070032;
        public static final int sdl_title_text_light = 0x7f07003a;
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f02006c;
        public static final int sdl_background_dark = 0x7f02021b;
        public static final int sdl_background_light = 0x7f02021c;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f090003;
        public static final int activity_vertical_margin = 0x7f090004;
        public static final int grid_1 = 0x7f09000a;
        public static final int grid_10 = 0x7f090013;
        public static final int grid_11 = 0x7f090014;
        public static final int grid_12 = 0x7f090015;
        public static final int grid_13 = 0x7f090016;
        public static final int grid_14 = 0x7f090017;
        public static final int grid_15 = 0x7f090018;
        public static final int grid_16 = 0x7f090019;
        public static final int grid_17 = 0x7f09001a;
        public static final int grid_18 = 0x7f09001b;
        public static final int grid_2 = 0x7f09000b;
        public static final int grid_20 = 0x7f09001c;
        public static final int grid_26 = 0x7f09001d;
        public static final int grid_27 = 0x7f09001e;
        public static final int grid_28 = 0x7f09001f;
        public static final int grid_3 = 0x7f09000c;
        public static final int grid_4 = 0x7f09000d;
        public static final int grid_43 = 0x7f090020;
        public static final int grid_44 = 0x7f090021;
        public static final int grid_45 = 0x7f090022;
        public static final int grid_46 = 0x7f090023;
        public static final int grid_5 = 0x7f09000e;
        public static final int grid_55 = 0x7f090024;
        public static final int grid_57 = 0x7f090025;
        public static final int grid_58 = 0x7f090026;
        public static final int grid_6 = 0x7f09000f;
        public static final int grid_7 = 0x7f090010;
        public static final int grid_8 = 0x7f090011;
        public static final int grid_9 = 0x7f090012;
        public static final int grid_90 = 0x7f090027;
    }

    public static final class id {
        public static final int dialog_button_panel = 0x7f0a0073;
        public static final int dialog_button_separator = 0x7f0a0074;
        public static final int dialog_horizontal_separator = 0x7f0a0072;
        public static final int sdl__button_panel = 0x7f0a0071;
        public static final int sdl__content = 0x7f0a007f;
        public static final int sdl__contentPanel = 0x7f0a0079;
        public static final int sdl__custom = 0x7f0a0076;
        public static final int sdl__customPanel = 0x7f0a0075;
        public static final int sdl__datepicker = 0x7f0a0077;
        public static final int sdl__listview = 0x7f0a0078;
        public static final int sdl__message = 0x7f0a007a;
        public static final int sdl__negative_button = 0x7f0a0002;
        public static final int sdl__neutral_button = 0x7f0a0001;
        public static final int sdl__positive_button = 0x7f0a0000;
        public static final int sdl__progress = 0x7f0a007c;
        public static final int sdl__progressPanel = 0x7f0a007b;
        public static final int sdl__title = 0x7f0a007d;
        public static final int sdl__titleDivider = 0x7f0a007e;
    }

    public static final class layout {
        public static final int dialog_part_button = 0x7f030020;
        public static final int dialog_part_button_panel = 0x7f030021;
        public static final int dialog_part_button_separator = 0x7f030022;
        public static final int dialog_part_custom = 0x7f030023;
        public static final int dialog_part_datepicker = 0x7f030024;
        public static final int dialog_part_list = 0x7f030025;
        public static final int dialog_part_message = 0x7f030026;
        public static final int dialog_part_progress = 0x7f030027;
        public static final int dialog_part_title = 0x7f030028;
    }

    public static final class string {
        public static final int app_no_new_update = 0x7f080066;
        public static final int dialogExit = 0x7f080065;
        public static final int dialogNegativeButton = 0x7f080064;
        public static final int dialogPositiveButton = 0x7f080063;
        public static final int dialog_close = 0x7f080061;
        public static final int download_progress = 0x7f080067;
        public static final int download_success = 0x7f080068;
        public static final int newUpdateAvailable = 0x7f080062;
    }

    public static final class style {
        public static final int DialogStyleDark = 0x7f06001b;
        public static final int DialogStyleLight = 0x7f06001c;
        public static final int SDL = 0x7f060019;
        public static final int SDL_Button = 0x7f060026;
        public static final int SDL_ButtonSeparator = 0x7f060024;
        public static final int SDL_Dialog = 0x7f06001a;
        public static final int SDL_DatePicker = 0x7f060027;
        public static final int SDL_Group = 0x7f06001d;
        public static final int SDL_Group_ButtonPanel = 0x7f06001e;
        public static final int SDL_Group_Content = 0x7f06001f;
        public static final int SDL_Group_Horizontal = 0x7f060020;
        public static final int SDL_Group_Horizontal_ButtonPanel = 0x7f060021;
        public static final int SDL_Group_Wrap = 0x7f060022;
        public static final int SDL_HorizontalSeparator = 0x7f060023;
        public static final int SDL_ListView = 0x7f060028;
        public static final int SDL_TextView = 0x7f060029;
        public static final int SDL_TextView_Message = 0x7f06002a;
        public static final int SDL_TextView_Title = 0x7f06002b;
        public static final int SDL_TitleSeparator = 0x7f060025;
        public static final int SDL_Progress = 0x7f06002c;
    }

    public static final class styleable {
        public static final int[] DialogStyle = { 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011 };
        public static final int DialogStyle_dialogBackground = 0x00000000;
        public static final int DialogStyle_titleTextColor = 0x00000001;
        public static final int DialogStyle_titleSeparatorColor = 0x00000002;
        public static final int DialogStyle_messageTextColor = 0x00000003;
        public static final int DialogStyle_buttonTextColor = 0x00000004;
        public static final int DialogStyle_buttonSeparatorColor = 0x00000005;
        public static final int DialogStyle_buttonBackgroundColorNormal = 0x00000006;
        public static final int DialogStyle_buttonBackgroundColorPressed = 0x00000007;
        public static final int DialogStyle_buttonBackgroundColorFocused = 0x00000008;
        public static final int[] StyledDialogs = { 0x7f010008 };
        public static final int StyledDialogs_sdlDialogStyle = 0x00000000;
    }
}
