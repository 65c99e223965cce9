package com.quavitec.android;

public final class R {
    public static final class anim {
        public static final int shake_umeng_socialize_cycle_5 = 0x7f040008;
        public static final int shake_umeng_socialize_dlg_alpha = 0x7f040009;
        public static final int shake_umeng_socialize_dlg_scale = 0x7f04000a;
        public static final int shake_umeng_socialize_edit_anim = 0x7f04000b;
        public static final int shake_umeng_socialize_imageview_rotate = 0x7f04000c;
        public static final int shake_umeng_socialize_scrshot_dlg = 0x7f04000d;
        public static final int umeng_socialize_fade_in = 0x7f04000e;
        public static final int umeng_socialize_fade_out = 0x7f04000f;
        public static final int umeng_socialize_shareboard_animation_in = 0x7f040010;
        public static final int umeng_socialize_shareboard_animation_out = 0x7f040011;
        public static final int umeng_socialize_slide_in_from_bottom = 0x7f040012;
        public static final int umeng_socialize_slide_out_from_bottom = 0x7f040013;
    }
    public static final class color {

        public static final int bg_color = 0x7f070015;

        public static final int black = 0x7f070021;
        public static final int blue = 0x7f07001f;
        public static final int blue1 = 0x7f070016;
        public static final int blue2 = 0x7f070017;
        public static final int blue3 = 0x7f070018;
        public static final int blue_all = 0x7f070022;
        public static final int blue_tag = 0x7f070019;
        public static final int custom_dialog = 0x7f070024;
        public static final int dark_gray = 0x7f070014;
        public static final int gray = 0x7f070011;

        public static final int gray_disable = 0x7f070013;
        public static final int gray_tost = 0x7f070012;
        public static final int green = 0x7f070020;
        public static final int home_gray = 0x7f07001a;
        public static final int loading_bg = 0x7f07000f;
        public static final int orange = 0x7f07001d;
        public static final int red = 0x7f07001b;
        public static final int red_2 = 0x7f07001c;
        public static final int red_bg = 0x7f07001e;
        public static final int share_yellow_bg = 0x7f070023;
        public static final int transparent = 0x7f07000d;


        public static final int umeng_socialize_color_group = 0x7f070001;
        public static final int umeng_socialize_comments_bg = 0x7f070000;
        public static final int umeng_socialize_divider = 0x7f070004;
        public static final int umeng_socialize_edit_bg = 0x7f07000b;
        public static final int umeng_socialize_grid_divider_line = 0x7f07000c;
        public static final int umeng_socialize_list_item_bgcolor = 0x7f070003;
        public static final int umeng_socialize_list_item_textcolor = 0x7f070002;
        public static final int umeng_socialize_text_friends_list = 0x7f070007;
        public static final int umeng_socialize_text_share_content = 0x7f070008;

        public static final int umeng_socialize_text_time = 0x7f070005;
        public static final int umeng_socialize_text_title = 0x7f070006;
        public static final int umeng_socialize_text_ucenter = 0x7f07000a;
        public static final int umeng_socialize_ucenter_bg = 0x7f070009;

        public static final int white = 0x7f07000e;
        public static final int yellow = 0x7f070010;
    }

    public static final class dimen {

        public static final int activity_horizontal_margin = 0x7f090003;
        public static final int activity_vertical_margin = 0x7f090004;
        public static final int alphabet_size = 0x7f090000;

        public static final int umeng_socialize_pad_window_height = 0x7f090001;
        public static final int umeng_socialize_pad_window_width = 0x7f090002;
    }

    public static final class drawable {


        public static final int btn_radiobutton_selecter = 0x7f02002c;
        public static final int checkbox_key_click = 0x7f020047;
        public static final int edt_bg = 0x7f02005d;
        public static final int filemanager_picture_bg = 0x7f02005e;
        public static final int filemanager_picture_icon = 0x7f02005f;
        public static final int filemanager_picture_sub_bg = 0x7f020060;
        public static final int filemanager_video_bg = 0x7f020061;
        public static final int filemanager_video_icon = 0x7f020062;
        public static final int filemanager_video_sub_bg = 0x7f020063;
        public static final int ic_launcher = 0x7f02006c;
        public static final int imb_left_arrow = 0x7f020098;
        /**
         * 左箭头选中样式
         */
        public static final int imb_left_arrow_f = 0x7f020099;
        /**
         * 左箭头样式
         */
        public static final int imb_left_arrow_selecter = 0x7f02009a;
        public static final int imb_switch_disabled = 0x7f0200c8;
        public static final int imb_switch_off = 0x7f0200c9;
        public static final int imb_switch_on = 0x7f0200ca;
        public static final int imv_add2phone = 0x7f0200d7;
        public static final int imv_add_picture = 0x7f0200da;
        /**
         * 对勾
         */
        public static final int imv_checked = 0x7f0200f5;
        /**
         * 默认图片
         */
        public static final int imv_image_default = 0x7f020128;
        public static final int imv_line = 0x7f02012b;
        /**
         * 定位失败
         */
        public static final int imv_location_failture = 0x7f02012d;
        /**
         * 没有定位
         */
        public static final int imv_no_location = 0x7f020148;
        /**
         * RadioButton样式
         */
        public static final int imv_rb = 0x7f020162;
        public static final int imv_rb_f = 0x7f020163;
        public static final int imv_record_first = 0x7f020164;
        public static final int imv_record_location = 0x7f020166;
        /**
         * 保存手机
         */
        public static final int imv_save2phone = 0x7f020173;
        public static final int imv_share_sina = 0x7f02017f;
        public static final int imv_share_weixin = 0x7f020180;
        public static final int imv_share_weixin_friends = 0x7f020181;
        /**
         * 提示失败
         */
        public static final int imv_tip_failture = 0x7f02018b;

        public static final int imv_tip_success = 0x7f02018d;
        public static final int imv_tip_warm = 0x7f02018e;
        public static final int imv_unchecked = 0x7f020199;
        public static final int loading_dialog_background = 0x7f0201ad;
        /**
         * 二维码图片
         */
        public static final int qcode = 0x7f0201e2;
        public static final int recoder_capture = 0x7f0201fa;

        public static final int recorder_filemanager = 0x7f020204;
        public static final int recorder_setting = 0x7f020205;

        public static final int recorder_start = 0x7f020206;
        public static final int recorder_stop = 0x7f020207;

        public static final int shake_umeng_socialize_close = 0x7f02021f;
        public static final int shake_umeng_socialize_close_button_style = 0x7f020220;
        public static final int shake_umeng_socialize_close_pressed = 0x7f020221;
        public static final int shake_umeng_socialize_edittext_corner = 0x7f020222;
        public static final int shake_umeng_socialize_imgview_border = 0x7f020223;
        public static final int shake_umeng_socialize_preview_edit_corners_style = 0x7f020224;
        public static final int shake_umeng_socialize_shake_layout_corner = 0x7f020225;
        public static final int shake_umeng_socialize_share_btn_style = 0x7f020226;
        public static final int title_bg = 0x7f020233;
        public static final int umeng_socialize_action_back = 0x7f020239;
        public static final int umeng_socialize_action_back_normal = 0x7f02023a;
        public static final int umeng_socialize_action_back_selected = 0x7f02023b;
        public static final int umeng_socialize_action_comment_normal = 0x7f02023c;
        public static final int umeng_socialize_action_comment_selected = 0x7f02023d;
        public static final int umeng_socialize_action_item_bg = 0x7f02023e;
        public static final int umeng_socialize_action_like = 0x7f02023f;
        public static final int umeng_socialize_action_personal_icon = 0x7f020240;
        public static final int umeng_socialize_action_personal_normal = 0x7f020241;
        public static final int umeng_socialize_action_personal_selected = 0x7f020242;
        public static final int umeng_socialize_action_share_icon = 0x7f020243;
        public static final int umeng_socialize_action_share_normal = 0x7f020244;
        public static final int umeng_socialize_action_share_selected = 0x7f020245;
        public static final int umeng_socialize_action_unlike = 0x7f020246;
        public static final int umeng_socialize_actionbar_bg = 0x7f020247;
        public static final int umeng_socialize_at_button = 0x7f020248;
        public static final int umeng_socialize_at_label_bg = 0x7f020249;
        public static final int umeng_socialize_at_normal = 0x7f02024a;
        public static final int umeng_socialize_at_search_bg = 0x7f02024b;
        public static final int umeng_socialize_at_selected = 0x7f02024c;
        public static final int umeng_socialize_bind_bg = 0x7f02024d;
        public static final int umeng_socialize_bind_bt = 0x7f02024e;
        public static final int umeng_socialize_bind_select_bg = 0x7f02024f;
        public static final int umeng_socialize_button_blue = 0x7f020250;
        public static final int umeng_socialize_button_grey = 0x7f020251;
        public static final int umeng_socialize_button_grey_blue = 0x7f020252;
        public static final int umeng_socialize_button_login = 0x7f020253;
        public static final int umeng_socialize_button_login_normal = 0x7f020254;
        public static final int umeng_socialize_button_login_pressed = 0x7f020255;
        public static final int umeng_socialize_button_red = 0x7f020256;
        public static final int umeng_socialize_button_red_blue = 0x7f020257;
        public static final int umeng_socialize_button_white = 0x7f020258;
        public static final int umeng_socialize_button_white_blue = 0x7f020259;
        public static final int umeng_socialize_checked = 0x7f02025a;
        public static final int umeng_socialize_comment_bg = 0x7f02025b;
        public static final int umeng_socialize_comment_icon = 0x7f02025c;
        public static final int umeng_socialize_comment_item_bg_shape = 0x7f02025d;
        /***
         * 评论按钮
         */
        public static final int umeng_socialize_comment_normal = 0x7f02025e;
        public static final int umeng_socialize_comment_selected = 0x7f02025f;
        public static final int umeng_socialize_commnet_header_bg = 0x7f020260;
        public static final int umeng_socialize_default_avatar = 0x7f020261;
        public static final int umeng_socialize_divider_line = 0x7f020262;
        public static final int umeng_socialize_douban_off = 0x7f020263;
        public static final int umeng_socialize_douban_on = 0x7f020264;
        public static final int umeng_socialize_facebook = 0x7f020265;
        public static final int umeng_socialize_facebook_close = 0x7f020266;
        public static final int umeng_socialize_facebook_off = 0x7f020267;
        public static final int umeng_socialize_fetch_image = 0x7f020268;
        public static final int umeng_socialize_fetch_image_disabled = 0x7f020269;
        public static final int umeng_socialize_fetch_location = 0x7f02026a;
        public static final int umeng_socialize_fetch_location_disabled = 0x7f02026b;
        public static final int umeng_socialize_follow_check = 0x7f02026c;
        public static final int umeng_socialize_follow_off = 0x7f02026d;
        public static final int umeng_socialize_follow_on = 0x7f02026e;
        public static final int umeng_socialize_gmail = 0x7f02026f;
        public static final int umeng_socialize_gmail_off = 0x7f020270;
        public static final int umeng_socialize_google = 0x7f020271;
        public static final int umeng_socialize_google_off = 0x7f020272;
        public static final int umeng_socialize_input_bar = 0x7f020273;
        public static final int umeng_socialize_instagram_off = 0x7f020274;
        public static final int umeng_socialize_instagram_on = 0x7f020275;
        public static final int umeng_socialize_laiwang = 0x7f020276;
        public static final int umeng_socialize_laiwang_dynamic = 0x7f020277;
        public static final int umeng_socialize_laiwang_dynamic_gray = 0x7f020278;
        public static final int umeng_socialize_laiwang_gray = 0x7f020279;
        public static final int umeng_socialize_light_bar_bg = 0x7f02027a;
        public static final int umeng_socialize_light_bar_bg_pad = 0x7f02027b;
        public static final int umeng_socialize_location_grey = 0x7f02027c;
        public static final int umeng_socialize_location_ic = 0x7f02027d;
        public static final int umeng_socialize_location_mark = 0x7f02027e;
        public static final int umeng_socialize_location_off = 0x7f02027f;
        public static final int umeng_socialize_location_on = 0x7f020280;
        public static final int umeng_socialize_nav_bar_bg = 0x7f020281;
        public static final int umeng_socialize_nav_bar_bg_pad = 0x7f020282;
        public static final int umeng_socialize_oauth_check = 0x7f020283;
        public static final int umeng_socialize_oauth_check_off = 0x7f020284;
        public static final int umeng_socialize_oauth_check_on = 0x7f020285;
        public static final int umeng_socialize_pulltorefresh_arrow = 0x7f020286;
        public static final int umeng_socialize_pv = 0x7f020287;
        public static final int umeng_socialize_qq_login = 0x7f020288;
        public static final int umeng_socialize_qq_off = 0x7f020289;
        public static final int umeng_socialize_qq_on = 0x7f02028a;
        public static final int umeng_socialize_qzone_off = 0x7f02028b;
        public static final int umeng_socialize_qzone_on = 0x7f02028c;
        public static final int umeng_socialize_refersh = 0x7f02028d;
        public static final int umeng_socialize_renren_off = 0x7f02028e;
        public static final int umeng_socialize_renren_on = 0x7f02028f;
        /**
         * 搜索图标
         */
        public static final int umeng_socialize_search_icon = 0x7f020290;
        public static final int umeng_socialize_shape_bt = 0x7f020291;
        public static final int umeng_socialize_shape_cyan = 0x7f020292;
        public static final int umeng_socialize_shape_hollow_grey = 0x7f020293;
        public static final int umeng_socialize_shape_red = 0x7f020294;
        public static final int umeng_socialize_shape_solid_black = 0x7f020295;
        public static final int umeng_socialize_shape_solid_grey = 0x7f020296;
        public static final int umeng_socialize_shape_yellow = 0x7f020297;
        public static final int umeng_socialize_share_music = 0x7f020298;
        public static final int umeng_socialize_share_pic = 0x7f020299;
        public static final int umeng_socialize_share_to_button = 0x7f02029a;
        public static final int umeng_socialize_share_transparent_corner = 0x7f02029b;
        public static final int umeng_socialize_share_video = 0x7f02029c;
        public static final int umeng_socialize_shareboard_item_background = 0x7f02029d;
        public static final int umeng_socialize_sidebar_normal = 0x7f02029e;
        public static final int umeng_socialize_sidebar_selected = 0x7f02029f;
        public static final int umeng_socialize_sidebar_selector = 0x7f0202a0;
        public static final int umeng_socialize_sina_off = 0x7f0202a1;
        public static final int umeng_socialize_sina_on = 0x7f0202a2;
        public static final int umeng_socialize_slate_bg = 0x7f0202a3;
        public static final int umeng_socialize_sms = 0x7f0202a4;
        public static final int umeng_socialize_sms_off = 0x7f0202a5;
        public static final int umeng_socialize_switchbutton_bottom = 0x7f0202a6;
        public static final int umeng_socialize_switchbutton_btn_pressed = 0x7f0202a7;
        public static final int umeng_socialize_switchbutton_btn_unpressed = 0x7f0202a8;
        public static final int umeng_socialize_switchbutton_frame = 0x7f0202a9;
        public static final int umeng_socialize_switchbutton_mask = 0x7f0202aa;
        public static final int umeng_socialize_switchimage_choose = 0x7f0202ab;
        public static final int umeng_socialize_switchimage_unchoose = 0x7f0202ac;
        public static final int umeng_socialize_title_back_bt = 0x7f0202ad;
        public static final int umeng_socialize_title_back_bt_normal = 0x7f0202ae;
        public static final int umeng_socialize_title_back_bt_selected = 0x7f0202af;
        public static final int umeng_socialize_title_right_bt = 0x7f0202b0;
        public static final int umeng_socialize_title_right_bt_normal = 0x7f0202b1;
        public static final int umeng_socialize_title_right_bt_selected = 0x7f0202b2;
        public static final int umeng_socialize_title_tab_button_left = 0x7f0202b3;
        public static final int umeng_socialize_title_tab_button_right = 0x7f0202b4;
        public static final int umeng_socialize_title_tab_left_normal = 0x7f0202b5;
        public static final int umeng_socialize_title_tab_left_pressed = 0x7f0202b6;
        public static final int umeng_socialize_title_tab_right_normal = 0x7f0202b7;
        public static final int umeng_socialize_title_tab_right_pressed = 0x7f0202b8;
        public static final int umeng_socialize_twitter = 0x7f0202b9;
        public static final int umeng_socialize_twitter_off = 0x7f0202ba;
        public static final int umeng_socialize_tx_off = 0x7f0202bb;
        public static final int umeng_socialize_tx_on = 0x7f0202bc;
        public static final int umeng_socialize_ucenter_hbg = 0x7f0202bd;
        public static final int umeng_socialize_wechat = 0x7f0202be;
        public static final int umeng_socialize_wechat_gray = 0x7f0202bf;
        public static final int umeng_socialize_window_shadow_pad = 0x7f0202c0;
        public static final int umeng_socialize_wxcircle = 0x7f0202c1;
        public static final int umeng_socialize_wxcircle_gray = 0x7f0202c2;
        public static final int umeng_socialize_x_button = 0x7f0202c3;
        public static final int umeng_socialize_yixin = 0x7f0202c4;
        public static final int umeng_socialize_yixin_circle = 0x7f0202c5;
        public static final int umeng_socialize_yixin_circle_gray = 0x7f0202c6;
        public static final int umeng_socialize_yixin_gray = 0x7f0202c7;
    }

    public static final class id {

        public static final int btn_add_picture = 0x7f0a03ca;
        public static final int btn_delete_picture = 0x7f0a03cb;
        public static final int capture_picture = 0x7f0a0040;
        public static final int cstm_title_record = 0x7f0a0045;
        public static final int custom_title_record = 0x7f0a0369;

        public static final int edt_share_content = 0x7f0a01a5;

        public static final int et_content = 0x7f0a03c7;
        public static final int et_image_desc = 0x7f0a0350;

        public static final int et_title = 0x7f0a03c5;

        public static final int ib_save2phone = 0x7f0a03cd;

        public static final int imv_maker = 0x7f0a01a2;

        public static final int iv_edit = 0x7f0a034b;

        public static final int iv_icon = 0x7f0a034c;


        public static final int iv_location = 0x7f0a034d;

        public static final int iv_toast = 0x7f0a0052;

        public static final int left_btn = 0x7f0a0017;

        public static final int ll_div = 0x7f0a00f7;
        public static final int ll_share_platform = 0x7f0a019d;
        public static final int ll_sina = 0x7f0a019e;

        public static final int ll_weixin = 0x7f0a01a0;
        public static final int ll_weixin_fri = 0x7f0a01a1;

        public static final int lv_image = 0x7f0a0046;

        public static final int preview = 0x7f0a03ce;

        public static final int pull_to_refresh_image = 0x7f0a039c;
        public static final int pull_to_refresh_progress = 0x7f0a039d;
        public static final int pull_to_refresh_text = 0x7f0a039e;
        public static final int pull_to_refresh_updated_at = 0x7f0a03a3;

        public static final int rb_level_di = 0x7f0a03aa;

        public static final int rb_level_gao = 0x7f0a03a8;
        public static final int rb_level_zhong = 0x7f0a03a9;

        public static final int rb_size_1 = 0x7f0a03b0;
        public static final int rb_size_2 = 0x7f0a03b1;
        public static final int rb_size_3 = 0x7f0a03b2;
        public static final int rb_size_4 = 0x7f0a03b3;
        public static final int recorder_chronometer = 0x7f0a0042;

        public static final int recorder_filemanager = 0x7f0a0044;

        public static final int recorder_setting = 0x7f0a0043;

        public static final int recorder_switch = 0x7f0a0041;

        public static final int rg_level = 0x7f0a03a7;
        public static final int rg_size = 0x7f0a03af;
        public static final int right_btn = 0x7f0a0019;
        public static final int rl_delete = 0x7f0a0344;
        public static final int rl_share = 0x7f0a0348;

        public static final int sbmt_btn = 0x7f0a010c;

        public static final int surface = 0x7f0a0368;
        public static final int surfaceview = 0x7f0a0020;

        public static final int title_text = 0x7f0a0018;
        public static final int tv_all = 0x7f0a0345;
        public static final int tv_cancel = 0x7f0a03c8;
        public static final int tv_confirm = 0x7f0a0047;
        public static final int tv_content_word = 0x7f0a03c6;
        public static final int tv_delete = 0x7f0a0347;
        public static final int tv_edit = 0x7f0a034a;
        public static final int tv_image_num = 0x7f0a008c;
        public static final int tv_name = 0x7f0a02df;
        public static final int tv_no_picture_tip = 0x7f0a008d;
        public static final int tv_preview = 0x7f0a03cc;
        public static final int tv_save2local = 0x7f0a0346;
        public static final int tv_share = 0x7f0a0349;
        public static final int tv_time = 0x7f0a010b;
        public static final int tv_title_word = 0x7f0a03c4;
        public static final int tv_toast = 0x7f0a0053;

        public static final int txv_location_name = 0x7f0a01a3;

        public static final int cancelBtn = 0x7f0a03bb;
        public static final int contentBtnLayout = 0x7f0a03ba;
        public static final int contentEdit = 0x7f0a03c2;
        public static final int contentLayout = 0x7f0a03b9;
        public static final int platform_btn1 = 0x7f0a03bc;
        public static final int platform_btn2 = 0x7f0a03bd;
        public static final int platform_btn3 = 0x7f0a03be;
        public static final int platform_btn4 = 0x7f0a03bf;
        public static final int platform_btn5 = 0x7f0a03c0;
        public static final int rl_title = 0x7f0a03c3;
        public static final int rl_operate = 0x7f0a03c9;
        public static final int sendBtn = 0x7f0a03c1;
        public static final int scrshot_previewImg = 0x7f0a03b6;

        public static final int recorder_bottom_layout = 0x7f0a003f;

        public static final int rl_record_num = 0x7f0a0087;
        public static final int tv_record_num = 0x7f0a0089;
        public static final int lv_record = 0x7f0a018a;

        public static final int rl_image_num = 0x7f0a008a;

        public static final int ll_record_num = 0x7f0a0088;
        public static final int ll_image_num = 0x7f0a008b;

        public static final int fl_size = 0x7f0a03ae;
        public static final int tv_rongliang = 0x7f0a03b4;
        public static final int half_textview = 0x7f0a03b8;
        public static final int toolbar_layout = 0x7f0a03b7;
        public static final int screen_snapshot_imageview = 0x7f0a03b5;
        public static final int progress_bar_parent = 0x7f0a0413;
        public static final int com_facebook_login_activity_progress_bar = 0x7f0a0404;

        public static final int videoLayout = 0x7f0a0367;
        public static final int webView = 0x7f0a0412;

        public static final int iv_line = 0x7f0a0339;
        public static final int iv_line1 = 0x7f0a03a6;
        public static final int rl_size = 0x7f0a03ab;
        public static final int tv_size = 0x7f0a03a0;
        public static final int iv_line2 = 0x7f0a03ad;
        public static final int rl_level = 0x7f0a03a4;
        public static final int tv_record_tips = 0x7f0a03a5;

        public static final int tv_size_tips = 0x7f0a03ac;
        public static final int rl_image_desc = 0x7f0a034e;
        public static final int tv_img_word = 0x7f0a034f;

        public static final int title = 0x7f0a0050;


        public static final int ll_container = 0x7f0a0068;

        public static final int divider = 0x7f0a002b;

        public static final int tv_line = 0x7f0a00cb;

        public static final int header = 0x7f0a0351;

        public static final int listView = 0x7f0a01b5;

        public static final int ll_container2 = 0x7f0a01a4;

        public static final int section = 0x7f0a03e0;

        public static final int umeng_socialize_action_comment_im = 0x7f0a03d1;
        public static final int umeng_socialize_action_comment_tv = 0x7f0a03d2;
        public static final int umeng_socialize_action_like_tv = 0x7f0a03d6;
        public static final int umeng_socialize_action_pv_im = 0x7f0a03de;
        public static final int umeng_socialize_action_pv_tv = 0x7f0a03df;
        public static final int umeng_socialize_action_share_im = 0x7f0a03d9;
        public static final int umeng_socialize_action_share_tv = 0x7f0a03da;
        public static final int umeng_socialize_action_user_center_im = 0x7f0a03dc;
        public static final int umeng_socialize_action_user_center_tv = 0x7f0a03dd;

        public static final int umeng_socialize_avatar_imv = 0x7f0a03e1;

        public static final int umeng_socialize_text_view = 0x7f0a03e2;

        public static final int umeng_socialize_line_serach = 0x7f0a03e3;

        public static final int search_text = 0x7f0a03e4;

        public static final int slideBar = 0x7f0a03e5;

        public static final int umeng_socialize_progress = 0x7f0a03e6;

        public static final int umeng_socialize_tipinfo = 0x7f0a03e7;

        public static final int umeng_socialize_alert_body = 0x7f0a03e8;

        public static final int umeng_socialize_alert_button = 0x7f0a03ea;

        public static final int umeng_socialize_alert_footer = 0x7f0a03e9;

        public static final int umeng_socialize_bind_sina = 0x7f0a03ed;

        public static final int umeng_socialize_bind_douban = 0x7f0a03ef;

        public static final int umeng_socialize_bind_no_tip = 0x7f0a03f0;

        public static final int umeng_socialize_bind_cancel = 0x7f0a03f1;

        public static final int umeng_socialize_comment_item = 0x7f0a03f2;

        public static final int umeng_socialize_comment_item_profile_gp = 0x7f0a03f3;

        public static final int umeng_socialize_comment_avatar = 0x7f0a03f4;

        public static final int umeng_socialize_comment_item_name = 0x7f0a03f5;

        public static final int umeng_socialize_comment_item_time = 0x7f0a03f7;

        public static final int umeng_socialize_comment_more_root = 0x7f0a03fc;

        public static final int umeng_socialize_content = 0x7f0a03fd;

        public static final int umeng_socialize_info = 0x7f0a03fb;

        public static final int umeng_socialize_text = 0x7f0a03fe;

        public static final int umeng_socialize_pb = 0x7f0a03ff;

        public static final int umeng_socialize_line_edit = 0x7f0a0400;

        public static final int umeng_socialize_comment_write = 0x7f0a0401;

        public static final int umeng_socialize_comment_list = 0x7f0a0402;

        public static final int umeng_socialize_comment_list_progress = 0x7f0a0403;

        public static final int umeng_socialize_title = 0x7f0a0405;
        public static final int umeng_socialize_title_bar_leftBt = 0x7f0a042f;

        public static final int umeng_socialize_title_bar_middleTv = 0x7f0a0430;

        public static final int umeng_socialize_title_bar_middle_tab = 0x7f0a0431;

        public static final int umeng_socialize_title_middle_left = 0x7f0a0432;
        public static final int umeng_socialize_title_middle_right = 0x7f0a0433;

        public static final int umeng_socialize_loginNm = 0x7f0a043a;

        public static final int umeng_socialize_login_switch = 0x7f0a043b;

        public static final int umeng_socialize_loginButton = 0x7f0a043c;

        public static final int umeng_socialize_loginAddr = 0x7f0a043d;


        public static final int umeng_socialize_msg = 0x7f0a0442;

        public static final int umeng_socialize_ic = 0x7f0a0438;
        public static final int umeng_socialize_share_tv = 0x7f0a043f;

        public static final int umeng_socialize_icon = 0x7f0a0441;

        public static final int umeng_socialize_divider = 0x7f0a0444;

        public static final int umeng_socialize_toggle = 0x7f0a0443;

        public static final int umeng_socialize_second_area_title = 0x7f0a0409;

        public static final int umeng_socialize_second_area = 0x7f0a040a;

        public static final int umeng_xp_ScrollView = 0x7f0a0406;

        public static final int umeng_socialize_follow = 0x7f0a0410;
        public static final int umeng_socialize_post_comment_titlebar = 0x7f0a0414;
        public static final int umeng_socialize_follow_check = 0x7f0a0411;
        public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0a040b;

        public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0a040d;

        public static final int umeng_socialize_first_area = 0x7f0a0408;

        public static final int umeng_socialize_funcation_area = 0x7f0a03cf;
        public static final int umeng_socialize_comment_item_has_location = 0x7f0a03f8;


        public static final int umeng_socialize_titlebar = 0x7f0a040f;
        public static final int umeng_socialize_share_bottom_area = 0x7f0a0421;
        public static final int umeng_socialize_title_tv = 0x7f0a0439;
        public static final int umeng_socialize_shareboard_image = 0x7f0a042b;
        public static final int umeng_socialize_ucenter_info = 0x7f0a0437;
        public static final int umeng_socialize_share_config_area = 0x7f0a0440;
        public static final int umeng_socialize_share_area = 0x7f0a043e;
        public static final int umeng_socialize_spinner_img = 0x7f0a042d;
        public static final int umeng_socialize_spinner_txt = 0x7f0a042e;

        public static final int umeng_socialize_map = 0x7f0a03f9;
        public static final int umeng_socialize_share_root = 0x7f0a041f;
        public static final int umeng_socialize_share_edittext = 0x7f0a0429;
        public static final int umeng_socialize_share_at = 0x7f0a0425;
        public static final int umeng_socialize_share_location = 0x7f0a0424;

        public static final int umeng_socialize_share_word_num = 0x7f0a042a;
        public static final int umeng_socialize_share_titlebar = 0x7f0a0420;

        public static final int umeng_socialize_share_previewImg = 0x7f0a0426;

        public static final int umeng_socialize_post_cws_ic = 0x7f0a041d;
        public static final int umeng_socialize_post_cws_selected = 0x7f0a041e;
        public static final int umeng_socialize_share_previewImg_remove = 0x7f0a0427;

        public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0a0428;
        public static final int umeng_socialize_post_ws_area = 0x7f0a041b;
        public static final int umeng_socialize_location_ic = 0x7f0a0419;
        public static final int umeng_socialize_location_progressbar = 0x7f0a041a;
        public static final int umeng_socialize_post_comment_bottom_area = 0x7f0a0415;
        public static final int umeng_socialize_post_comment_fetch_img = 0x7f0a0416;
        public static final int umeng_socialize_post_fetch_image = 0x7f0a0422;
        public static final int umeng_socialize_post_comment_location = 0x7f0a0417;
        public static final int umeng_socialize_post_comment_previewImg = 0x7f0a0418;
        public static final int umeng_socialize_follow_layout = 0x7f0a0423;

        public static final int umeng_socialize_like_bt = 0x7f0a03d3;
        public static final int umeng_socialize_like_bt_show = 0x7f0a03d4;
        public static final int umeng_socialize_like_icon = 0x7f0a03d5;
        public static final int umeng_socialize_like_bt_progress = 0x7f0a03d7;
        public static final int umeng_socialize_share_bt = 0x7f0a03d8;
        public static final int umeng_socialize_load_error = 0x7f0a0436;
        public static final int umeng_socialize_comment_bt = 0x7f0a03d0;
        public static final int umeng_socialize_user_center_bt = 0x7f0a03db;
        public static final int umeng_socialize_comment_item_content = 0x7f0a03f6;

        public static final int umeng_socialize_bind_tel = 0x7f0a03ec;


        public static final int umeng_socialize_title_bar_rightBt = 0x7f0a0434;
        public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0a0435;

        public static final int umeng_socialize_post_comment_edittext = 0x7f0a041c;

        public static final int umeng_socialize_map_invisable = 0x7f0a03fa;

        public static final int umeng_socialize_shareboard_pltform_name = 0x7f0a042c;

        public static final int umeng_socialize_bind_renren = 0x7f0a03ee;
        public static final int umeng_socialize_first_area_title = 0x7f0a0407;
        public static final int umeng_socialize_bind_qzone = 0x7f0a03eb;

        public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0a040e;

        public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0a040c;
    }

    public static final class layout {
        /**
         * 图片列表
         */
        public static final int image_share_list_item_layout = 0x7f0300c8;

        public static final int activity_main = 0x7f030003;
        public static final int camera_record_activity_layout = 0x7f030009;
        public static final int choose_image_list_layout = 0x7f03000a;
        public static final int custom_title_record = 0x7f030010;
        public static final int custom_toast = 0x7f030011;

        public static final int filemanager_layout = 0x7f03002f;

        /**
         * 图片列表
         */
        public static final int image_list_layout = 0x7f0300c7;
        public static final int mediaplayer_layout = 0x7f0300d7;
        /**
         * 录制列表
         */
        public static final int record_list_item_layout = 0x7f0300e5;
        public static final int record_list_layout = 0x7f0300e6;
        public static final int settings_layout = 0x7f0300e9;
        public static final int shake_umeng_socialize_scrshot_snapshot = 0x7f0300ea;
        public static final int shake_umeng_socialize_share_dlg = 0x7f0300eb;
        /**
         * 分享头布局
         */
        public static final int share_header_layout = 0x7f0300ec;
        public static final int share_layout = 0x7f0300ed;
        /**
         * 图片预览
         */
        public static final int share_preview_activity_layout = 0x7f0300ee;
        public static final int share_sina_layout = 0x7f0300ef;

        public static final int umeng_socialize_at_overlay = 0x7f0300f3;

        public static final int umeng_socialize_actionbar = 0x7f0300f1;

        public static final int umeng_socialize_bind_select_dialog = 0x7f0300f7;

        public static final int umeng_socialize_comment_detail = 0x7f0300f9;
        public static final int umeng_socialize_comment_detail_nomap = 0x7f0300fa;

        public static final int umeng_socialize_comment_more = 0x7f0300fc;

        public static final int umeng_socialize_base_alert_dialog_button = 0x7f0300f6;

        public static final int umeng_socialize_composer_header = 0x7f0300fe;

        public static final int umeng_socialize_facebook_login_activity_layout = 0x7f0300ff;
        public static final int umeng_socialize_failed_load_page = 0x7f030100;
        public static final int umeng_socialize_shareboard_item = 0x7f030109;
        public static final int umeng_socialize_comment_item = 0x7f0300fb;


        public static final int umeng_socialize_simple_spinner_item = 0x7f03010a;

        public static final int umeng_socialize_at_item = 0x7f0300f2;

        public static final int umeng_socialize_full_alert_dialog = 0x7f030101;

        public static final int umeng_socialize_base_alert_dialog = 0x7f0300f5;
        public static final int umeng_socialize_full_alert_dialog_item = 0x7f030102;
        public static final int umeng_socialize_full_curtain = 0x7f030103;


        public static final int umeng_socialize_at_view = 0x7f0300f4;
        public static final int umeng_socialize_post_comment_platform = 0x7f030106;

        public static final int umeng_socialize_oauth_dialog = 0x7f030104;

        public static final int umeng_socialize_ucenter = 0x7f03010d;

        public static final int umeng_socialize_comment_content = 0x7f0300f8;

        public static final int umeng_socialize_comment_view = 0x7f0300fd;
        public static final int umeng_socialize_post_comment = 0x7f030105;
        public static final int umeng_socialize_post_share = 0x7f030107;
        public static final int umeng_socialize_pull_to_refresh_header = 0x7f030108;

        public static final int umeng_socialize_titile_bar = 0x7f03010b;
        public static final int umeng_socialize_titile_bar_comment = 0x7f03010c;

        public static final int umeng_socialize_ucenter_platform_item = 0x7f03010e;
    }

    public static final class string {
        public static final int action_settings = 0x7f080058;
        /**
         * app名称
         */
        public static final int app_name = 0x7f080056;
        public static final int capture_success = 0x7f08005b;
        public static final int com_facebook_choose_friends = 0x7f08000f;
        public static final int com_facebook_dialogloginactivity_ok_button = 0x7f080000;
        public static final int com_facebook_internet_permission_error_message = 0x7f080012;
        public static final int com_facebook_internet_permission_error_title = 0x7f080011;
        public static final int com_facebook_loading = 0x7f080055;
        public static final int com_facebook_loginview_cancel_action = 0x7f080006;
        public static final int com_facebook_loginview_log_in_button = 0x7f080002;
        public static final int com_facebook_loginview_log_out_action = 0x7f080005;
        public static final int com_facebook_loginview_log_out_button = 0x7f080001;
        public static final int com_facebook_loginview_logged_in_as = 0x7f080003;
        public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f080004;
        public static final int com_facebook_logo_content_description = 0x7f080007;
        public static final int com_facebook_nearby = 0x7f080010;
        public static final int com_facebook_picker_done_button_text = 0x7f08000e;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f08000c;
        public static final int com_facebook_placepicker_subtitle_format = 0x7f08000b;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f08000d;
        public static final int com_facebook_requesterror_password_changed = 0x7f080015;
        public static final int com_facebook_requesterror_permissions = 0x7f080017;
        public static final int com_facebook_requesterror_reconnect = 0x7f080016;
        public static final int com_facebook_requesterror_relogin = 0x7f080014;
        public static final int com_facebook_requesterror_web_login = 0x7f080013;
        public static final int com_facebook_usersettingsfragment_log_in_button = 0x7f080008;
        public static final int com_facebook_usersettingsfragment_logged_in = 0x7f080009;
        public static final int com_facebook_usersettingsfragment_not_logged_in = 0x7f08000a;
        public static final int hello_world = 0x7f080057;
        public static final int low_sdcard_storage = 0x7f08005d;
        public static final int pull_to_refresh_pull_label = 0x7f08001b;
        public static final int pull_to_refresh_refreshing_label = 0x7f08001d;
        public static final int pull_to_refresh_release_label = 0x7f08001c;
        public static final int pull_to_refresh_tap_label = 0x7f08001e;
        public static final int record_duration = 0x7f080059;
        /**
         * 录制错误
         */
        public static final int record_error = 0x7f08005a;
        public static final int record_success = 0x7f08005c;
        public static final int umeng_example_home_btn_plus = 0x7f08004e;

        public static final int umeng_socialize_content_hint = 0x7f080050;

        public static final int umeng_socialize_text_add_custom_platform = 0x7f08004d;
        public static final int umeng_socialize_text_loading_message = 0x7f080044;

        public static final int umeng_socialize_back = 0x7f080022;
        public static final int umeng_socialize_comment = 0x7f080020;

        public static final int umeng_socialize_friends = 0x7f080024;
        public static final int umeng_socialize_laiwang_default_content = 0x7f08001a;

        public static final int umeng_socialize_login_qq = 0x7f08002e;

        public static final int umeng_socialize_ucenter_login_title_guide = 0x7f08002b;
        public static final int umeng_socialize_network_break_alert = 0x7f08001f;
        public static final int umeng_socialize_tip_blacklist = 0x7f080026;
        public static final int umeng_socialize_send = 0x7f080025;
        public static final int umeng_socialize_tip_loginfailed = 0x7f080027;
        public static final int umeng_socialize_msg_min = 0x7f080029;

        public static final int umeng_socialize_text_choose_account = 0x7f080030;

        public static final int umeng_socialize_share_content = 0x7f08002d;

        public static final int umeng_socialize_text_authorize = 0x7f080031;

        public static final int umeng_socialize_text_tencent_no_connection = 0x7f080038;
        public static final int umeng_socialize_comment_detail = 0x7f080021;
        public static final int umeng_socialize_text_weixin_circle_key = 0x7f08004c;

        public static final int umeng_socialize_text_tencent_no_install = 0x7f08003b;

        public static final int umeng_socialize_text_waitting_qq = 0x7f080041;
        public static final int umeng_socialize_near_At = 0x7f080023;
        public static final int umeng_socialize_text_waitting = 0x7f08003c;

        public static final int umeng_socialize_text_waitting_yixin = 0x7f08003f;
        public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f08003e;
        public static final int umeng_socialize_share = 0x7f080054;

        public static final int umeng_socialize_text_qq_zone_key = 0x7f080048;
        public static final int umeng_socialize_text_waitting_redirect = 0x7f080042;
        public static final int umeng_socialize_text_login_fail = 0x7f080034;
        public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f080040;
        public static final int umeng_socialize_text_visitor = 0x7f080037;
        public static final int umeng_socialize_msg_sec = 0x7f080028;
        public static final int umeng_socialize_text_weixin_key = 0x7f08004b;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f080039;
        public static final int umeng_socialize_text_tencent_version_no_match = 0x7f08003a;
        public static final int umeng_socialize_text_sina_key = 0x7f080046;
        public static final int umeng_socialize_text_waitting_share = 0x7f08004f;
        public static final int umeng_socialize_text_douban_key = 0x7f08004a;
        public static final int umeng_socialize_text_waitting_weixin = 0x7f08003d;

        public static final int umeng_socialize_text_tencent_key = 0x7f080045;

        public static final int umeng_socialize_ucenter_login_title_platform = 0x7f08002c;
        public static final int umeng_socialize_text_qq_key = 0x7f080047;
        public static final int umeng_socialize_text_unauthorize = 0x7f080032;

        public static final int umeng_socialize_text_waitting_message = 0x7f080043;

        public static final int umeng_socialize_text_renren_key = 0x7f080049;

        public static final int umeng_socialize_text_ucenter = 0x7f080033;

        public static final int umeng_socialize_img_des = 0x7f080053;

        public static final int umeng_socialize_msg_hor = 0x7f08002a;

        public static final int umeng_socialize_text_friend_list = 0x7f080036;
        public static final int umeng_socialize_text_laiwang_dynamic_key = 0x7f080019;
        public static final int umeng_socialize_text_laiwang_key = 0x7f080018;
        public static final int umeng_socialize_login = 0x7f08002f;
        public static final int umeng_socialize_send_btn_str = 0x7f080052;

        public static final int umeng_socialize_cancel_btn_str = 0x7f080051;
        public static final int umeng_socialize_text_comment_hint = 0x7f080035;
    }

    public static final class raw {
        public static final int shake_sound = 0x7f050001;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f060013;
        
        public static final int AppTheme = 0x7f060014;
        public static final int Dialog_Fullscreen = 0x7f060004;
        public static final int Notitle_Fullscreen = 0x7f060005;
        public static final int Theme_UMDefault = 0x7f06000f;
        public static final int Theme_UMDialog = 0x7f06000e;
        public static final int lan_DialogWindowAnim = 0x7f060001;

        public static final int notitleDialog = 0x7f060003;

        public static final int scrshot_dlg_style = 0x7f060000;
        public static final int snapshotDialogWindowAnim = 0x7f060002;
        public static final int umeng_socialize_action_bar_item_im = 0x7f060007;
        public static final int umeng_socialize_action_bar_item_tv = 0x7f060008;
        public static final int umeng_socialize_action_bar_itemlayout = 0x7f060006;
        public static final int umeng_socialize_dialog_anim_fade = 0x7f06000c;
        public static final int umeng_socialize_dialog_animations = 0x7f06000b;
        public static final int umeng_socialize_divider = 0x7f060010;

        public static final int umeng_socialize_edit_padding = 0x7f060012;
        public static final int umeng_socialize_list_item = 0x7f060011;
        public static final int umeng_socialize_popup_dialog = 0x7f06000a;

        public static final int umeng_socialize_popup_dialog_anim = 0x7f060009;
        public static final int umeng_socialize_shareboard_animation = 0x7f06000d;
    }
}
