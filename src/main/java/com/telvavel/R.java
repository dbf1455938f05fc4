package com.telvavel;

public final class R
{
	public static final class anim
	{
		public static final int anim_not_change=2130968576;

		public static final int animation_list=2130968577;

		public static final int buttomtip_in=2130968578;

		public static final int buttomtip_out=2130968579;

		public static final int ccp_push_up_in=2130968580;

		public static final int ccp_switch_down_out=2130968581;

		public static final int fade_in=2130968582;

		public static final int fade_in_property_anim=2130968583;

		public static final int fade_out=2130968584;

		public static final int head_in=2130968585;

		public static final int head_out=2130968586;

		public static final int hold=2130968587;

		public static final int in_to_left=2130968588;

		public static final int loading=2130968589;

		public static final int out_to_left=2130968590;

		public static final int pop_in=2130968591;

		public static final int pop_out=2130968592;

		public static final int property_anim=2130968593;

		public static final int push_bottom_in=2130968594;

		public static final int push_bottom_out=2130968595;

		public static final int push_down_out=2130968596;

		public static final int push_empty_out=2130968597;

		public static final int push_top_in=2130968598;

		public static final int push_top_in2=2130968599;

		public static final int push_top_out=2130968600;

		public static final int push_top_out2=2130968601;

		public static final int push_up_in=2130968602;

		public static final int ql_loading=2130968603;

		public static final int share_dialog_in=2130968604;

		public static final int share_dialog_out=2130968605;

		public static final int slide_in_from_bottom=2130968606;

		public static final int slide_in_from_left=2130968607;

		public static final int slide_in_from_right=2130968608;

		public static final int slide_in_from_top=2130968609;

		public static final int slide_in_right=2130968610;

		public static final int slide_left_in=2130968611;

		public static final int slide_left_out=2130968612;

		public static final int slide_out_right=2130968613;

		public static final int slide_out_to_bottom=2130968614;

		public static final int slide_out_to_left=2130968615;

		public static final int slide_out_to_right=2130968616;

		public static final int slide_out_to_top=2130968617;

		public static final int slide_right_in=2130968618;

		public static final int slide_right_out=2130968619;

		public static final int video_push_down_out=2130968620;

		public static final int video_push_up_in=2130968621;

		public static final int voice_from_icon=2130968622;

		public static final int voice_to_icon=2130968623;

		public static final int zoom_in_center=2130968624;

		public static final int zoom_out_center=2130968625;
	}

	public static final class animator
	{
		public static final int pup_push_in=2131034112;
		public static final int pup_push_out=2131034113;
	}

	public static final class array
	{
		public static final int emoji_code=2131558403;

		public static final int emoji_code_file=2131558402;

		public static final int take_chat_fire_msg=2131558408;

		public static final int change_voice_arr=2131558414;

		public static final int chat_call=2131558406;

		public static final int chat_menu=2131558405;

		public static final int create_group_type_code=2131558412;

		public static final int create_group_type_content=2131558413;

		public static final int group_join_model=2131558404;

		public static final int meeting_control=2131558409;

		public static final int meeting_tone_type=2131558411;

		public static final int meeting_type=2131558410;

		public static final int take_chat_arr=2131558407;

		public static final int user_habits=2131558400;

		public static final int user_location=2131558401;
	}

	public static final class attr
	{
		public static final int content_margin=2130772057;

		public static final int gif=2130772044;

		public static final int style=2130772055;

		public static final int Spinner_DropDownTitle=2130772076;

		public static final int Spinner_item=2130772075;

		public static final int activeColor=2130771983;

		public static final int activeRadius=2130771991;

		public static final int activeType=2130771989;

		public static final int behindOffset=2130771971;

		public static final int behindScrollScale=2130771973;

		public static final int behindWidth=2130771972;

		public static final int bmHeight=2130771993;

		public static final int bmWidth=2130771992;

		public static final int border_inside_color=2130771995;

		public static final int border_outside_color=2130771996;

		public static final int border_thickness=2130771994;

		public static final int circleInterval=2130772043;

		public static final int circleSeparation=2130771990;

		public static final int content_marginBottom=2130772061;

		public static final int content_marginLeft=2130772058;

		public static final int content_marginRight=2130772059;

		public static final int content_marginTop=2130772060;

		public static final int dividerPadding=2130772023;

		public static final int dot_count=2130772070;

		public static final int dot_selected=2130772071;

		public static final int emojiconSize=2130772062;

		public static final int emojiconTextLength=2130772064;

		public static final int emojiconTextStart=2130772063;

		public static final int emojiconUseSystemDefault=2130772065;

		public static final int fadeDegree=2130771979;

		public static final int fadeEnabled=2130771978;

		public static final int fadeOut=2130771987;

		public static final int fillColor=2130772040;

		public static final int foreground=2130772056;

		public static final int form_hint=2130772074;

		public static final int form_layout=2130772072;

		public static final int form_title=2130772073;

		public static final int gduration=2130772046;

		public static final int gifViewStyle=2130772048;

		public static final int hasFillColor=2130772039;

		public static final int headColor=2130772038;

		public static final int headPoint=2130772035;

		public static final int inactiveColor=2130771984;

		public static final int inactiveType=2130771988;

		public static final int infinitymode=2130772047;

		public static final int item_accessoryType=2130772068;

		public static final int item_detailText=2130772067;

		public static final int item_showDivider=2130772069;

		public static final int item_titleText=2130772066;

		public static final int max=2130772033;

		public static final int mode=2130771968;

		public static final int paused=2130772045;

		public static final int progress=2130772034;

		public static final int progressColor=2130772036;

		public static final int ptrAdapterViewBackground=2130772013;

		public static final int ptrAnimationStyle=2130772009;

		public static final int ptrDrawable=2130772003;

		public static final int ptrDrawableBottom=2130772015;

		public static final int ptrDrawableEnd=2130772005;

		public static final int ptrDrawableStart=2130772004;

		public static final int ptrDrawableTop=2130772014;

		public static final int ptrHeaderBackground=2130771998;

		public static final int ptrHeaderSubTextColor=2130772000;

		public static final int ptrHeaderTextAppearance=2130772007;

		public static final int ptrHeaderTextColor=2130771999;

		public static final int ptrListViewExtrasEnabled=2130772011;

		public static final int ptrMode=2130772001;

		public static final int ptrOverScroll=2130772006;

		public static final int ptrRefreshableViewBackground=2130771997;

		public static final int ptrRotateDrawableWhilePulling=2130772012;

		public static final int ptrScrollingWhileRefreshingEnabled=2130772010;

		public static final int ptrShowIndicator=2130772002;

		public static final int ptrSubHeaderTextAppearance=2130772008;

		public static final int radius=2130772042;

		public static final int ratio=2130772077;

		public static final int roundColor=2130772049;

		public static final int roundProgressColor=2130772050;

		public static final int roundWidth=2130772051;

		public static final int selectorDrawable=2130771981;

		public static final int selectorEnabled=2130771980;

		public static final int shadowDrawable=2130771976;

		public static final int shadowWidth=2130771977;

		public static final int showDividers=2130772022;

		public static final int sidebuffer=2130771982;

		public static final int starCount=2130772026;

		public static final int starEmptyDrawable=2130772027;

		public static final int starFullDrawable=2130772028;

		public static final int starHalfDrawable=2130772029;

		public static final int starImageSize=2130772024;

		public static final int starPadding=2130772025;

		public static final int starRatingValue=2130772030;

		public static final int startAngle=2130772032;

		public static final int strokeColor=2130772041;

		public static final int surroundedPoint=2130772031;

		public static final int textColor=2130772052;

		public static final int textIsDisplayable=2130772054;

		public static final int textSize=2130772053;

		public static final int touchModeAbove=2130771974;

		public static final int touchModeBehind=2130771975;

		public static final int trackColor=2130772037;

		public static final int vf_centered=2130771986;

		public static final int vf_radius=2130771985;

		public static final int viewAbove=2130771969;

		public static final int viewBehind=2130771970;

		public static final int vpiCirclePageIndicatorStyle=2130772016;

		public static final int vpiIconPageIndicatorStyle=2130772017;

		public static final int vpiLinePageIndicatorStyle=2130772018;

		public static final int vpiTabPageIndicatorStyle=2130772020;

		public static final int vpiTitlePageIndicatorStyle=2130772019;

		public static final int vpiUnderlinePageIndicatorStyle=2130772021;
	}

	public static final class color
	{
		public static final int devideline_listview=2131230839;

		public static final int error_item_color=2131230928;

		public static final int green01=2131230869;

		public static final int redViolet02=2131230885;

		public static final int title_color=2131230770;

		public static final int tran=2131230912;

		public static final int violet02=2131230875;

		public static final int yellow02=2131230881;

		public static final int ql_alert_text_color=2131230721;

		public static final int all_white=2131230963;

		public static final int back_tab_blue=2131230950;

		public static final int ccp_green_alpha=2131230808;

		public static final int darkRed=2131230860;

		public static final int progress_horizontal_green=2131230800;

		public static final int green=2131230868;

		public static final int grey=2131230725;

		public static final int main_color=2131230727;

		public static final int shop_default_color=2131230946;

		public static final int shop_select_color=2131230947;

		public static final int titlebar_bg=2131230781;

		public static final int list_divider=2131230788;

		public static final int transparent=2131230791;

		public static final int abc_search_url_text_normal=2131230784;

		public static final int abc_search_url_text_pressed=2131230786;

		public static final int abc_search_url_text_selected=2131230785;

		public static final int act__default_color=2131230720;

		public static final int action_bar_tittle_color=2131230822;

		public static final int actionbar_bg_color=2131230798;

		public static final int actionbar_devider_color=2131230802;

		public static final int actionbar_selector_color=2131230797;

		public static final int addd=2131230762;

		public static final int album_ui_bg=2131230836;

		public static final int all_black=2131230964;

		public static final int app_main_bg=2131230780;

		public static final int approve=2131230910;

		public static final int background_dark=2131230794;

		public static final int bg_bottom_tip=2131230841;

		public static final int bg_warning=2131230842;

		public static final int biankuang=2131230759;

		public static final int black=2131230723;

		public static final int black_deep=2131230945;

		public static final int blue=2131230724;

		public static final int bookmanager_title_noselect=2131230903;

		public static final int bookmanager_title_select=2131230902;

		public static final int bottom_bar_normal_bg=2131230929;

		public static final int bottom_default_color=2131230782;

		public static final int bottom_notepad_panel_bg=2131230837;

		public static final int bottom_select_color=2131230783;

		public static final int bottom_text_color_normal=2131230930;

		public static final int bright_foreground_light=2131230795;

		public static final int bright_foreground_light_disabled=2131230796;

		public static final int btn_answer_normal=2131230949;

		public static final int btn_answer_pressed=2131230948;

		public static final int btn_blue_normal=2131230938;

		public static final int btn_blue_pressed=2131230939;

		public static final int btn_dialog=2131230968;

		public static final int btn_gray_normal=2131230935;

		public static final int btn_gray_pressed=2131230937;

		public static final int btn_gray_pressed_status=2131230936;

		public static final int btn_green_noraml=2131230933;

		public static final int btn_green_pressed=2131230934;

		public static final int btn_login_normal=2131230915;

		public static final int btn_login_pressed=2131230916;

		public static final int btn_logout_normal=2131230917;

		public static final int btn_logout_pressed=2131230918;

		public static final int btn_pressed_green_solid=2131230925;

		public static final int btn_register_normal=2131230919;

		public static final int btn_register_pressed=2131230920;

		public static final int btn_white_normal=2131230931;

		public static final int btn_white_pressed=2131230932;

		public static final int ccp_alert_bg=2131230857;

		public static final int ccp_attentoin_color=2131230816;

		public static final int ccp_button_text=2131230969;

		public static final int ccp_developer_normal=2131230864;

		public static final int ccp_developer_pressed=2131230865;

		public static final int ccp_experience_normal=2131230866;

		public static final int ccp_experience_pressed=2131230867;

		public static final int ccp_green=2131230805;

		public static final int ccp_list_textcolor_three=2131230970;

		public static final int ccp_list_textcolor_time=2131230971;

		public static final int ccp_pref_summary=2131230972;

		public static final int ccp_pref_title=2131230973;

		public static final int ccp_style_one_btn_text=2131230974;

		public static final int ccp_style_two_btn_text=2131230975;

		public static final int ccp_title_btn_text=2131230976;

		public static final int ccp_translucent_half=2131230858;

		public static final int ccp_video_transparent=2131230859;

		public static final int chatroom_user_displayname_color=2131230813;

		public static final int chizhuang_zi=2131230755;

		public static final int color_black_almost_cant_see=2131230750;

		public static final int color_dialog_blue_font_color=2131230730;

		public static final int color_gray_literature=2131230751;

		public static final int color_half_white=2131230744;

		public static final int color_health_progress_green=2131230742;

		public static final int color_hint_white_color=2131230729;

		public static final int color_middle_section=2131230739;

		public static final int color_normal_bg=2131230740;

		public static final int color_pro_blue_under_main_banner=2131230735;

		public static final int color_pro_deep_blue_background=2131230733;

		public static final int color_pro_half_white=2131230734;

		public static final int color_pro_red_teeth=2131230738;

		public static final int color_pro_second_deep_blue_bg=2131230732;

		public static final int color_pro_slide_background=2131230731;

		public static final int color_pro_top_calendar_bg_blue=2131230736;

		public static final int color_pro_yellow_teeth=2131230737;

		public static final int color_progress_three=2131230746;

		public static final int color_progress_two=2131230745;

		public static final int color_red_teeth=2131230749;

		public static final int color_white_almost_cant_see=2131230743;

		public static final int color_white_can_not_choose=2131230728;

		public static final int color_white_progress_bg=2131230741;

		public static final int color_yellow_teeth=2131230748;

		public static final int common_bg=2131230924;

		public static final int common_bottom_bar_normal_bg=2131230921;

		public static final int common_bottom_bar_selected_bg=2131230922;

		public static final int common_botton_bar_blue=2131230923;

		public static final int common_popup_menu_list_divider=2131230818;

		public static final int common_top_bar_blue=2131230914;

		public static final int common_top_bar_right_string_color=2131230977;

		public static final int darkGrey=2131230861;

		public static final int dark_blue=2131230776;

		public static final int dark_pink=2131230777;

		public static final int darkgrey=2131230726;

		public static final int deep_blue_background=2131230747;

		public static final int deleteeee=2131230763;

		public static final int dialog_backgroud_full=2131230833;

		public static final int dialog_background=2131230827;

		public static final int dialog_btn_normal=2131230830;

		public static final int dialog_btn_press=2131230828;

		public static final int dialog_divider=2131230829;

		public static final int dialog_item_normal=2131230831;

		public static final int dialog_item_press=2131230832;

		public static final int dialog_transparent=2131230804;

		public static final int divider_list=2131230926;

		public static final int ec_grey_btn_color_disable=2131230851;

		public static final int ec_grey_btn_color_normal=2131230849;

		public static final int ec_grey_btn_color_pressed=2131230850;

		public static final int ec_grey_btn_stroke_color_disable=2131230854;

		public static final int ec_grey_btn_stroke_color_normal=2131230852;

		public static final int ec_grey_btn_stroke_color_pressed=2131230853;

		public static final int ec_grey_btn_text_color=2131230978;

		public static final int ec_normal_text_color_disable=2131230848;

		public static final int ec_voip_interface_text_color=2131230846;

		public static final int ec_voip_talk_bg_color=2131230847;

		public static final int edit_save_btn_color_click=2131230820;

		public static final int edit_save_btn_color_disable=2131230819;

		public static final int edit_save_btn_text_color=2131230979;

		public static final int famale_pink=2131230773;

		public static final int family_gray_nomal=2131230769;

		public static final int fav_click_color=2131230898;

		public static final int footer_text_color=2131230812;

		public static final int forgetpwd=2131230896;

		public static final int form_hint_text_color=2131230815;

		public static final int fuck_egg=2131230775;

		public static final int gray=2131230790;

		public static final int gray01=2131230886;

		public static final int gray02=2131230887;

		public static final int gray03=2131230888;

		public static final int gray04=2131230889;

		public static final int gray05=2131230890;

		public static final int gray06=2131230891;

		public static final int gray07=2131230892;

		public static final int gray_normal=2131230942;

		public static final int gray_pressed=2131230941;

		public static final int green02=2131230870;

		public static final int green03=2131230871;

		public static final int green04=2131230872;

		public static final int green05=2131230873;

		public static final int green_btn_color_disable=2131230787;

		public static final int green_btn_color_pressed=2131230789;

		public static final int grey_btn_text_color=2131230980;

		public static final int grid_state_focused=2131230944;

		public static final int grid_state_pressed=2131230943;

		public static final int haogan_fen=2131230754;

		public static final int headback_default_color=2131230908;

		public static final int headback_onclick_color=2131230909;

		public static final int hint_color_white_bg=2131230838;

		public static final int hint_text_color=2131230801;

		public static final int hint_text_color_dark_bg=2131230814;

		public static final int huopo_huang=2131230752;

		public static final int insurance_blue=2131230757;

		public static final int insurance_red=2131230756;

		public static final int iting_v2_title_color=2131230766;

		public static final int last_msg_tv_color=2131230810;

		public static final int launcher_tab_text_color=2131230806;

		public static final int launcher_tab_text_color_press=2131230807;

		public static final int launcher_tab_text_selector=2131230981;

		public static final int layout_default_color=2131230904;

		public static final int layout_onclick_color=2131230905;

		public static final int light_text_color=2131230793;

		public static final int lightgrey=2131230811;

		public static final int link_color=2131230844;

		public static final int list_devider_color=2131230799;

		public static final int login_btn_text=2131230982;

		public static final int lucen=2131230895;

		public static final int lucency=2131230758;

		public static final int m_LightBlue=2131230956;

		public static final int m_balck=2131230957;

		public static final int m_jd=2131230958;

		public static final int m_white=2131230955;

		public static final int main_botton_text_color=2131230983;

		public static final int maincolor=2131230959;

		public static final int maincolordark=2131230960;

		public static final int male_blue=2131230774;

		public static final int menu_default_color=2131230906;

		public static final int menu_onclick_color=2131230907;

		public static final int menu_pressed_color=2131230840;

		public static final int mm_btn_text=2131230984;

		public static final int mm_style_one_btn_text=2131230985;

		public static final int mm_style_two_btn_text=2131230986;

		public static final int money=2131230913;

		public static final int navpage=2131230809;

		public static final int normal_babyblue_text_selector=2131230987;

		public static final int normal_pink_text_selector=2131230988;

		public static final int normal_text_color=2131230792;

		public static final int normal_text_color_disable=2131230856;

		public static final int normal_white_babyblue_text_selector=2131230989;

		public static final int normal_white_pink_text_selector=2131230990;

		public static final int normalbluedoc=2131230862;

		public static final int operation_btn_color_selector=2131230991;

		public static final int orange=2131230940;

		public static final int pa_item_bg=2131230897;

		public static final int parent_dialog_bg=2131230965;

		public static final int phoenis_progressbar_p=2131230761;

		public static final int phoenix_progressbar_b=2131230760;

		public static final int pink_blue=2131230764;

		public static final int pop_bg=2131230779;

		public static final int pressedbluedoc=2131230863;

		public static final int primary_text_light=2131230992;

		public static final int pro_login_habit_selector=2131230993;

		public static final int progress_insurance=2131230771;

		public static final int progress_insurance_blue=2131230772;

		public static final int qingshe=2131230953;

		public static final int qizhi_lan=2131230753;

		public static final int red=2131230954;

		public static final int red01=2131230882;

		public static final int red02=2131230883;

		public static final int redViolet01=2131230884;

		public static final int red_btn_color_disable=2131230825;

		public static final int red_btn_color_normal=2131230823;

		public static final int red_btn_color_pressed=2131230824;

		public static final int service_normal_color=2131230845;

		public static final int sidebar_letter_normal=2131230961;

		public static final int sidebar_letter_pressed=2131230962;

		public static final int sign_mood_nomal=2131230900;

		public static final int sign_mood_nomal_0=2131230901;

		public static final int sign_mood_selected=2131230899;

		public static final int small_line_color=2131230821;

		public static final int spide=2131230911;

		public static final int startcolor=2131230966;

		public static final int sub_text_dial=2131230994;

		public static final int system_msg_nikename_color=2131230995;

		public static final int tb_munion_item_force=2131230967;

		public static final int text_38=2131230778;

		public static final int text_blue_color=2131230952;

		public static final int text_content=2131230826;

		public static final int text_desc=2131230834;

		public static final int text_disabled=2131230817;

		public static final int text_gray_nomal=2131230768;

		public static final int text_grid_color=2131230951;

		public static final int text_title=2131230835;

		public static final int text_warning=2131230843;

		public static final int tittle_text_color_normal=2131230767;

		public static final int top_bar_normal_bg=2131230927;

		public static final int translucent01=2131230893;

		public static final int translucent02=2131230894;

		public static final int violet01=2131230874;

		public static final int violet03=2131230876;

		public static final int violet04=2131230877;

		public static final int voice_conv_textcolor=2131230996;

		public static final int voice_conv_time_textcolor=2131230997;

		public static final int voice_pref_title=2131230998;

		public static final int voip_interface_text_color=2131230855;

		public static final int white=2131230722;

		public static final int white_color_disable=2131230803;

		public static final int white_color_selector=2131230999;

		public static final int word_gray=2131230765;

		public static final int yellow01=2131230880;

		public static final int yellowGreen01=2131230878;

		public static final int yellowGreen02=2131230879;
	}

	public static final class dimen
	{
		public static final int ql_alert_text_size=0x7f0a0000;
		public static final int TitleTextSize=0x7f0a0001;
		public static final int LargeTextSize=0x7f0a0002;
		public static final int indicator_right_padding=0x7f0a0003;
		public static final int indicator_corner_radius=0x7f0a0004;
		public static final int indicator_internal_padding=0x7f0a0005;
		public static final int header_footer_left_right_padding=0x7f0a0006;
		public static final int header_footer_top_bottom_padding=0x7f0a0007;
		public static final int header_footer_internal_padding=0x7f0a0008;
		public static final int activity_horizontal_margin=0x7f0a0009;
		public static final int activity_vertical_margin=0x7f0a000a;
		public static final int height_top_bar=0x7f0a000b;
		public static final int padding_search_bar=0x7f0a000c;
		public static final int height_row_weixin=0x7f0a000d;
		public static final int size_avatar=0x7f0a000e;
		public static final int margin_chat_activity=0x7f0a000f;
		public static final int field_textsize=0x7f0a0010;
		public static final int field_margin_right=0x7f0a0011;
		public static final int call_button_padding_vertical=0x7f0a0012;
		public static final int call_button_padding_left=0x7f0a0013;
		public static final int call_button_padding_right=0x7f0a0014;
		public static final int sidebar_text_size=0x7f0a0015;
		public static final int image_thumbnail_size=0x7f0a0016;
		public static final int image_thumbnail_spacing=0x7f0a0017;
		public static final int abc_config_prefDialogWidth=0x7f0a0018;
		public static final int abc_action_bar_stacked_tab_max_width=0x7f0a0019;
		public static final int abc_action_bar_default_height=0x7f0a001a;
		public static final int abc_action_bar_icon_vertical_padding=0x7f0a001b;
		public static final int abc_action_bar_title_text_size=0x7f0a001c;
		public static final int abc_action_bar_subtitle_text_size=0x7f0a001d;
		public static final int abc_action_bar_subtitle_top_margin=0x7f0a001e;
		public static final int abc_action_bar_subtitle_bottom_margin=0x7f0a001f;
		public static final int abc_action_button_min_width=0x7f0a0020;
		public static final int abc_action_bar_stacked_max_height=0x7f0a0021;
		public static final int abc_panel_menu_list_width=0x7f0a0022;
		public static final int abc_search_view_text_min_width=0x7f0a0023;
		public static final int abc_search_view_preferred_width=0x7f0a0024;
		public static final int abc_dropdownitem_text_padding_left=0x7f0a0025;
		public static final int abc_dropdownitem_text_padding_right=0x7f0a0026;
		public static final int abc_dropdownitem_icon_width=0x7f0a0027;
		public static final int NormalTextSize=0x7f0a0028;
		public static final int InputEditTextMinHeight=0x7f0a0029;
		public static final int BasicPaddingSize=0x7f0a002a;
		public static final int NormalPadding=0x7f0a002b;
		public static final int HintTextSize=0x7f0a002c;
		public static final int SmallPadding=0x7f0a002d;
		public static final int SmallListHeight=0x7f0a002e;
		public static final int LargestPadding=0x7f0a002f;
		public static final int SmallTextSize=0x7f0a0030;
		public static final int big_horizontal_progress_height=0x7f0a0031;
		public static final int BigTextSize=0x7f0a0032;
		public static final int SmallestPadding=0x7f0a0033;
		public static final int SmallestTextSize=0x7f0a0034;
		public static final int DefaultTabbarHeight=0x7f0a0035;
		public static final int ccp_button_text_size=0x7f0a0036;
		public static final int primary_text_size=0x7f0a0037;
		public static final int NormalButtonHeight=0x7f0a0038;
		public static final int DividerHeight=0x7f0a0039;
		public static final int LargerPadding=0x7f0a003a;
		public static final int LargePadding=0x7f0a003b;
		public static final int SmallButtonWidth=0x7f0a003c;
		public static final int SmallButtonHeight=0x7f0a003d;
		public static final int ButtonCornerSize=0x7f0a003e;
		public static final int DefaultActionbarHeightPort=0x7f0a003f;
		public static final int DefaultActionbarHeightLand=0x7f0a0040;
		public static final int NormalAvatarWrapSize=0x7f0a0041;
		public static final int NormalListHeight=0x7f0a0042;
		public static final int LargestListHeight=0x7f0a0043;
		public static final int SmallerPadding=0x7f0a0044;
		public static final int NormalAvatarSize=0x7f0a0045;
		public static final int OneDPPadding=0x7f0a0046;
		public static final int SmallerTextSize=0x7f0a0047;
		public static final int ChattingContentMinHeight=0x7f0a0048;
		public static final int CheckBoxWidth=0x7f0a0049;
		public static final int CheckBoxHeight=0x7f0a004a;
		public static final int ChattingFootSwitcherWidth=0x7f0a004b;
		public static final int ChattingFootPaddingBottom=0x7f0a004c;
		public static final int ChattingFootSendMargin=0x7f0a004d;
		public static final int ChattingFootEditMaxHeigh=0x7f0a004e;
		public static final int ChattingFootEditMinHeigh=0x7f0a004f;
		public static final int ChattingFootSendHeight=0x7f0a0050;
		public static final int ChattingFootVoiceHeight=0x7f0a0051;
		public static final int ChattingFootSmallerPadding=0x7f0a0052;
		public static final int ChattingFootSendMinWidth=0x7f0a0053;
		public static final int emoji_panel_tab_height=0x7f0a0054;
		public static final int emoji_largh_item_height=0x7f0a0055;
		public static final int emoji_panel_tab_image_size=0x7f0a0056;
		public static final int LittlePadding=0x7f0a0057;
		public static final int FixedTitleWidth=0x7f0a0058;
		public static final int AddressScrollBarWidth=0x7f0a0059;
		public static final int popup_menu_item_width=0x7f0a005a;
		public static final int popup_menu_item_height=0x7f0a005b;
		public static final int popup_menu_item_minHeight=0x7f0a005c;
		public static final int popup_menu_image_margin_left=0x7f0a005d;
		public static final int popup_menu_image_margin_top=0x7f0a005e;
		public static final int popup_menu_image_margin_right=0x7f0a005f;
		public static final int popup_menu_image_margin_bottom=0x7f0a0060;
		public static final int topbar_content_height=0x7f0a0061;
		public static final int btn_topbar_layout_minwidth=0x7f0a0062;
		public static final int btn_topbar_marginHorizontal=0x7f0a0063;
		public static final int btn_topbar_minwidth=0x7f0a0064;
		public static final int btn_topbar_paddingHorizontal=0x7f0a0065;
		public static final int topbar_height=0x7f0a0066;
		public static final int view_space=0x7f0a0067;
		public static final int ContactAvatarSize=0x7f0a0068;
		public static final int ContactListHeight=0x7f0a0069;
		public static final int MediumListHeight=0x7f0a006a;
		public static final int ActionBarTextSize=0x7f0a006b;
		public static final int dialog_round_radius=0x7f0a006c;
		public static final int dialog_padding=0x7f0a006d;
		public static final int dialog_edittext_height=0x7f0a006e;
		public static final int text_view_content=0x7f0a006f;
		public static final int NormalIconSize=0x7f0a0070;
		public static final int bladeview_fontsize=0x7f0a0071;
		public static final int bladeview_popup_fontsize=0x7f0a0072;
		public static final int bladeview_popup_height=0x7f0a0073;
		public static final int NormalButtonWidth=0x7f0a0074;
		public static final int MinDialogWidth=0x7f0a0075;
		public static final int text_list_title=0x7f0a0076;
		public static final int text_list_desc=0x7f0a0077;
		public static final int shape_corners=0x7f0a0078;
		public static final int message_editor_hight=0x7f0a0079;
		public static final int ChatAvatarWrapSize=0x7f0a007a;
		public static final int SmallAvatarSize=0x7f0a007b;
		public static final int Emoji_icon_size=0x7f0a007c;
		public static final int title_large_text_size=0x7f0a007d;
		public static final int small_text_size=0x7f0a007e;
		public static final int title_text_size=0x7f0a007f;
		public static final int ccp_item_space=0x7f0a0080;
		public static final int mode_sub_desc_space=0x7f0a0081;
		public static final int mode_desc_space=0x7f0a0082;
		public static final int small_margin_space=0x7f0a0083;
		public static final int primary_margin_space=0x7f0a0084;
		public static final int down_up_icon_space=0x7f0a0085;
		public static final int ccp_notice_statusbar=0x7f0a0086;
		public static final int secondary_margin_space=0x7f0a0087;
		public static final int ccp_capacity_launcher_space=0x7f0a0088;
		public static final int ccp_icontext_item_height=0x7f0a0089;
		public static final int ccp_capacity_item_width=0x7f0a008a;
		public static final int quxian_width=0x7f0a008b;
		public static final int dian_width=0x7f0a008c;
		public static final int list_divider_height=0x7f0a008d;
		public static final int size_large=0x7f0a008e;
		public static final int size_big=0x7f0a008f;
		public static final int size_medium=0x7f0a0090;
		public static final int size_top_title_size=0x7f0a0091;
		public static final int size_small=0x7f0a0092;
		public static final int size_tiny=0x7f0a0093;
	}

	public static final class drawable
	{
		public static final int a=0x7f020000;
		public static final int a_rotate_loading_dian=0x7f020001;
		public static final int aa_new_phoenix_progressbar=0x7f020002;
		public static final int aa_new_phoenix_progressbar1=0x7f020003;
		public static final int aaaa=0x7f020004;
		public static final int aactivity=0x7f020005;
		public static final int act__back_bg=0x7f020006;
		public static final int act__back_default=0x7f020007;
		public static final int act__back_press=0x7f020008;
		public static final int act__background=0x7f020009;
		public static final int actionbar_deletetext_icon=0x7f02000a;
		public static final int actionbar_deletetext_icon_pressed=0x7f02000b;
		public static final int actionbar_facefriend_icon=0x7f02000c;
		public static final int actionbar_icon=0x7f02000d;
		public static final int actionbar_particular_icon=0x7f02000e;
		public static final int activity_001=0x7f02000f;
		public static final int activity_yea=0x7f020010;
		public static final int ad=0x7f020011;
		public static final int ad_ewm=0x7f020012;
		public static final int ad_ewm_en=0x7f020013;
		public static final int add=0x7f020014;
		public static final int add_as_what=0x7f020015;
		public static final int add_contact=0x7f020016;
		public static final int add_contact_on=0x7f020017;
		public static final int add_contact_selector=0x7f020018;
		public static final int add_dentist=0x7f020019;
		public static final int add_fff=0x7f02001a;
		public static final int add_fff1=0x7f02001b;
		public static final int add_fff1_en=0x7f02001c;
		public static final int add_fff_en=0x7f02001d;
		public static final int add_friend=0x7f02001e;
		public static final int add_lll=0x7f02001f;
		public static final int add_lll1=0x7f020020;
		public static final int add_lll1_en=0x7f020021;
		public static final int add_lll_en=0x7f020022;
		public static final int add_word=0x7f020023;
		public static final int add_word_en=0x7f020024;
		public static final int address_dentist=0x7f020025;
		public static final int addwish_03=0x7f020026;
		public static final int addwish_031=0x7f020027;
		public static final int american=0x7f020028;
		public static final int amp1=0x7f020029;
		public static final int amp2=0x7f02002a;
		public static final int amp3=0x7f02002b;
		public static final int amp4=0x7f02002c;
		public static final int amp5=0x7f02002d;
		public static final int amp6=0x7f02002e;
		public static final int amp7=0x7f02002f;
		public static final int anniu=0x7f020030;
		public static final int app_panel_pic_icon_shade_normal=0x7f020031;
		public static final int app_panel_pic_icon_shade_pressed=0x7f020032;
		public static final int app_panel_shade=0x7f020033;
		public static final int app_pref_bg=0x7f020034;
		public static final int appitem_del_btn=0x7f020035;
		public static final int appitem_del_btn_normal=0x7f020036;
		public static final int appitem_del_btn_pressed=0x7f020037;
		public static final int appointment_1=0x7f020038;
		public static final int appointment_2=0x7f020039;
		public static final int area_icon=0x7f02003a;
		public static final int area_icon1=0x7f02003b;
		public static final int area_icon1_en=0x7f02003c;
		public static final int area_icon_en=0x7f02003d;
		public static final int arrow=0x7f02003e;
		public static final int arrow_b=0x7f02003f;
		public static final int arrow_p=0x7f020040;
		public static final int attachment_icon=0x7f020041;
		public static final int attention03=0x7f020042;
		public static final int attention031=0x7f020043;
		public static final int attention_black=0x7f020044;
		public static final int audio_part1=0x7f020045;
		public static final int audio_part11=0x7f020046;
		public static final int audio_part2=0x7f020047;
		public static final int audio_part21=0x7f020048;
		public static final int audio_part3=0x7f020049;
		public static final int audio_part31=0x7f02004a;
		public static final int avcold=0x7f02004b;
		public static final int avhot=0x7f02004c;
		public static final int telvavel_blue=0x7f02004d;
		public static final int telvavel_lite=0x7f02004e;
		public static final int telvavel_one=0x7f02004f;
		public static final int telvavel_pro=0x7f020050;
		public static final int telvavel_set=0x7f020051;
		public static final int telvavel_with_logo=0x7f020052;
		public static final int b_baiyang=0x7f020053;
		public static final int b_baiyang_en=0x7f020054;
		public static final int b_blue_to_left=0x7f020055;
		public static final int b_blue_to_right=0x7f020056;
		public static final int b_chunv=0x7f020057;
		public static final int b_chunv_en=0x7f020058;
		public static final int b_d_1=0x7f020059;
		public static final int b_d_2=0x7f02005a;
		public static final int b_d_3=0x7f02005b;
		public static final int b_d_4=0x7f02005c;
		public static final int b_d_5=0x7f02005d;
		public static final int b_d_6=0x7f02005e;
		public static final int b_d_7=0x7f02005f;
		public static final int b_d_8=0x7f020060;
		public static final int b_jinniu=0x7f020061;
		public static final int b_jinniu_en=0x7f020062;
		public static final int b_juxie=0x7f020063;
		public static final int b_juxie_en=0x7f020064;
		public static final int b_mojie=0x7f020065;
		public static final int b_mojie_en=0x7f020066;
		public static final int b_pink_to_left=0x7f020067;
		public static final int b_pink_to_right=0x7f020068;
		public static final int b_shangyin=0x7f020069;
		public static final int b_sheshou=0x7f02006a;
		public static final int b_sheshou_en=0x7f02006b;
		public static final int b_shizi=0x7f02006c;
		public static final int b_shizi_en=0x7f02006d;
		public static final int b_shuangyu=0x7f02006e;
		public static final int b_shuangyu_en=0x7f02006f;
		public static final int b_shuangzi=0x7f020070;
		public static final int b_shuangzi_en=0x7f020071;
		public static final int b_shuiping=0x7f020072;
		public static final int b_shuiping_en=0x7f020073;
		public static final int b_tianping=0x7f020074;
		public static final int b_tianping_en=0x7f020075;
		public static final int b_tianxie=0x7f020076;
		public static final int b_tianxie_en=0x7f020077;
		public static final int b_u_1=0x7f020078;
		public static final int b_u_2=0x7f020079;
		public static final int b_u_3=0x7f02007a;
		public static final int b_u_4=0x7f02007b;
		public static final int b_u_5=0x7f02007c;
		public static final int b_u_6=0x7f02007d;
		public static final int b_u_7=0x7f02007e;
		public static final int b_u_8=0x7f02007f;
		public static final int b_xiayin=0x7f020080;
		public static final int back=0x7f020081;
		public static final int back_jiantou=0x7f020082;
		public static final int bai_di=0x7f020083;
		public static final int baifen=0x7f020084;
		public static final int baiyou=0x7f020085;
		public static final int baizuo=0x7f020086;
		public static final int bbb=0x7f020087;
		public static final int bdp_update_bg_dialog_btn=0x7f020088;
		public static final int bdp_update_bg_dialog_content=0x7f020089;
		public static final int bdp_update_bg_dialog_title=0x7f02008a;
		public static final int bdp_update_logo=0x7f02008b;
		public static final int bdp_update_progress_download=0x7f02008c;
		public static final int beizi=0x7f02008d;
		public static final int bg_bg=0x7f02008e;
		public static final int bg_common_toast=0x7f02008f;
		public static final int bg_dialog_btnbar=0x7f020090;
		public static final int bg_dialog_listitem_selector=0x7f020091;
		public static final int bg_dialog_window=0x7f020092;
		public static final int biankuang_add_lovewish=0x7f020093;
		public static final int biankuang_dentist_list=0x7f020094;
		public static final int biankuang_dentist_list101=0x7f020095;
		public static final int biankuang_dentist_list_2=0x7f020096;
		public static final int biankuang_haoyou_blue=0x7f020097;
		public static final int biankuang_haoyou_dick=0x7f020098;
		public static final int biankuang_haoyou_list=0x7f020099;
		public static final int biankuang_login=0x7f02009a;
		public static final int biankuang_login_famale=0x7f02009b;
		public static final int biankuang_memoryday=0x7f02009c;
		public static final int biankuang_memoryday1=0x7f02009d;
		public static final int biankuang_memoryday_white=0x7f02009e;
		public static final int biankuang_wifi_set=0x7f02009f;
		public static final int biankuang_wishdetail=0x7f0200a0;
		public static final int bind=0x7f0200a1;
		public static final int bind_fail_play_video_b=0x7f0200a2;
		public static final int bind_fail_play_video_p=0x7f0200a3;
		public static final int bind_famale=0x7f0200a4;
		public static final int bind_male=0x7f0200a5;
		public static final int binding_exception_icon=0x7f0200a6;
		public static final int binding_exception_icon_blue=0x7f0200a7;
		public static final int bindtoothbrush_cannot_use=0x7f0200a8;
		public static final int biseka=0x7f0200a9;
		public static final int black_light_blue=0x7f0200aa;
		public static final int black_light_pink=0x7f0200ab;
		public static final int black_shadow=0x7f0200ac;
		public static final int blind_eye=0x7f0200ad;
		public static final int blue_tips=0x7f0200ae;
		public static final int bluedown_38=0x7f0200af;
		public static final int bond_03=0x7f0200b0;
		public static final int book_d=0x7f0200b1;
		public static final int book_d1=0x7f0200b2;
		public static final int border_tips=0x7f0200b3;
		public static final int border_tips_famale=0x7f0200b4;
		public static final int border_tips_solid_blue=0x7f0200b5;
		public static final int border_tips_solid_pink=0x7f0200b6;
		public static final int bottom_navigation_score_selector=0x7f0200b7;
		public static final int bottom_navigation_suggestion_selector=0x7f0200b8;
		public static final int bottom_navigation_teeth_selector=0x7f0200b9;
		public static final int bottom_right_angle_weak_white_edge=0x7f0200ba;
		public static final int bottom_score_checked_false=0x7f0200bb;
		public static final int bottom_score_checked_true=0x7f0200bc;
		public static final int bottom_suggestion_checked_false=0x7f0200bd;
		public static final int bottom_suggestion_checked_true=0x7f0200be;
		public static final int bottom_teeth_checked_false=0x7f0200bf;
		public static final int bottom_teeth_checked_true=0x7f0200c0;
		public static final int bottombar_bg=0x7f0200c1;
		public static final int brush_report_bg=0x7f0200c2;
		public static final int btn=0x7f0200c3;
		public static final int btn1=0x7f0200c4;
		public static final int btn11=0x7f0200c5;
		public static final int btn111=0x7f0200c6;
		public static final int btn2=0x7f0200c7;
		public static final int btn_blue_normal_shape=0x7f0200c8;
		public static final int btn_blue_pressed_shape=0x7f0200c9;
		public static final int btn_blue_selector=0x7f0200ca;
		public static final int btn_bottom_selector=0x7f0200cb;
		public static final int btn_camera_switching=0x7f0200cc;
		public static final int btn_cancel_bj=0x7f0200cd;
		public static final int btn_cancel_normal_shape=0x7f0200ce;
		public static final int btn_cancel_pressed_shape=0x7f0200cf;
		public static final int btn_dialog_center=0x7f0200d0;
		public static final int btn_dialog_center_normal=0x7f0200d1;
		public static final int btn_dialog_center_press=0x7f0200d2;
		public static final int btn_dialog_left=0x7f0200d3;
		public static final int btn_dialog_left_normal=0x7f0200d4;
		public static final int btn_dialog_left_press=0x7f0200d5;
		public static final int btn_dialog_right=0x7f0200d6;
		public static final int btn_dialog_right_normal=0x7f0200d7;
		public static final int btn_dialog_right_press=0x7f0200d8;
		public static final int btn_dialog_single=0x7f0200d9;
		public static final int btn_dialog_single_normal=0x7f0200da;
		public static final int btn_dialog_single_press=0x7f0200db;
		public static final int btn_gray_normal_shape=0x7f0200dc;
		public static final int btn_gray_pressed_shape=0x7f0200dd;
		public static final int btn_gray_selector=0x7f0200de;
		public static final int btn_green_normal_shape=0x7f0200df;
		public static final int btn_green_pressed_shape=0x7f0200e0;
		public static final int btn_green_selector=0x7f0200e1;
		public static final int btn_logout_normal_shape=0x7f0200e2;
		public static final int btn_logout_pressed_shape=0x7f0200e3;
		public static final int btn_play=0x7f0200e4;
		public static final int btn_play_big=0x7f0200e5;
		public static final int btn_selector=0x7f0200e6;
		public static final int btn_style_alert_dialog_background=0x7f0200e7;
		public static final int btn_style_alert_dialog_button=0x7f0200e8;
		public static final int btn_style_alert_dialog_button_normal=0x7f0200e9;
		public static final int btn_style_alert_dialog_button_pressed=0x7f0200ea;
		public static final int btn_style_alert_dialog_cancel=0x7f0200eb;
		public static final int btn_style_alert_dialog_cancel_normal=0x7f0200ec;
		public static final int btn_style_alert_dialog_special=0x7f0200ed;
		public static final int btn_style_alert_dialog_special_normal=0x7f0200ee;
		public static final int btn_style_alert_dialog_special_pressed=0x7f0200ef;
		public static final int btn_style_green=0x7f0200f0;
		public static final int btn_style_one=0x7f0200f1;
		public static final int btn_style_one_disabled=0x7f0200f2;
		public static final int btn_style_one_focused=0x7f0200f3;
		public static final int btn_style_one_normal=0x7f0200f4;
		public static final int btn_style_one_pressed=0x7f0200f5;
		public static final int btn_style_red=0x7f0200f6;
		public static final int btn_xuanzhon=0x7f0200f7;
		public static final int btn_xunselector=0x7f0200f8;
		public static final int btnmale=0x7f0200f9;
		public static final int bubai=0x7f0200fa;
		public static final int bucuo=0x7f0200fb;
		public static final int button_babyblue_solid=0x7f0200fc;
		public static final int button_babyblue_stroke=0x7f0200fd;
		public static final int button_bg=0x7f0200fe;
		public static final int button_cancel=0x7f0200ff;
		public static final int button_decorate_blue=0x7f020100;
		public static final int button_decorate_pink=0x7f020101;
		public static final int button_ensure=0x7f020102;
		public static final int button_myprofile_selector=0x7f020103;
		public static final int button_normal_shape=0x7f020104;
		public static final int button_pink_solid=0x7f020105;
		public static final int button_pink_stroke=0x7f020106;
		public static final int button_register_bg=0x7f020107;
		public static final int button_selector_shape=0x7f020108;
		public static final int button_white_solid_bg=0x7f020109;
		public static final int c1=0x7f02010a;
		public static final int c10=0x7f02010b;
		public static final int c11=0x7f02010c;
		public static final int c12=0x7f02010d;
		public static final int c13=0x7f02010e;
		public static final int c14=0x7f02010f;
		public static final int c15=0x7f020110;
		public static final int c16=0x7f020111;
		public static final int c2=0x7f020112;
		public static final int c4=0x7f020113;
		public static final int c6=0x7f020114;
		public static final int c7=0x7f020115;
		public static final int c8=0x7f020116;
		public static final int c9=0x7f020117;
		public static final int callback_03=0x7f020118;
		public static final int camera_switch_pressed=0x7f020119;
		public static final int camera_switch_selector=0x7f02011a;
		public static final int canada=0x7f02011b;
		public static final int cancelit=0x7f02011c;
		public static final int cancelit_en=0x7f02011d;
		public static final int cao1=0x7f02011e;
		public static final int cao11=0x7f02011f;
		public static final int cao2=0x7f020120;
		public static final int cao21=0x7f020121;
		public static final int cao2w_0=0x7f020122;
		public static final int cao2w_01=0x7f020123;
		public static final int cao3=0x7f020124;
		public static final int cao31=0x7f020125;
		public static final int cao3w_0=0x7f020126;
		public static final int cao3w_01=0x7f020127;
		public static final int caocao=0x7f020128;
		public static final int caonimabi=0x7f020129;
		public static final int capability_file_icon=0x7f02012a;
		public static final int cccccccc=0x7f02012b;
		public static final int cccccccc_en=0x7f02012c;
		public static final int ccp_btn_style_one_focused=0x7f02012d;
		public static final int ccp_button_style_one=0x7f02012e;
		public static final int ccp_chat_listitem=0x7f02012f;
		public static final int ccp_dialog_background=0x7f020130;
		public static final int ccp_dialog_button_normal=0x7f020131;
		public static final int ccp_dialog_button_pressed=0x7f020132;
		public static final int ccp_dialog_cancel=0x7f020133;
		public static final int ccp_dialog_cancel_normal=0x7f020134;
		public static final int ccp_dialog_special=0x7f020135;
		public static final int ccp_dialog_special_normal=0x7f020136;
		public static final int ccp_dialog_special_pressed=0x7f020137;
		public static final int ccp_listitem=0x7f020138;
		public static final int ccp_ofm_menu_bg=0x7f020139;
		public static final int ccp_style_alert_dialog_button=0x7f02013a;
		public static final int ccp_style_one_disabled=0x7f02013b;
		public static final int ccp_style_one_normal=0x7f02013c;
		public static final int ccp_style_one_pressed=0x7f02013d;
		public static final int ccp_trans=0x7f02013e;
		public static final int ce1=0x7f02013f;
		public static final int ce11=0x7f020140;
		public static final int ce2=0x7f020141;
		public static final int ce21=0x7f020142;
		public static final int ce3=0x7f020143;
		public static final int ce31=0x7f020144;
		public static final int ce4=0x7f020145;
		public static final int ce41=0x7f020146;
		public static final int ce5=0x7f020147;
		public static final int ce51=0x7f020148;
		public static final int ce6=0x7f020149;
		public static final int ce7=0x7f02014a;
		public static final int ce71=0x7f02014b;
		public static final int cela_white_message=0x7f02014c;
		public static final int cela_zhuye_blue_message=0x7f02014d;
		public static final int cela_zhuye_pink_message=0x7f02014e;
		public static final int celaicon=0x7f02014f;
		public static final int cha=0x7f020150;
		public static final int cha1=0x7f020151;
		public static final int cha11=0x7f020152;
		public static final int cha_selector=0x7f020153;
		public static final int cha_selector1=0x7f020154;
		public static final int change_03=0x7f020155;
		public static final int change_dentist=0x7f020156;
		public static final int change_dentist1=0x7f020157;
		public static final int change_toothbrush_head=0x7f020158;
		public static final int change_toothbrush_head1=0x7f020159;
		public static final int change_toothbrush_head_grizzy=0x7f02015a;
		public static final int chat_1=0x7f02015b;
		public static final int chat_2=0x7f02015c;
		public static final int chat_error_item_bg=0x7f02015d;
		public static final int chat_file_normal=0x7f02015e;
		public static final int chat_file_pressed=0x7f02015f;
		public static final int chat_file_selector=0x7f020160;
		public static final int chat_from_bg_normal=0x7f020161;
		public static final int chat_from_bg_pressed=0x7f020162;
		public static final int chat_from_img_bg_normal=0x7f020163;
		public static final int chat_from_img_bg_pressed=0x7f020164;
		public static final int chat_image_normal=0x7f020165;
		public static final int chat_image_pressed=0x7f020166;
		public static final int chat_image_selector=0x7f020167;
		public static final int chat_input_text_notify_normal=0x7f020168;
		public static final int chat_item_file=0x7f020169;
		public static final int chat_location_noraml=0x7f02016a;
		public static final int chat_location_normal=0x7f02016b;
		public static final int chat_location_pressed=0x7f02016c;
		public static final int chat_location_selector=0x7f02016d;
		public static final int chat_mute_notify_normal=0x7f02016e;
		public static final int chat_mute_notify_title_icon=0x7f02016f;
		public static final int chat_online=0x7f020170;
		public static final int chat_online1=0x7f020171;
		public static final int chat_press_speak_btn=0x7f020172;
		public static final int chat_send_btn=0x7f020173;
		public static final int chat_send_btn_selector=0x7f020174;
		public static final int chat_takepic_normal=0x7f020175;
		public static final int chat_takepic_pressed=0x7f020176;
		public static final int chat_takepic_selector=0x7f020177;
		public static final int chat_tips_bg=0x7f020178;
		public static final int chat_to_bg_normal=0x7f020179;
		public static final int chat_to_bg_pressed=0x7f02017a;
		public static final int chat_to_img_bg_normal=0x7f02017b;
		public static final int chat_to_img_bg_pressed=0x7f02017c;
		public static final int chat_video_call_normal=0x7f02017d;
		public static final int chat_video_call_pressed=0x7f02017e;
		public static final int chat_video_call_receive=0x7f02017f;
		public static final int chat_video_call_selector=0x7f020180;
		public static final int chat_video_call_self=0x7f020181;
		public static final int chat_video_mask_to=0x7f020182;
		public static final int chat_video_normal=0x7f020183;
		public static final int chat_video_pressed=0x7f020184;
		public static final int chat_video_selector=0x7f020185;
		public static final int chat_voice_call_normal=0x7f020186;
		public static final int chat_voice_call_pressed=0x7f020187;
		public static final int chat_voice_call_receive=0x7f020188;
		public static final int chat_voice_call_selector=0x7f020189;
		public static final int chat_voice_call_self=0x7f02018a;
		public static final int chatfrom_bg=0x7f02018b;
		public static final int chatfrom_bg_voice_downloading=0x7f02018c;
		public static final int chatfrom_img_bg=0x7f02018d;
		public static final int chatfrom_voice_playing=0x7f02018e;
		public static final int chatfrom_voice_playing_f1=0x7f02018f;
		public static final int chatfrom_voice_playing_f2=0x7f020190;
		public static final int chatfrom_voice_playing_f3=0x7f020191;
		public static final int chatting_biaoqing_btn_enable=0x7f020192;
		public static final int chatting_biaoqing_btn_normal=0x7f020193;
		public static final int chatting_biaoqing_operation_enabled=0x7f020194;
		public static final int chatting_biaoqing_operation_normal=0x7f020195;
		public static final int chatting_setmode_biaoqing_btn=0x7f020196;
		public static final int chatting_setmode_keyboard_btn=0x7f020197;
		public static final int chatting_setmode_keyboard_btn_normal=0x7f020198;
		public static final int chatting_setmode_keyboard_btn_pressed=0x7f020199;
		public static final int chatting_setmode_voice_btn=0x7f02019a;
		public static final int chatting_setmode_voice_btn_normal=0x7f02019b;
		public static final int chatting_setmode_voice_btn_pressed=0x7f02019c;
		public static final int chatto_bg=0x7f02019d;
		public static final int chatto_bg_voice_downloading=0x7f02019e;
		public static final int chatto_img_bg=0x7f02019f;
		public static final int chatto_voice_playing=0x7f0201a0;
		public static final int chatto_voice_playing_f1=0x7f0201a1;
		public static final int chatto_voice_playing_f2=0x7f0201a2;
		public static final int chatto_voice_playing_f3=0x7f0201a3;
		public static final int chatview_location_map=0x7f0201a4;
		public static final int chazuo=0x7f0201a5;
		public static final int checkbox_bg_selector=0x7f0201a6;
		public static final int chi_jian_jb=0x7f0201a7;
		public static final int chinese_female_selector=0x7f0201a8;
		public static final int chinese_male_selector=0x7f0201a9;
		public static final int chizhuan=0x7f0201aa;
		public static final int chizhuan_en=0x7f0201ab;
		public static final int chunyu_audio_icon=0x7f0201ac;
		public static final int chunyu_checkbox_female=0x7f0201ad;
		public static final int chunyu_checkbox_female1=0x7f0201ae;
		public static final int chunyu_checkbox_male=0x7f0201af;
		public static final int chunyu_checkbox_male1=0x7f0201b0;
		public static final int chunyu_checkbox_nochosen1=0x7f0201b1;
		public static final int chunyu_gif_audio=0x7f0201b2;
		public static final int chunyu_picture_add=0x7f0201b3;
		public static final int chunyu_rating_yes=0x7f0201b4;
		public static final int chunyu_ratingbar_no=0x7f0201b5;
		public static final int chunyu_ratingbar_style=0x7f0201b6;
		public static final int chunyu_sex_female=0x7f0201b7;
		public static final int chunyu_sex_male=0x7f0201b8;
		public static final int chunyu_sex_null=0x7f0201b9;
		public static final int circulate_1=0x7f0201ba;
		public static final int circulate_2=0x7f0201bb;
		public static final int city_icon=0x7f0201bc;
		public static final int city_icon1=0x7f0201bd;
		public static final int city_icon1_en=0x7f0201be;
		public static final int city_icon_en=0x7f0201bf;
		public static final int click_here=0x7f0201c0;
		public static final int close_icon=0x7f0201c1;
		public static final int comm_list_item_selector=0x7f0201c2;
		public static final int comm_settting_item_selector=0x7f0201c3;
		public static final int common_popup_menu_item=0x7f0201c4;
		public static final int common_tab_bg=0x7f0201c5;
		public static final int common_top_bar_arrow_down=0x7f0201c6;
		public static final int common_top_bar_arrow_up=0x7f0201c7;
		public static final int concentric_cricle_bg=0x7f0201c8;
		public static final int consultant=0x7f0201c9;
		public static final int consultant_male=0x7f0201ca;
		public static final int context_menu_item_bg=0x7f0201cb;
		public static final int conversation_normal=0x7f0201cc;
		public static final int credit_1=0x7f0201cd;
		public static final int credit_2=0x7f0201ce;
		public static final int custom_love_wish_add=0x7f0201cf;
		public static final int custom_love_wish_add_001=0x7f0201d0;
		public static final int customization_before_male=0x7f0201d1;
		public static final int custonmization_before_female=0x7f0201d2;
		public static final int custonmization_done_female=0x7f0201d3;
		public static final int custonmization_done_male=0x7f0201d4;
		public static final int cyd_female=0x7f0201d5;
		public static final int cyd_male=0x7f0201d6;
		public static final int cyd_not_choose=0x7f0201d7;
		public static final int cymq_close=0x7f0201d8;
		public static final int cymq_e_female=0x7f0201d9;
		public static final int cymq_e_male=0x7f0201da;
		public static final int cymq_s_female=0x7f0201db;
		public static final int cymq_s_male=0x7f0201dc;
		public static final int cyq_female=0x7f0201dd;
		public static final int cyq_male=0x7f0201de;
		public static final int cyq_not_choose=0x7f0201df;
		public static final int d1=0x7f0201e0;
		public static final int d11=0x7f0201e1;
		public static final int d2=0x7f0201e2;
		public static final int d21=0x7f0201e3;
		public static final int d3=0x7f0201e4;
		public static final int d31=0x7f0201e5;
		public static final int date_kuang=0x7f0201e6;
		public static final int date_text_bg_selector=0x7f0201e7;
		public static final int datefuck=0x7f0201e8;
		public static final int datefuck1=0x7f0201e9;
		public static final int days=0x7f0201ea;
		public static final int dd1=0x7f0201eb;
		public static final int dd11=0x7f0201ec;
		public static final int dd2=0x7f0201ed;
		public static final int dd21=0x7f0201ee;
		public static final int dd3=0x7f0201ef;
		public static final int dd31=0x7f0201f0;
		public static final int deep_blue_bg=0x7f0201f1;
		public static final int default_avatar=0x7f0201f2;
		public static final int default_famale_full=0x7f0201f3;
		public static final int default_indicator_arrow=0x7f0201f4;
		public static final int default_indicator_rotate=0x7f0201f5;
		public static final int default_male_full=0x7f0201f6;
		public static final int delete_icon=0x7f0201f7;
		public static final int dentist_background_famale=0x7f0201f8;
		public static final int dentist_background_male=0x7f0201f9;
		public static final int dialog_bg=0x7f0201fa;
		public static final int dialog_bg_drawbyself=0x7f0201fb;
		public static final int dialog_btnbg=0x7f0201fc;
		public static final int dianchi=0x7f0201fd;
		public static final int dianchi1_2=0x7f0201fe;
		public static final int dianchi3_4=0x7f0201ff;
		public static final int dianchi6_7=0x7f020200;
		public static final int dianchi8_9=0x7f020201;
		public static final int dianchi_full=0x7f020202;
		public static final int dianchi_fulll=0x7f020203;
		public static final int diqu_icon=0x7f020204;
		public static final int diqu_icon1=0x7f020205;
		public static final int diqu_icon1_en=0x7f020206;
		public static final int diqu_icon_en=0x7f020207;
		public static final int divider_eight_do_transparent=0x7f020208;
		public static final int doc_background=0x7f020209;
		public static final int doc_button=0x7f02020a;
		public static final int doc_round_back=0x7f02020b;
		public static final int down=0x7f02020c;
		public static final int down_gum_section=0x7f02020d;
		public static final int down_inside_1b=0x7f02020e;
		public static final int down_inside_1p=0x7f02020f;
		public static final int down_inside_1r=0x7f020210;
		public static final int down_inside_1y=0x7f020211;
		public static final int down_inside_2b=0x7f020212;
		public static final int down_inside_2p=0x7f020213;
		public static final int down_inside_2r=0x7f020214;
		public static final int down_inside_2y=0x7f020215;
		public static final int down_inside_3b=0x7f020216;
		public static final int down_inside_3p=0x7f020217;
		public static final int down_inside_3r=0x7f020218;
		public static final int down_inside_3y=0x7f020219;
		public static final int down_inside_4b=0x7f02021a;
		public static final int down_inside_4p=0x7f02021b;
		public static final int down_inside_4r=0x7f02021c;
		public static final int down_inside_4y=0x7f02021d;
		public static final int down_inside_5b=0x7f02021e;
		public static final int down_inside_5p=0x7f02021f;
		public static final int down_inside_5r=0x7f020220;
		public static final int down_inside_5y=0x7f020221;
		public static final int down_outside_1b=0x7f020222;
		public static final int down_outside_1p=0x7f020223;
		public static final int down_outside_1r=0x7f020224;
		public static final int down_outside_1y=0x7f020225;
		public static final int down_outside_2b=0x7f020226;
		public static final int down_outside_2p=0x7f020227;
		public static final int down_outside_2r=0x7f020228;
		public static final int down_outside_2y=0x7f020229;
		public static final int down_outside_3b=0x7f02022a;
		public static final int down_outside_3p=0x7f02022b;
		public static final int down_outside_3r=0x7f02022c;
		public static final int down_outside_3y=0x7f02022d;
		public static final int down_outside_4b=0x7f02022e;
		public static final int down_outside_4p=0x7f02022f;
		public static final int down_outside_4r=0x7f020230;
		public static final int down_outside_4y=0x7f020231;
		public static final int down_outside_5b=0x7f020232;
		public static final int down_outside_5p=0x7f020233;
		public static final int down_outside_5r=0x7f020234;
		public static final int down_outside_5y=0x7f020235;
		public static final int down_section_1b=0x7f020236;
		public static final int down_section_1p=0x7f020237;
		public static final int down_section_1r=0x7f020238;
		public static final int down_section_1y=0x7f020239;
		public static final int down_section_2b=0x7f02023a;
		public static final int down_section_2p=0x7f02023b;
		public static final int down_section_2r=0x7f02023c;
		public static final int down_section_2y=0x7f02023d;
		public static final int down_section_3b=0x7f02023e;
		public static final int down_section_3p=0x7f02023f;
		public static final int down_section_3r=0x7f020240;
		public static final int down_section_3y=0x7f020241;
		public static final int down_section_4b=0x7f020242;
		public static final int down_section_4p=0x7f020243;
		public static final int down_section_4r=0x7f020244;
		public static final int down_section_4y=0x7f020245;
		public static final int down_section_5b=0x7f020246;
		public static final int down_section_5p=0x7f020247;
		public static final int down_section_5r=0x7f020248;
		public static final int down_section_5y=0x7f020249;
		public static final int downd1=0x7f02024a;
		public static final int downd2=0x7f02024b;
		public static final int downd3=0x7f02024c;
		public static final int downd4=0x7f02024d;
		public static final int downd5=0x7f02024e;
		public static final int downf1=0x7f02024f;
		public static final int downf2=0x7f020250;
		public static final int downf3=0x7f020251;
		public static final int downf4=0x7f020252;
		public static final int downf5=0x7f020253;
		public static final int downn1=0x7f020254;
		public static final int downn2=0x7f020255;
		public static final int downn3=0x7f020256;
		public static final int downn4=0x7f020257;
		public static final int downn5=0x7f020258;
		public static final int downp1=0x7f020259;
		public static final int downp2=0x7f02025a;
		public static final int downp3=0x7f02025b;
		public static final int downp4=0x7f02025c;
		public static final int downp5=0x7f02025d;
		public static final int drawable_pro_oval_teeth_red=0x7f02025e;
		public static final int drawable_pro_oval_teeth_white=0x7f02025f;
		public static final int drawable_pro_oval_teeth_yellow=0x7f020260;
		public static final int dropout_03=0x7f020261;
		public static final int duigou1=0x7f020262;
		public static final int dx_checkbox_off=0x7f020263;
		public static final int dx_checkbox_on=0x7f020264;
		public static final int ec_call_interface_dividing_line=0x7f020265;
		public static final int edit_text_bg=0x7f020266;
		public static final int editphoto_03=0x7f020267;
		public static final int editphoto_031=0x7f020268;
		public static final int edittext_bg_selector=0x7f020269;
		public static final int edittext_group_bg_selector=0x7f02026a;
		public static final int emoji_0023=0x7f02026b;
		public static final int emoji_0030=0x7f02026c;
		public static final int emoji_0031=0x7f02026d;
		public static final int emoji_0032=0x7f02026e;
		public static final int emoji_0033=0x7f02026f;
		public static final int emoji_0034=0x7f020270;
		public static final int emoji_0035=0x7f020271;
		public static final int emoji_0036=0x7f020272;
		public static final int emoji_0037=0x7f020273;
		public static final int emoji_0038=0x7f020274;
		public static final int emoji_0039=0x7f020275;
		public static final int emoji_00a9=0x7f020276;
		public static final int emoji_00ae=0x7f020277;
		public static final int emoji_1f004=0x7f020278;
		public static final int emoji_1f0cf=0x7f020279;
		public static final int emoji_1f170=0x7f02027a;
		public static final int emoji_1f171=0x7f02027b;
		public static final int emoji_1f17e=0x7f02027c;
		public static final int emoji_1f17f=0x7f02027d;
		public static final int emoji_1f18e=0x7f02027e;
		public static final int emoji_1f191=0x7f02027f;
		public static final int emoji_1f192=0x7f020280;
		public static final int emoji_1f193=0x7f020281;
		public static final int emoji_1f194=0x7f020282;
		public static final int emoji_1f195=0x7f020283;
		public static final int emoji_1f196=0x7f020284;
		public static final int emoji_1f197=0x7f020285;
		public static final int emoji_1f198=0x7f020286;
		public static final int emoji_1f199=0x7f020287;
		public static final int emoji_1f19a=0x7f020288;
		public static final int emoji_1f1e8_1f1f3=0x7f020289;
		public static final int emoji_1f1e9_1f1ea=0x7f02028a;
		public static final int emoji_1f1ea_1f1f8=0x7f02028b;
		public static final int emoji_1f1eb_1f1f7=0x7f02028c;
		public static final int emoji_1f1ec_1f1e7=0x7f02028d;
		public static final int emoji_1f1ee_1f1f9=0x7f02028e;
		public static final int emoji_1f1ef_1f1f5=0x7f02028f;
		public static final int emoji_1f1f0_1f1f7=0x7f020290;
		public static final int emoji_1f1f7_1f1fa=0x7f020291;
		public static final int emoji_1f1fa_1f1f8=0x7f020292;
		public static final int emoji_1f201=0x7f020293;
		public static final int emoji_1f202=0x7f020294;
		public static final int emoji_1f21a=0x7f020295;
		public static final int emoji_1f22f=0x7f020296;
		public static final int emoji_1f232=0x7f020297;
		public static final int emoji_1f233=0x7f020298;
		public static final int emoji_1f234=0x7f020299;
		public static final int emoji_1f235=0x7f02029a;
		public static final int emoji_1f236=0x7f02029b;
		public static final int emoji_1f237=0x7f02029c;
		public static final int emoji_1f238=0x7f02029d;
		public static final int emoji_1f239=0x7f02029e;
		public static final int emoji_1f23a=0x7f02029f;
		public static final int emoji_1f250=0x7f0202a0;
		public static final int emoji_1f251=0x7f0202a1;
		public static final int emoji_1f300=0x7f0202a2;
		public static final int emoji_1f301=0x7f0202a3;
		public static final int emoji_1f302=0x7f0202a4;
		public static final int emoji_1f303=0x7f0202a5;
		public static final int emoji_1f304=0x7f0202a6;
		public static final int emoji_1f305=0x7f0202a7;
		public static final int emoji_1f306=0x7f0202a8;
		public static final int emoji_1f307=0x7f0202a9;
		public static final int emoji_1f308=0x7f0202aa;
		public static final int emoji_1f309=0x7f0202ab;
		public static final int emoji_1f30a=0x7f0202ac;
		public static final int emoji_1f30b=0x7f0202ad;
		public static final int emoji_1f30c=0x7f0202ae;
		public static final int emoji_1f30d=0x7f0202af;
		public static final int emoji_1f30e=0x7f0202b0;
		public static final int emoji_1f30f=0x7f0202b1;
		public static final int emoji_1f310=0x7f0202b2;
		public static final int emoji_1f311=0x7f0202b3;
		public static final int emoji_1f312=0x7f0202b4;
		public static final int emoji_1f313=0x7f0202b5;
		public static final int emoji_1f314=0x7f0202b6;
		public static final int emoji_1f315=0x7f0202b7;
		public static final int emoji_1f316=0x7f0202b8;
		public static final int emoji_1f317=0x7f0202b9;
		public static final int emoji_1f318=0x7f0202ba;
		public static final int emoji_1f319=0x7f0202bb;
		public static final int emoji_1f31a=0x7f0202bc;
		public static final int emoji_1f31b=0x7f0202bd;
		public static final int emoji_1f31c=0x7f0202be;
		public static final int emoji_1f31d=0x7f0202bf;
		public static final int emoji_1f31e=0x7f0202c0;
		public static final int emoji_1f31f=0x7f0202c1;
		public static final int emoji_1f330=0x7f0202c2;
		public static final int emoji_1f331=0x7f0202c3;
		public static final int emoji_1f332=0x7f0202c4;
		public static final int emoji_1f333=0x7f0202c5;
		public static final int emoji_1f334=0x7f0202c6;
		public static final int emoji_1f335=0x7f0202c7;
		public static final int emoji_1f337=0x7f0202c8;
		public static final int emoji_1f338=0x7f0202c9;
		public static final int emoji_1f339=0x7f0202ca;
		public static final int emoji_1f33a=0x7f0202cb;
		public static final int emoji_1f33b=0x7f0202cc;
		public static final int emoji_1f33c=0x7f0202cd;
		public static final int emoji_1f33d=0x7f0202ce;
		public static final int emoji_1f33e=0x7f0202cf;
		public static final int emoji_1f33f=0x7f0202d0;
		public static final int emoji_1f340=0x7f0202d1;
		public static final int emoji_1f341=0x7f0202d2;
		public static final int emoji_1f342=0x7f0202d3;
		public static final int emoji_1f343=0x7f0202d4;
		public static final int emoji_1f344=0x7f0202d5;
		public static final int emoji_1f345=0x7f0202d6;
		public static final int emoji_1f346=0x7f0202d7;
		public static final int emoji_1f347=0x7f0202d8;
		public static final int emoji_1f348=0x7f0202d9;
		public static final int emoji_1f349=0x7f0202da;
		public static final int emoji_1f34a=0x7f0202db;
		public static final int emoji_1f34b=0x7f0202dc;
		public static final int emoji_1f34c=0x7f0202dd;
		public static final int emoji_1f34d=0x7f0202de;
		public static final int emoji_1f34e=0x7f0202df;
		public static final int emoji_1f34f=0x7f0202e0;
		public static final int emoji_1f350=0x7f0202e1;
		public static final int emoji_1f351=0x7f0202e2;
		public static final int emoji_1f352=0x7f0202e3;
		public static final int emoji_1f353=0x7f0202e4;
		public static final int emoji_1f354=0x7f0202e5;
		public static final int emoji_1f355=0x7f0202e6;
		public static final int emoji_1f356=0x7f0202e7;
		public static final int emoji_1f357=0x7f0202e8;
		public static final int emoji_1f358=0x7f0202e9;
		public static final int emoji_1f359=0x7f0202ea;
		public static final int emoji_1f35a=0x7f0202eb;
		public static final int emoji_1f35b=0x7f0202ec;
		public static final int emoji_1f35c=0x7f0202ed;
		public static final int emoji_1f35d=0x7f0202ee;
		public static final int emoji_1f35e=0x7f0202ef;
		public static final int emoji_1f35f=0x7f0202f0;
		public static final int emoji_1f360=0x7f0202f1;
		public static final int emoji_1f361=0x7f0202f2;
		public static final int emoji_1f362=0x7f0202f3;
		public static final int emoji_1f363=0x7f0202f4;
		public static final int emoji_1f364=0x7f0202f5;
		public static final int emoji_1f365=0x7f0202f6;
		public static final int emoji_1f366=0x7f0202f7;
		public static final int emoji_1f367=0x7f0202f8;
		public static final int emoji_1f368=0x7f0202f9;
		public static final int emoji_1f369=0x7f0202fa;
		public static final int emoji_1f36a=0x7f0202fb;
		public static final int emoji_1f36b=0x7f0202fc;
		public static final int emoji_1f36c=0x7f0202fd;
		public static final int emoji_1f36d=0x7f0202fe;
		public static final int emoji_1f36e=0x7f0202ff;
		public static final int emoji_1f36f=0x7f020300;
		public static final int emoji_1f370=0x7f020301;
		public static final int emoji_1f371=0x7f020302;
		public static final int emoji_1f372=0x7f020303;
		public static final int emoji_1f373=0x7f020304;
		public static final int emoji_1f374=0x7f020305;
		public static final int emoji_1f375=0x7f020306;
		public static final int emoji_1f376=0x7f020307;
		public static final int emoji_1f377=0x7f020308;
		public static final int emoji_1f378=0x7f020309;
		public static final int emoji_1f379=0x7f02030a;
		public static final int emoji_1f37a=0x7f02030b;
		public static final int emoji_1f37b=0x7f02030c;
		public static final int emoji_1f37c=0x7f02030d;
		public static final int emoji_1f380=0x7f02030e;
		public static final int emoji_1f381=0x7f02030f;
		public static final int emoji_1f382=0x7f020310;
		public static final int emoji_1f383=0x7f020311;
		public static final int emoji_1f384=0x7f020312;
		public static final int emoji_1f385=0x7f020313;
		public static final int emoji_1f386=0x7f020314;
		public static final int emoji_1f387=0x7f020315;
		public static final int emoji_1f388=0x7f020316;
		public static final int emoji_1f389=0x7f020317;
		public static final int emoji_1f38a=0x7f020318;
		public static final int emoji_1f38b=0x7f020319;
		public static final int emoji_1f38c=0x7f02031a;
		public static final int emoji_1f38d=0x7f02031b;
		public static final int emoji_1f38e=0x7f02031c;
		public static final int emoji_1f38f=0x7f02031d;
		public static final int emoji_1f390=0x7f02031e;
		public static final int emoji_1f391=0x7f02031f;
		public static final int emoji_1f392=0x7f020320;
		public static final int emoji_1f393=0x7f020321;
		public static final int emoji_1f3a0=0x7f020322;
		public static final int emoji_1f3a1=0x7f020323;
		public static final int emoji_1f3a2=0x7f020324;
		public static final int emoji_1f3a3=0x7f020325;
		public static final int emoji_1f3a4=0x7f020326;
		public static final int emoji_1f3a5=0x7f020327;
		public static final int emoji_1f3a6=0x7f020328;
		public static final int emoji_1f3a7=0x7f020329;
		public static final int emoji_1f3a8=0x7f02032a;
		public static final int emoji_1f3a9=0x7f02032b;
		public static final int emoji_1f3aa=0x7f02032c;
		public static final int emoji_1f3ab=0x7f02032d;
		public static final int emoji_1f3ac=0x7f02032e;
		public static final int emoji_1f3ad=0x7f02032f;
		public static final int emoji_1f3ae=0x7f020330;
		public static final int emoji_1f3af=0x7f020331;
		public static final int emoji_1f3b0=0x7f020332;
		public static final int emoji_1f3b1=0x7f020333;
		public static final int emoji_1f3b2=0x7f020334;
		public static final int emoji_1f3b3=0x7f020335;
		public static final int emoji_1f3b4=0x7f020336;
		public static final int emoji_1f3b5=0x7f020337;
		public static final int emoji_1f3b6=0x7f020338;
		public static final int emoji_1f3b7=0x7f020339;
		public static final int emoji_1f3b8=0x7f02033a;
		public static final int emoji_1f3b9=0x7f02033b;
		public static final int emoji_1f3ba=0x7f02033c;
		public static final int emoji_1f3bb=0x7f02033d;
		public static final int emoji_1f3bc=0x7f02033e;
		public static final int emoji_1f3bd=0x7f02033f;
		public static final int emoji_1f3be=0x7f020340;
		public static final int emoji_1f3bf=0x7f020341;
		public static final int emoji_1f3c0=0x7f020342;
		public static final int emoji_1f3c1=0x7f020343;
		public static final int emoji_1f3c2=0x7f020344;
		public static final int emoji_1f3c3=0x7f020345;
		public static final int emoji_1f3c4=0x7f020346;
		public static final int emoji_1f3c6=0x7f020347;
		public static final int emoji_1f3c7=0x7f020348;
		public static final int emoji_1f3c8=0x7f020349;
		public static final int emoji_1f3c9=0x7f02034a;
		public static final int emoji_1f3ca=0x7f02034b;
		public static final int emoji_1f3e0=0x7f02034c;
		public static final int emoji_1f3e1=0x7f02034d;
		public static final int emoji_1f3e2=0x7f02034e;
		public static final int emoji_1f3e3=0x7f02034f;
		public static final int emoji_1f3e4=0x7f020350;
		public static final int emoji_1f3e5=0x7f020351;
		public static final int emoji_1f3e6=0x7f020352;
		public static final int emoji_1f3e7=0x7f020353;
		public static final int emoji_1f3e8=0x7f020354;
		public static final int emoji_1f3e9=0x7f020355;
		public static final int emoji_1f3ea=0x7f020356;
		public static final int emoji_1f3eb=0x7f020357;
		public static final int emoji_1f3ec=0x7f020358;
		public static final int emoji_1f3ed=0x7f020359;
		public static final int emoji_1f3ee=0x7f02035a;
		public static final int emoji_1f3ef=0x7f02035b;
		public static final int emoji_1f3f0=0x7f02035c;
		public static final int emoji_1f400=0x7f02035d;
		public static final int emoji_1f401=0x7f02035e;
		public static final int emoji_1f402=0x7f02035f;
		public static final int emoji_1f403=0x7f020360;
		public static final int emoji_1f404=0x7f020361;
		public static final int emoji_1f405=0x7f020362;
		public static final int emoji_1f406=0x7f020363;
		public static final int emoji_1f407=0x7f020364;
		public static final int emoji_1f408=0x7f020365;
		public static final int emoji_1f409=0x7f020366;
		public static final int emoji_1f40a=0x7f020367;
		public static final int emoji_1f40b=0x7f020368;
		public static final int emoji_1f40c=0x7f020369;
		public static final int emoji_1f40d=0x7f02036a;
		public static final int emoji_1f40e=0x7f02036b;
		public static final int emoji_1f40f=0x7f02036c;
		public static final int emoji_1f410=0x7f02036d;
		public static final int emoji_1f411=0x7f02036e;
		public static final int emoji_1f412=0x7f02036f;
		public static final int emoji_1f413=0x7f020370;
		public static final int emoji_1f414=0x7f020371;
		public static final int emoji_1f415=0x7f020372;
		public static final int emoji_1f416=0x7f020373;
		public static final int emoji_1f417=0x7f020374;
		public static final int emoji_1f418=0x7f020375;
		public static final int emoji_1f419=0x7f020376;
		public static final int emoji_1f41a=0x7f020377;
		public static final int emoji_1f41b=0x7f020378;
		public static final int emoji_1f41c=0x7f020379;
		public static final int emoji_1f41d=0x7f02037a;
		public static final int emoji_1f41e=0x7f02037b;
		public static final int emoji_1f41f=0x7f02037c;
		public static final int emoji_1f420=0x7f02037d;
		public static final int emoji_1f421=0x7f02037e;
		public static final int emoji_1f422=0x7f02037f;
		public static final int emoji_1f423=0x7f020380;
		public static final int emoji_1f424=0x7f020381;
		public static final int emoji_1f425=0x7f020382;
		public static final int emoji_1f426=0x7f020383;
		public static final int emoji_1f427=0x7f020384;
		public static final int emoji_1f428=0x7f020385;
		public static final int emoji_1f429=0x7f020386;
		public static final int emoji_1f42a=0x7f020387;
		public static final int emoji_1f42b=0x7f020388;
		public static final int emoji_1f42c=0x7f020389;
		public static final int emoji_1f42d=0x7f02038a;
		public static final int emoji_1f42e=0x7f02038b;
		public static final int emoji_1f42f=0x7f02038c;
		public static final int emoji_1f430=0x7f02038d;
		public static final int emoji_1f431=0x7f02038e;
		public static final int emoji_1f432=0x7f02038f;
		public static final int emoji_1f433=0x7f020390;
		public static final int emoji_1f434=0x7f020391;
		public static final int emoji_1f435=0x7f020392;
		public static final int emoji_1f436=0x7f020393;
		public static final int emoji_1f437=0x7f020394;
		public static final int emoji_1f438=0x7f020395;
		public static final int emoji_1f439=0x7f020396;
		public static final int emoji_1f43a=0x7f020397;
		public static final int emoji_1f43b=0x7f020398;
		public static final int emoji_1f43c=0x7f020399;
		public static final int emoji_1f43d=0x7f02039a;
		public static final int emoji_1f43e=0x7f02039b;
		public static final int emoji_1f440=0x7f02039c;
		public static final int emoji_1f442=0x7f02039d;
		public static final int emoji_1f443=0x7f02039e;
		public static final int emoji_1f444=0x7f02039f;
		public static final int emoji_1f445=0x7f0203a0;
		public static final int emoji_1f446=0x7f0203a1;
		public static final int emoji_1f447=0x7f0203a2;
		public static final int emoji_1f448=0x7f0203a3;
		public static final int emoji_1f449=0x7f0203a4;
		public static final int emoji_1f44a=0x7f0203a5;
		public static final int emoji_1f44b=0x7f0203a6;
		public static final int emoji_1f44c=0x7f0203a7;
		public static final int emoji_1f44d=0x7f0203a8;
		public static final int emoji_1f44e=0x7f0203a9;
		public static final int emoji_1f44f=0x7f0203aa;
		public static final int emoji_1f450=0x7f0203ab;
		public static final int emoji_1f451=0x7f0203ac;
		public static final int emoji_1f452=0x7f0203ad;
		public static final int emoji_1f453=0x7f0203ae;
		public static final int emoji_1f454=0x7f0203af;
		public static final int emoji_1f455=0x7f0203b0;
		public static final int emoji_1f456=0x7f0203b1;
		public static final int emoji_1f457=0x7f0203b2;
		public static final int emoji_1f458=0x7f0203b3;
		public static final int emoji_1f459=0x7f0203b4;
		public static final int emoji_1f45a=0x7f0203b5;
		public static final int emoji_1f45b=0x7f0203b6;
		public static final int emoji_1f45c=0x7f0203b7;
		public static final int emoji_1f45d=0x7f0203b8;
		public static final int emoji_1f45e=0x7f0203b9;
		public static final int emoji_1f45f=0x7f0203ba;
		public static final int emoji_1f460=0x7f0203bb;
		public static final int emoji_1f461=0x7f0203bc;
		public static final int emoji_1f462=0x7f0203bd;
		public static final int emoji_1f463=0x7f0203be;
		public static final int emoji_1f464=0x7f0203bf;
		public static final int emoji_1f465=0x7f0203c0;
		public static final int emoji_1f466=0x7f0203c1;
		public static final int emoji_1f467=0x7f0203c2;
		public static final int emoji_1f468=0x7f0203c3;
		public static final int emoji_1f469=0x7f0203c4;
		public static final int emoji_1f46a=0x7f0203c5;
		public static final int emoji_1f46b=0x7f0203c6;
		public static final int emoji_1f46c=0x7f0203c7;
		public static final int emoji_1f46d=0x7f0203c8;
		public static final int emoji_1f46e=0x7f0203c9;
		public static final int emoji_1f46f=0x7f0203ca;
		public static final int emoji_1f470=0x7f0203cb;
		public static final int emoji_1f471=0x7f0203cc;
		public static final int emoji_1f472=0x7f0203cd;
		public static final int emoji_1f473=0x7f0203ce;
		public static final int emoji_1f474=0x7f0203cf;
		public static final int emoji_1f475=0x7f0203d0;
		public static final int emoji_1f476=0x7f0203d1;
		public static final int emoji_1f477=0x7f0203d2;
		public static final int emoji_1f478=0x7f0203d3;
		public static final int emoji_1f479=0x7f0203d4;
		public static final int emoji_1f47a=0x7f0203d5;
		public static final int emoji_1f47b=0x7f0203d6;
		public static final int emoji_1f47c=0x7f0203d7;
		public static final int emoji_1f47d=0x7f0203d8;
		public static final int emoji_1f47e=0x7f0203d9;
		public static final int emoji_1f47f=0x7f0203da;
		public static final int emoji_1f480=0x7f0203db;
		public static final int emoji_1f481=0x7f0203dc;
		public static final int emoji_1f482=0x7f0203dd;
		public static final int emoji_1f483=0x7f0203de;
		public static final int emoji_1f484=0x7f0203df;
		public static final int emoji_1f485=0x7f0203e0;
		public static final int emoji_1f486=0x7f0203e1;
		public static final int emoji_1f487=0x7f0203e2;
		public static final int emoji_1f488=0x7f0203e3;
		public static final int emoji_1f489=0x7f0203e4;
		public static final int emoji_1f48a=0x7f0203e5;
		public static final int emoji_1f48b=0x7f0203e6;
		public static final int emoji_1f48c=0x7f0203e7;
		public static final int emoji_1f48d=0x7f0203e8;
		public static final int emoji_1f48e=0x7f0203e9;
		public static final int emoji_1f48f=0x7f0203ea;
		public static final int emoji_1f490=0x7f0203eb;
		public static final int emoji_1f491=0x7f0203ec;
		public static final int emoji_1f492=0x7f0203ed;
		public static final int emoji_1f493=0x7f0203ee;
		public static final int emoji_1f494=0x7f0203ef;
		public static final int emoji_1f495=0x7f0203f0;
		public static final int emoji_1f496=0x7f0203f1;
		public static final int emoji_1f497=0x7f0203f2;
		public static final int emoji_1f498=0x7f0203f3;
		public static final int emoji_1f499=0x7f0203f4;
		public static final int emoji_1f49a=0x7f0203f5;
		public static final int emoji_1f49b=0x7f0203f6;
		public static final int emoji_1f49c=0x7f0203f7;
		public static final int emoji_1f49d=0x7f0203f8;
		public static final int emoji_1f49e=0x7f0203f9;
		public static final int emoji_1f49f=0x7f0203fa;
		public static final int emoji_1f4a0=0x7f0203fb;
		public static final int emoji_1f4a1=0x7f0203fc;
		public static final int emoji_1f4a2=0x7f0203fd;
		public static final int emoji_1f4a3=0x7f0203fe;
		public static final int emoji_1f4a4=0x7f0203ff;
		public static final int emoji_1f4a5=0x7f020400;
		public static final int emoji_1f4a6=0x7f020401;
		public static final int emoji_1f4a7=0x7f020402;
		public static final int emoji_1f4a8=0x7f020403;
		public static final int emoji_1f4a9=0x7f020404;
		public static final int emoji_1f4aa=0x7f020405;
		public static final int emoji_1f4ab=0x7f020406;
		public static final int emoji_1f4ac=0x7f020407;
		public static final int emoji_1f4ad=0x7f020408;
		public static final int emoji_1f4ae=0x7f020409;
		public static final int emoji_1f4af=0x7f02040a;
		public static final int emoji_1f4b0=0x7f02040b;
		public static final int emoji_1f4b1=0x7f02040c;
		public static final int emoji_1f4b2=0x7f02040d;
		public static final int emoji_1f4b3=0x7f02040e;
		public static final int emoji_1f4b4=0x7f02040f;
		public static final int emoji_1f4b5=0x7f020410;
		public static final int emoji_1f4b6=0x7f020411;
		public static final int emoji_1f4b7=0x7f020412;
		public static final int emoji_1f4b8=0x7f020413;
		public static final int emoji_1f4b9=0x7f020414;
		public static final int emoji_1f4ba=0x7f020415;
		public static final int emoji_1f4bb=0x7f020416;
		public static final int emoji_1f4bc=0x7f020417;
		public static final int emoji_1f4bd=0x7f020418;
		public static final int emoji_1f4be=0x7f020419;
		public static final int emoji_1f4bf=0x7f02041a;
		public static final int emoji_1f4c0=0x7f02041b;
		public static final int emoji_1f4c1=0x7f02041c;
		public static final int emoji_1f4c2=0x7f02041d;
		public static final int emoji_1f4c3=0x7f02041e;
		public static final int emoji_1f4c4=0x7f02041f;
		public static final int emoji_1f4c5=0x7f020420;
		public static final int emoji_1f4c6=0x7f020421;
		public static final int emoji_1f4c7=0x7f020422;
		public static final int emoji_1f4c8=0x7f020423;
		public static final int emoji_1f4c9=0x7f020424;
		public static final int emoji_1f4ca=0x7f020425;
		public static final int emoji_1f4cb=0x7f020426;
		public static final int emoji_1f4cc=0x7f020427;
		public static final int emoji_1f4cd=0x7f020428;
		public static final int emoji_1f4ce=0x7f020429;
		public static final int emoji_1f4cf=0x7f02042a;
		public static final int emoji_1f4d0=0x7f02042b;
		public static final int emoji_1f4d1=0x7f02042c;
		public static final int emoji_1f4d2=0x7f02042d;
		public static final int emoji_1f4d3=0x7f02042e;
		public static final int emoji_1f4d4=0x7f02042f;
		public static final int emoji_1f4d5=0x7f020430;
		public static final int emoji_1f4d6=0x7f020431;
		public static final int emoji_1f4d7=0x7f020432;
		public static final int emoji_1f4d8=0x7f020433;
		public static final int emoji_1f4d9=0x7f020434;
		public static final int emoji_1f4da=0x7f020435;
		public static final int emoji_1f4db=0x7f020436;
		public static final int emoji_1f4dc=0x7f020437;
		public static final int emoji_1f4dd=0x7f020438;
		public static final int emoji_1f4de=0x7f020439;
		public static final int emoji_1f4df=0x7f02043a;
		public static final int emoji_1f4e0=0x7f02043b;
		public static final int emoji_1f4e1=0x7f02043c;
		public static final int emoji_1f4e2=0x7f02043d;
		public static final int emoji_1f4e3=0x7f02043e;
		public static final int emoji_1f4e4=0x7f02043f;
		public static final int emoji_1f4e5=0x7f020440;
		public static final int emoji_1f4e6=0x7f020441;
		public static final int emoji_1f4e7=0x7f020442;
		public static final int emoji_1f4e8=0x7f020443;
		public static final int emoji_1f4e9=0x7f020444;
		public static final int emoji_1f4ea=0x7f020445;
		public static final int emoji_1f4eb=0x7f020446;
		public static final int emoji_1f4ec=0x7f020447;
		public static final int emoji_1f4ed=0x7f020448;
		public static final int emoji_1f4ee=0x7f020449;
		public static final int emoji_1f4ef=0x7f02044a;
		public static final int emoji_1f4f0=0x7f02044b;
		public static final int emoji_1f4f1=0x7f02044c;
		public static final int emoji_1f4f2=0x7f02044d;
		public static final int emoji_1f4f3=0x7f02044e;
		public static final int emoji_1f4f4=0x7f02044f;
		public static final int emoji_1f4f5=0x7f020450;
		public static final int emoji_1f4f6=0x7f020451;
		public static final int emoji_1f4f7=0x7f020452;
		public static final int emoji_1f4f9=0x7f020453;
		public static final int emoji_1f4fa=0x7f020454;
		public static final int emoji_1f4fb=0x7f020455;
		public static final int emoji_1f4fc=0x7f020456;
		public static final int emoji_1f500=0x7f020457;
		public static final int emoji_1f501=0x7f020458;
		public static final int emoji_1f502=0x7f020459;
		public static final int emoji_1f503=0x7f02045a;
		public static final int emoji_1f504=0x7f02045b;
		public static final int emoji_1f505=0x7f02045c;
		public static final int emoji_1f506=0x7f02045d;
		public static final int emoji_1f507=0x7f02045e;
		public static final int emoji_1f508=0x7f02045f;
		public static final int emoji_1f509=0x7f020460;
		public static final int emoji_1f50a=0x7f020461;
		public static final int emoji_1f50b=0x7f020462;
		public static final int emoji_1f50c=0x7f020463;
		public static final int emoji_1f50d=0x7f020464;
		public static final int emoji_1f50e=0x7f020465;
		public static final int emoji_1f50f=0x7f020466;
		public static final int emoji_1f510=0x7f020467;
		public static final int emoji_1f511=0x7f020468;
		public static final int emoji_1f512=0x7f020469;
		public static final int emoji_1f513=0x7f02046a;
		public static final int emoji_1f514=0x7f02046b;
		public static final int emoji_1f515=0x7f02046c;
		public static final int emoji_1f516=0x7f02046d;
		public static final int emoji_1f517=0x7f02046e;
		public static final int emoji_1f518=0x7f02046f;
		public static final int emoji_1f519=0x7f020470;
		public static final int emoji_1f51a=0x7f020471;
		public static final int emoji_1f51b=0x7f020472;
		public static final int emoji_1f51c=0x7f020473;
		public static final int emoji_1f51d=0x7f020474;
		public static final int emoji_1f51e=0x7f020475;
		public static final int emoji_1f51f=0x7f020476;
		public static final int emoji_1f520=0x7f020477;
		public static final int emoji_1f521=0x7f020478;
		public static final int emoji_1f522=0x7f020479;
		public static final int emoji_1f523=0x7f02047a;
		public static final int emoji_1f524=0x7f02047b;
		public static final int emoji_1f525=0x7f02047c;
		public static final int emoji_1f526=0x7f02047d;
		public static final int emoji_1f527=0x7f02047e;
		public static final int emoji_1f528=0x7f02047f;
		public static final int emoji_1f529=0x7f020480;
		public static final int emoji_1f52a=0x7f020481;
		public static final int emoji_1f52b=0x7f020482;
		public static final int emoji_1f52c=0x7f020483;
		public static final int emoji_1f52d=0x7f020484;
		public static final int emoji_1f52e=0x7f020485;
		public static final int emoji_1f52f=0x7f020486;
		public static final int emoji_1f530=0x7f020487;
		public static final int emoji_1f531=0x7f020488;
		public static final int emoji_1f532=0x7f020489;
		public static final int emoji_1f533=0x7f02048a;
		public static final int emoji_1f534=0x7f02048b;
		public static final int emoji_1f535=0x7f02048c;
		public static final int emoji_1f536=0x7f02048d;
		public static final int emoji_1f537=0x7f02048e;
		public static final int emoji_1f538=0x7f02048f;
		public static final int emoji_1f539=0x7f020490;
		public static final int emoji_1f53a=0x7f020491;
		public static final int emoji_1f53b=0x7f020492;
		public static final int emoji_1f53c=0x7f020493;
		public static final int emoji_1f53d=0x7f020494;
		public static final int emoji_1f550=0x7f020495;
		public static final int emoji_1f551=0x7f020496;
		public static final int emoji_1f552=0x7f020497;
		public static final int emoji_1f553=0x7f020498;
		public static final int emoji_1f554=0x7f020499;
		public static final int emoji_1f555=0x7f02049a;
		public static final int emoji_1f556=0x7f02049b;
		public static final int emoji_1f557=0x7f02049c;
		public static final int emoji_1f558=0x7f02049d;
		public static final int emoji_1f559=0x7f02049e;
		public static final int emoji_1f55a=0x7f02049f;
		public static final int emoji_1f55b=0x7f0204a0;
		public static final int emoji_1f55c=0x7f0204a1;
		public static final int emoji_1f55d=0x7f0204a2;
		public static final int emoji_1f55e=0x7f0204a3;
		public static final int emoji_1f55f=0x7f0204a4;
		public static final int emoji_1f560=0x7f0204a5;
		public static final int emoji_1f561=0x7f0204a6;
		public static final int emoji_1f562=0x7f0204a7;
		public static final int emoji_1f563=0x7f0204a8;
		public static final int emoji_1f564=0x7f0204a9;
		public static final int emoji_1f565=0x7f0204aa;
		public static final int emoji_1f566=0x7f0204ab;
		public static final int emoji_1f567=0x7f0204ac;
		public static final int emoji_1f5fb=0x7f0204ad;
		public static final int emoji_1f5fc=0x7f0204ae;
		public static final int emoji_1f5fd=0x7f0204af;
		public static final int emoji_1f5fe=0x7f0204b0;
		public static final int emoji_1f5ff=0x7f0204b1;
		public static final int emoji_1f600=0x7f0204b2;
		public static final int emoji_1f601=0x7f0204b3;
		public static final int emoji_1f602=0x7f0204b4;
		public static final int emoji_1f603=0x7f0204b5;
		public static final int emoji_1f604=0x7f0204b6;
		public static final int emoji_1f605=0x7f0204b7;
		public static final int emoji_1f606=0x7f0204b8;
		public static final int emoji_1f607=0x7f0204b9;
		public static final int emoji_1f608=0x7f0204ba;
		public static final int emoji_1f609=0x7f0204bb;
		public static final int emoji_1f60a=0x7f0204bc;
		public static final int emoji_1f60b=0x7f0204bd;
		public static final int emoji_1f60c=0x7f0204be;
		public static final int emoji_1f60d=0x7f0204bf;
		public static final int emoji_1f60e=0x7f0204c0;
		public static final int emoji_1f60f=0x7f0204c1;
		public static final int emoji_1f610=0x7f0204c2;
		public static final int emoji_1f611=0x7f0204c3;
		public static final int emoji_1f612=0x7f0204c4;
		public static final int emoji_1f613=0x7f0204c5;
		public static final int emoji_1f614=0x7f0204c6;
		public static final int emoji_1f615=0x7f0204c7;
		public static final int emoji_1f616=0x7f0204c8;
		public static final int emoji_1f617=0x7f0204c9;
		public static final int emoji_1f618=0x7f0204ca;
		public static final int emoji_1f619=0x7f0204cb;
		public static final int emoji_1f61a=0x7f0204cc;
		public static final int emoji_1f61b=0x7f0204cd;
		public static final int emoji_1f61c=0x7f0204ce;
		public static final int emoji_1f61d=0x7f0204cf;
		public static final int emoji_1f61e=0x7f0204d0;
		public static final int emoji_1f61f=0x7f0204d1;
		public static final int emoji_1f620=0x7f0204d2;
		public static final int emoji_1f621=0x7f0204d3;
		public static final int emoji_1f622=0x7f0204d4;
		public static final int emoji_1f623=0x7f0204d5;
		public static final int emoji_1f624=0x7f0204d6;
		public static final int emoji_1f625=0x7f0204d7;
		public static final int emoji_1f626=0x7f0204d8;
		public static final int emoji_1f627=0x7f0204d9;
		public static final int emoji_1f628=0x7f0204da;
		public static final int emoji_1f629=0x7f0204db;
		public static final int emoji_1f62a=0x7f0204dc;
		public static final int emoji_1f62b=0x7f0204dd;
		public static final int emoji_1f62c=0x7f0204de;
		public static final int emoji_1f62d=0x7f0204df;
		public static final int emoji_1f62e=0x7f0204e0;
		public static final int emoji_1f62f=0x7f0204e1;
		public static final int emoji_1f630=0x7f0204e2;
		public static final int emoji_1f631=0x7f0204e3;
		public static final int emoji_1f632=0x7f0204e4;
		public static final int emoji_1f633=0x7f0204e5;
		public static final int emoji_1f634=0x7f0204e6;
		public static final int emoji_1f635=0x7f0204e7;
		public static final int emoji_1f636=0x7f0204e8;
		public static final int emoji_1f637=0x7f0204e9;
		public static final int emoji_1f638=0x7f0204ea;
		public static final int emoji_1f639=0x7f0204eb;
		public static final int emoji_1f63a=0x7f0204ec;
		public static final int emoji_1f63b=0x7f0204ed;
		public static final int emoji_1f63c=0x7f0204ee;
		public static final int emoji_1f63d=0x7f0204ef;
		public static final int emoji_1f63e=0x7f0204f0;
		public static final int emoji_1f63f=0x7f0204f1;
		public static final int emoji_1f640=0x7f0204f2;
		public static final int emoji_1f645=0x7f0204f3;
		public static final int emoji_1f646=0x7f0204f4;
		public static final int emoji_1f647=0x7f0204f5;
		public static final int emoji_1f648=0x7f0204f6;
		public static final int emoji_1f649=0x7f0204f7;
		public static final int emoji_1f64a=0x7f0204f8;
		public static final int emoji_1f64b=0x7f0204f9;
		public static final int emoji_1f64c=0x7f0204fa;
		public static final int emoji_1f64d=0x7f0204fb;
		public static final int emoji_1f64e=0x7f0204fc;
		public static final int emoji_1f64f=0x7f0204fd;
		public static final int emoji_1f680=0x7f0204fe;
		public static final int emoji_1f681=0x7f0204ff;
		public static final int emoji_1f682=0x7f020500;
		public static final int emoji_1f683=0x7f020501;
		public static final int emoji_1f684=0x7f020502;
		public static final int emoji_1f685=0x7f020503;
		public static final int emoji_1f686=0x7f020504;
		public static final int emoji_1f687=0x7f020505;
		public static final int emoji_1f688=0x7f020506;
		public static final int emoji_1f689=0x7f020507;
		public static final int emoji_1f68a=0x7f020508;
		public static final int emoji_1f68b=0x7f020509;
		public static final int emoji_1f68c=0x7f02050a;
		public static final int emoji_1f68d=0x7f02050b;
		public static final int emoji_1f68e=0x7f02050c;
		public static final int emoji_1f68f=0x7f02050d;
		public static final int emoji_1f690=0x7f02050e;
		public static final int emoji_1f691=0x7f02050f;
		public static final int emoji_1f692=0x7f020510;
		public static final int emoji_1f693=0x7f020511;
		public static final int emoji_1f694=0x7f020512;
		public static final int emoji_1f695=0x7f020513;
		public static final int emoji_1f696=0x7f020514;
		public static final int emoji_1f697=0x7f020515;
		public static final int emoji_1f698=0x7f020516;
		public static final int emoji_1f699=0x7f020517;
		public static final int emoji_1f69a=0x7f020518;
		public static final int emoji_1f69b=0x7f020519;
		public static final int emoji_1f69c=0x7f02051a;
		public static final int emoji_1f69d=0x7f02051b;
		public static final int emoji_1f69e=0x7f02051c;
		public static final int emoji_1f69f=0x7f02051d;
		public static final int emoji_1f6a0=0x7f02051e;
		public static final int emoji_1f6a1=0x7f02051f;
		public static final int emoji_1f6a2=0x7f020520;
		public static final int emoji_1f6a3=0x7f020521;
		public static final int emoji_1f6a4=0x7f020522;
		public static final int emoji_1f6a5=0x7f020523;
		public static final int emoji_1f6a6=0x7f020524;
		public static final int emoji_1f6a7=0x7f020525;
		public static final int emoji_1f6a8=0x7f020526;
		public static final int emoji_1f6a9=0x7f020527;
		public static final int emoji_1f6aa=0x7f020528;
		public static final int emoji_1f6ab=0x7f020529;
		public static final int emoji_1f6ac=0x7f02052a;
		public static final int emoji_1f6ad=0x7f02052b;
		public static final int emoji_1f6ae=0x7f02052c;
		public static final int emoji_1f6af=0x7f02052d;
		public static final int emoji_1f6b0=0x7f02052e;
		public static final int emoji_1f6b1=0x7f02052f;
		public static final int emoji_1f6b2=0x7f020530;
		public static final int emoji_1f6b3=0x7f020531;
		public static final int emoji_1f6b4=0x7f020532;
		public static final int emoji_1f6b5=0x7f020533;
		public static final int emoji_1f6b6=0x7f020534;
		public static final int emoji_1f6b7=0x7f020535;
		public static final int emoji_1f6b8=0x7f020536;
		public static final int emoji_1f6b9=0x7f020537;
		public static final int emoji_1f6ba=0x7f020538;
		public static final int emoji_1f6bb=0x7f020539;
		public static final int emoji_1f6bc=0x7f02053a;
		public static final int emoji_1f6bd=0x7f02053b;
		public static final int emoji_1f6be=0x7f02053c;
		public static final int emoji_1f6bf=0x7f02053d;
		public static final int emoji_1f6c0=0x7f02053e;
		public static final int emoji_1f6c1=0x7f02053f;
		public static final int emoji_1f6c2=0x7f020540;
		public static final int emoji_1f6c3=0x7f020541;
		public static final int emoji_1f6c4=0x7f020542;
		public static final int emoji_1f6c5=0x7f020543;
		public static final int emoji_203c=0x7f020544;
		public static final int emoji_2049=0x7f020545;
		public static final int emoji_2122=0x7f020546;
		public static final int emoji_2139=0x7f020547;
		public static final int emoji_2194=0x7f020548;
		public static final int emoji_2195=0x7f020549;
		public static final int emoji_2196=0x7f02054a;
		public static final int emoji_2197=0x7f02054b;
		public static final int emoji_2198=0x7f02054c;
		public static final int emoji_2199=0x7f02054d;
		public static final int emoji_21a9=0x7f02054e;
		public static final int emoji_21aa=0x7f02054f;
		public static final int emoji_231a=0x7f020550;
		public static final int emoji_231b=0x7f020551;
		public static final int emoji_23e9=0x7f020552;
		public static final int emoji_23ea=0x7f020553;
		public static final int emoji_23eb=0x7f020554;
		public static final int emoji_23ec=0x7f020555;
		public static final int emoji_23f0=0x7f020556;
		public static final int emoji_23f3=0x7f020557;
		public static final int emoji_24c2=0x7f020558;
		public static final int emoji_25aa=0x7f020559;
		public static final int emoji_25ab=0x7f02055a;
		public static final int emoji_25b6=0x7f02055b;
		public static final int emoji_25c0=0x7f02055c;
		public static final int emoji_25fb=0x7f02055d;
		public static final int emoji_25fc=0x7f02055e;
		public static final int emoji_25fd=0x7f02055f;
		public static final int emoji_25fe=0x7f020560;
		public static final int emoji_2600=0x7f020561;
		public static final int emoji_2601=0x7f020562;
		public static final int emoji_260e=0x7f020563;
		public static final int emoji_2611=0x7f020564;
		public static final int emoji_2614=0x7f020565;
		public static final int emoji_2615=0x7f020566;
		public static final int emoji_261d=0x7f020567;
		public static final int emoji_263a=0x7f020568;
		public static final int emoji_2648=0x7f020569;
		public static final int emoji_2649=0x7f02056a;
		public static final int emoji_264a=0x7f02056b;
		public static final int emoji_264b=0x7f02056c;
		public static final int emoji_264c=0x7f02056d;
		public static final int emoji_264d=0x7f02056e;
		public static final int emoji_264e=0x7f02056f;
		public static final int emoji_264f=0x7f020570;
		public static final int emoji_2650=0x7f020571;
		public static final int emoji_2651=0x7f020572;
		public static final int emoji_2652=0x7f020573;
		public static final int emoji_2653=0x7f020574;
		public static final int emoji_2660=0x7f020575;
		public static final int emoji_2663=0x7f020576;
		public static final int emoji_2665=0x7f020577;
		public static final int emoji_2666=0x7f020578;
		public static final int emoji_2668=0x7f020579;
		public static final int emoji_267b=0x7f02057a;
		public static final int emoji_267f=0x7f02057b;
		public static final int emoji_2693=0x7f02057c;
		public static final int emoji_26a0=0x7f02057d;
		public static final int emoji_26a1=0x7f02057e;
		public static final int emoji_26aa=0x7f02057f;
		public static final int emoji_26ab=0x7f020580;
		public static final int emoji_26bd=0x7f020581;
		public static final int emoji_26be=0x7f020582;
		public static final int emoji_26c4=0x7f020583;
		public static final int emoji_26c5=0x7f020584;
		public static final int emoji_26ce=0x7f020585;
		public static final int emoji_26d4=0x7f020586;
		public static final int emoji_26ea=0x7f020587;
		public static final int emoji_26f2=0x7f020588;
		public static final int emoji_26f3=0x7f020589;
		public static final int emoji_26f5=0x7f02058a;
		public static final int emoji_26fa=0x7f02058b;
		public static final int emoji_26fd=0x7f02058c;
		public static final int emoji_2702=0x7f02058d;
		public static final int emoji_2705=0x7f02058e;
		public static final int emoji_2708=0x7f02058f;
		public static final int emoji_2709=0x7f020590;
		public static final int emoji_270a=0x7f020591;
		public static final int emoji_270b=0x7f020592;
		public static final int emoji_270c=0x7f020593;
		public static final int emoji_270f=0x7f020594;
		public static final int emoji_2712=0x7f020595;
		public static final int emoji_2714=0x7f020596;
		public static final int emoji_2716=0x7f020597;
		public static final int emoji_2728=0x7f020598;
		public static final int emoji_2733=0x7f020599;
		public static final int emoji_2734=0x7f02059a;
		public static final int emoji_2744=0x7f02059b;
		public static final int emoji_2747=0x7f02059c;
		public static final int emoji_274c=0x7f02059d;
		public static final int emoji_274e=0x7f02059e;
		public static final int emoji_2753=0x7f02059f;
		public static final int emoji_2754=0x7f0205a0;
		public static final int emoji_2755=0x7f0205a1;
		public static final int emoji_2757=0x7f0205a2;
		public static final int emoji_2764=0x7f0205a3;
		public static final int emoji_2795=0x7f0205a4;
		public static final int emoji_2796=0x7f0205a5;
		public static final int emoji_2797=0x7f0205a6;
		public static final int emoji_27a1=0x7f0205a7;
		public static final int emoji_27b0=0x7f0205a8;
		public static final int emoji_27bf=0x7f0205a9;
		public static final int emoji_2934=0x7f0205aa;
		public static final int emoji_2935=0x7f0205ab;
		public static final int emoji_2b05=0x7f0205ac;
		public static final int emoji_2b06=0x7f0205ad;
		public static final int emoji_2b07=0x7f0205ae;
		public static final int emoji_2b1b=0x7f0205af;
		public static final int emoji_2b1c=0x7f0205b0;
		public static final int emoji_2b50=0x7f0205b1;
		public static final int emoji_2b55=0x7f0205b2;
		public static final int emoji_3030=0x7f0205b3;
		public static final int emoji_303d=0x7f0205b4;
		public static final int emoji_3297=0x7f0205b5;
		public static final int emoji_3299=0x7f0205b6;
		public static final int emoji_del_selector=0x7f0205b7;
		public static final int emotion_del_down=0x7f0205b8;
		public static final int emotion_del_normal=0x7f0205b9;
		public static final int empty_star=0x7f0205ba;
		public static final int en_selected_blue=0x7f0205bb;
		public static final int en_selected_pink=0x7f0205bc;
		public static final int en_unchecked_blue=0x7f0205bd;
		public static final int en_unchecked_pink=0x7f0205be;
		public static final int en_zh=0x7f0205bf;
		public static final int english_female_selector=0x7f0205c0;
		public static final int english_male_selector=0x7f0205c1;
		public static final int eveing_icon=0x7f0205c2;
		public static final int exclamation_mark_bule=0x7f0205c3;
		public static final int exclamation_mark_red=0x7f0205c4;
		public static final int exit=0x7f0205c5;
		public static final int exit1=0x7f0205c6;
		public static final int experience_dentist=0x7f0205c7;
		public static final int fa_female=0x7f0205c8;
		public static final int fa_male=0x7f0205c9;
		public static final int fa_not_choose=0x7f0205ca;
		public static final int famale_choose=0x7f0205cb;
		public static final int famale_no=0x7f0205cc;
		public static final int famale_selector=0x7f0205cd;
		public static final int famale_unchoose=0x7f0205ce;
		public static final int famale_wifi=0x7f0205cf;
		public static final int fasong=0x7f0205d0;
		public static final int fbi_warning_rating_bar=0x7f0205d1;
		public static final int fenxiang11=0x7f0205d2;
		public static final int fexiang=0x7f0205d3;
		public static final int fff_white_back=0x7f0205d4;
		public static final int fffffedword=0x7f0205d5;
		public static final int ffffword=0x7f0205d6;
		public static final int ffood=0x7f0205d7;
		public static final int file_attach_doc=0x7f0205d8;
		public static final int file_attach_folder=0x7f0205d9;
		public static final int file_attach_img=0x7f0205da;
		public static final int file_attach_ohter=0x7f0205db;
		public static final int file_attach_pdf=0x7f0205dc;
		public static final int file_attach_ppt=0x7f0205dd;
		public static final int file_attach_rar=0x7f0205de;
		public static final int file_attach_txt=0x7f0205df;
		public static final int file_attach_xls=0x7f0205e0;
		public static final int find_icon=0x7f0205e1;
		public static final int finger_print=0x7f0205e2;
		public static final int fire_msg=0x7f0205e3;
		public static final int fire_msg_big=0x7f0205e4;
		public static final int food_001=0x7f0205e5;
		public static final int food_yea=0x7f0205e6;
		public static final int fot=0x7f0205e7;
		public static final int frame_blue_edge_white_filler=0x7f0205e8;
		public static final int frame_pink_edge_white_filler=0x7f0205e9;
		public static final int friend_message_new_bblue=0x7f0205ea;
		public static final int friend_message_new_bpink=0x7f0205eb;
		public static final int front_cover_not_found=0x7f0205ec;
		public static final int frontcover_f=0x7f0205ed;
		public static final int frontcover_q=0x7f0205ee;
		public static final int frontcover_qx=0x7f0205ef;
		public static final int fuck=0x7f0205f0;
		public static final int fuck1=0x7f0205f1;
		public static final int fuck1_en=0x7f0205f2;
		public static final int fuck_en=0x7f0205f3;
		public static final int fucker_image_selector=0x7f0205f4;
		public static final int fucker_image_selector1=0x7f0205f5;
		public static final int full_star=0x7f0205f6;
		public static final int gaint_teeth=0x7f0205f7;
		public static final int gantan=0x7f0205f8;
		public static final int genghuan_bg=0x7f0205f9;
		public static final int getcheckcode=0x7f0205fa;
		public static final int getcheckcode_down=0x7f0205fb;
		public static final int ghst_detail=0x7f0205fc;
		public static final int gou=0x7f0205fd;
		public static final int group_head=0x7f0205fe;
		public static final int group_icon=0x7f0205ff;
		public static final int guidance=0x7f020600;
		public static final int guidance_en=0x7f020601;
		public static final int guide_step_one=0x7f020602;
		public static final int guide_step_three=0x7f020603;
		public static final int guide_step_two=0x7f020604;
		public static final int guide_to_wx_button=0x7f020605;
		public static final int h_transp=0x7f020606;
		public static final int h_transparency=0x7f020607;
		public static final int half_black_dialog_bg=0x7f020608;
		public static final int half_star=0x7f020609;
		public static final int half_white_oval=0x7f02060a;
		public static final int haogan=0x7f02060b;
		public static final int haogan_en=0x7f02060c;
		public static final int haoy=0x7f02060d;
		public static final int haoy1=0x7f02060e;
		public static final int haoy11=0x7f02060f;
		public static final int has_insurance_mainview=0x7f020610;
		public static final int headback_selector=0x7f020611;
		public static final int hehu_icon=0x7f020612;
		public static final int hehu_icon1=0x7f020613;
		public static final int home_background=0x7f020614;
		public static final int home_background1=0x7f020615;
		public static final int homepage_famale=0x7f020616;
		public static final int homepage_male=0x7f020617;
		public static final int hometwo_zhidao=0x7f020618;
		public static final int hometwo_zhidao_en=0x7f020619;
		public static final int hongkong=0x7f02061a;
		public static final int housekeep_bg=0x7f02061b;
		public static final int hui=0x7f02061c;
		public static final int huodong=0x7f02061d;
		public static final int huodong1=0x7f02061e;
		public static final int huopo=0x7f02061f;
		public static final int huopo_en=0x7f020620;
		public static final int i_d_b_1=0x7f020621;
		public static final int i_d_b_2=0x7f020622;
		public static final int i_d_b_3=0x7f020623;
		public static final int i_d_b_4=0x7f020624;
		public static final int i_d_b_5=0x7f020625;
		public static final int i_d_b_6=0x7f020626;
		public static final int i_d_b_7=0x7f020627;
		public static final int i_d_b_8=0x7f020628;
		public static final int i_d_p_1=0x7f020629;
		public static final int i_d_p_2=0x7f02062a;
		public static final int i_d_p_3=0x7f02062b;
		public static final int i_d_p_4=0x7f02062c;
		public static final int i_d_p_5=0x7f02062d;
		public static final int i_d_p_6=0x7f02062e;
		public static final int i_d_p_7=0x7f02062f;
		public static final int i_d_p_8=0x7f020630;
		public static final int i_d_r_1=0x7f020631;
		public static final int i_d_r_2=0x7f020632;
		public static final int i_d_r_3=0x7f020633;
		public static final int i_d_r_4=0x7f020634;
		public static final int i_d_r_5=0x7f020635;
		public static final int i_d_r_6=0x7f020636;
		public static final int i_d_r_7=0x7f020637;
		public static final int i_d_r_8=0x7f020638;
		public static final int i_d_y_1=0x7f020639;
		public static final int i_d_y_2=0x7f02063a;
		public static final int i_d_y_3=0x7f02063b;
		public static final int i_d_y_4=0x7f02063c;
		public static final int i_d_y_5=0x7f02063d;
		public static final int i_d_y_6=0x7f02063e;
		public static final int i_d_y_7=0x7f02063f;
		public static final int i_d_y_8=0x7f020640;
		public static final int i_u_b_1=0x7f020641;
		public static final int i_u_b_2=0x7f020642;
		public static final int i_u_b_3=0x7f020643;
		public static final int i_u_b_4=0x7f020644;
		public static final int i_u_b_5=0x7f020645;
		public static final int i_u_b_6=0x7f020646;
		public static final int i_u_b_7=0x7f020647;
		public static final int i_u_b_8=0x7f020648;
		public static final int i_u_p_1=0x7f020649;
		public static final int i_u_p_2=0x7f02064a;
		public static final int i_u_p_3=0x7f02064b;
		public static final int i_u_p_4=0x7f02064c;
		public static final int i_u_p_5=0x7f02064d;
		public static final int i_u_p_6=0x7f02064e;
		public static final int i_u_p_7=0x7f02064f;
		public static final int i_u_p_8=0x7f020650;
		public static final int i_u_r_1=0x7f020651;
		public static final int i_u_r_2=0x7f020652;
		public static final int i_u_r_3=0x7f020653;
		public static final int i_u_r_4=0x7f020654;
		public static final int i_u_r_5=0x7f020655;
		public static final int i_u_r_6=0x7f020656;
		public static final int i_u_r_7=0x7f020657;
		public static final int i_u_r_8=0x7f020658;
		public static final int i_u_y_1=0x7f020659;
		public static final int i_u_y_2=0x7f02065a;
		public static final int i_u_y_3=0x7f02065b;
		public static final int i_u_y_4=0x7f02065c;
		public static final int i_u_y_5=0x7f02065d;
		public static final int i_u_y_6=0x7f02065e;
		public static final int i_u_y_7=0x7f02065f;
		public static final int i_u_y_8=0x7f020660;
		public static final int iamsure=0x7f020661;
		public static final int iamsure1=0x7f020662;
		public static final int iamsure1_en=0x7f020663;
		public static final int video_notify_original_state = 2130840250;
		public static final int video_notify_new_state = 2130840251;

		public static final int up_outside_3r=2130840057;
		public static final int up_outside_3y=2130840058;
		public static final int up_outside_4b=2130840059;
		public static final int up_outside_4p=2130840060;
		public static final int up_outside_4r=2130840061;
		public static final int up_outside_4y=2130840062;
		public static final int up_outside_5b=2130840063;
		public static final int up_outside_5p=2130840064;
		public static final int up_outside_5r=2130840065;
		public static final int up_outside_5y=2130840066;
		public static final int up_section_1b=2130840067;
		public static final int up_section_1p=2130840068;
		public static final int up_section_1r=2130840069;
		public static final int up_section_1y=2130840070;
		public static final int up_section_2b=2130840071;
		public static final int up_section_2p=2130840072;
		public static final int up_section_2r=2130840073;
		public static final int up_section_2y=2130840074;
		public static final int up_section_3b=2130840075;
		public static final int up_section_3p=2130840076;
		public static final int up_section_3r=2130840077;
		public static final int up_section_3y=2130840078;
		public static final int up_section_4b=2130840079;
		public static final int up_section_4p=2130840080;
		public static final int up_section_4r=2130840081;
		public static final int up_section_4y=2130840082;
		public static final int up_section_5b=2130840083;
		public static final int up_section_5p=2130840084;
		public static final int up_section_5r=2130840085;
		public static final int up_section_5y=2130840086;
		public static final int upd1=2130840087;
		public static final int upd2=2130840088;
		public static final int upd3=2130840089;
		public static final int upd4=2130840090;
		public static final int upd5=2130840091;
		public static final int upf1=2130840092;
		public static final int upf2=2130840093;
		public static final int upf3=2130840094;
		public static final int upf4=2130840095;
		public static final int upf5=2130840096;
		public static final int upn1=2130840097;
		public static final int upn2=2130840098;
		public static final int upn3=2130840099;
		public static final int upn4=2130840100;
		public static final int upn5=2130840101;
		public static final int upp1=2130840102;
		public static final int upp2=2130840103;
		public static final int upp3=2130840104;
		public static final int upp4=2130840105;
		public static final int upp5=2130840106;
		public static final int user_habit_register_choosen=2130840107;
		public static final int user_habit_register_normal=2130840108;
		public static final int user_habit_register_selector=2130840109;
		public static final int uuu=2130840110;
		public static final int video_call=2130840111;
		public static final int video_download_btn_nor=2130840112;
		public static final int video_recorder_start_btn=2130840113;
		public static final int video_recorder_stop_btn=2130840114;
		public static final int view_shape=2130840115;
		public static final int voice_call_hangup_bg=2130840116;
		public static final int voice_push_button=2130840117;
		public static final int voice_push_button_on=2130840118;
		public static final int voice_push_button_on_02=2130840119;
		public static final int voice_push_button_on_03=2130840120;
		public static final int voice_rcd_btn_nor=2130840121;
		public static final int voice_rcd_btn_pressed=2130840122;
		public static final int voice_rcd_btn_talk_nor=2130840123;
		public static final int voice_rcd_cancel_bg=2130840124;
		public static final int voice_rcd_hint=2130840125;
		public static final int voice_rcd_hint_bg=2130840126;
		public static final int voice_to_short=2130840127;
		public static final int voice_unread=2130840128;
		public static final int voicechange_biansheng=2130840129;
		public static final int voicechange_dashu=2130840130;
		public static final int voicechange_gaoguai=2130840131;
		public static final int voicechange_jingsong=2130840132;
		public static final int voicechange_kongling=2130840133;
		public static final int voicechange_luodi=2130840134;
		public static final int voicechange_normal=2130840135;
		public static final int voip_call=2130840136;
		public static final int wan_jian_qj=2130840137;
		public static final int wbluehead=2130840138;
		public static final int wechat=2130840139;
		public static final int weekday_report=2130840140;
		public static final int welcome_dot_normal=2130840141;
		public static final int welcome_dot_press=2130840142;
		public static final int wheel_item_view_background=2130840143;
		public static final int white_back=2130840144;
		public static final int white_bar_back=2130840145;
		public static final int white_bg=2130840146;
		public static final int white_empty_star=2130840147;
		public static final int white_full_star=2130840148;
		public static final int white_half_star=2130840149;
		public static final int white_kuangk=2130840150;
		public static final int white_light_blue=2130840151;
		public static final int white_light_pink=2130840152;
		public static final int white_rating_star=2130840153;
		public static final int whore1=2130840154;
		public static final int whore11=2130840155;
		public static final int whore2=2130840156;
		public static final int whore21=2130840157;
		public static final int whore3=2130840158;
		public static final int whore31=2130840159;
		public static final int whore4=2130840160;
		public static final int whore41=2130840161;
		public static final int wifi=2130840162;
		public static final int wifi_setting=2130840163;
		public static final int wifi_success=2130840164;
		public static final int wishnot_03=2130840165;
		public static final int work_done=2130840166;
		public static final int wpinkhead=2130840167;
		public static final int wx_f=2130840168;
		public static final int wx_fl=2130840169;
		public static final int xia=2130840170;
		public static final int xiangkuang=2130840171;
		public static final int xiangkuang1=2130840172;
		public static final int xiaoxi=2130840173;
		public static final int xiatu=2130840174;
		public static final int xiatu1=2130840175;
		public static final int xx=2130840176;
		public static final int xxx=2130840177;
		public static final int y1=2130840178;
		public static final int y11=2130840179;
		public static final int y2=2130840180;
		public static final int y21=2130840181;
		public static final int y3=2130840182;
		public static final int y31=2130840183;
		public static final int y_d_1=2130840184;
		public static final int y_d_2=2130840185;
		public static final int y_d_3=2130840186;
		public static final int y_d_4=2130840187;
		public static final int y_d_5=2130840188;
		public static final int y_d_6=2130840189;
		public static final int y_d_7=2130840190;
		public static final int y_d_8=2130840191;
		public static final int y_u_1=2130840192;
		public static final int y_u_2=2130840193;
		public static final int y_u_3=2130840194;
		public static final int y_u_4=2130840195;
		public static final int y_u_5=2130840196;
		public static final int y_u_6=2130840197;
		public static final int y_u_7=2130840198;
		public static final int y_u_8=2130840199;
		public static final int ya_yin_am=2130840200;
		public static final int yan=2130840201;
		public static final int yan1=2130840202;
		public static final int yan11=2130840203;
		public static final int yan_selector=2130840204;
		public static final int yan_selector1=2130840205;
		public static final int yashua=2130840206;
		public static final int yashua_set=2130840207;
		public static final int yashua_set1=2130840208;
		public static final int yata=2130840209;
		public static final int yayibg=2130840210;
		public static final int yayiyou=2130840211;
		public static final int yeliangchen=2130840212;
		public static final int yeliangchen_en=2130840213;
		public static final int yellow_set_with_red_point=2130840214;
		public static final int yindao4=2130840215;
		public static final int yl=2130840216;
		public static final int yonghu1=2130840217;
		public static final int yonghu1_en=2130840218;
		public static final int yonghu2=2130840219;
		public static final int yonghu2_en=2130840220;
		public static final int you=2130840221;
		public static final int you1=2130840222;
		public static final int you11=2130840223;
		public static final int you_selector=2130840224;
		public static final int you_selector1=2130840225;
		public static final int youlan=2130840226;
		public static final int ytx_voicebtn_animation_list=2130840227;
		public static final int yue=2130840228;
		public static final int yyy=2130840229;
		public static final int yzm=2130840230;
		public static final int zh_selected_blue=2130840231;
		public static final int zh_selected_pink=2130840232;
		public static final int zh_unchecked_blue=2130840233;
		public static final int zh_unchecked_pink=2130840234;
		public static final int zheng_ji_hl=2130840235;
		public static final int zhidao3=2130840236;
		public static final int zhidao3_en=2130840237;
		public static final int zhong=2130840238;
		public static final int zhuan_shu_gh=2130840239;
		public static final int zhuye1=2130840240;
		public static final int zjjy_contetn=2130840241;
		public static final int zjjy_title=2130840242;
		public static final int zuo=2130840243;
		public static final int zuo1=2130840244;
		public static final int zuo11=2130840245;
		public static final int zuo_selector=2130840246;
		public static final int zuo_selector1=2130840247;
		public static final int zuolan=2130840248;
		public static final int zy2=2130840249;
	}

	public static final class id
	{
		public static final int FILL=2131427366;
		public static final int ImageViewHeader=2131428369;
		public static final int Refuse_btn=2131428377;
		public static final int STROKE=2131427367;
		public static final int VoIP_mode=2131427776;
		public static final int _login_form=2131427957;
		public static final int a1a=2131427649;
		public static final int a2a=2131427652;
		public static final int a3a=2131427654;
		public static final int aa=2131427647;
		public static final int aa1=2131427876;
		public static final int aa2=2131428086;
		public static final int aaa=2131427936;
		public static final int aba=2131427937;
		public static final int above_actionbar=2131427417;
		public static final int above_all=2131427456;
		public static final int above_all_chunyu_home=2131427534;
		public static final int above_i=2131428526;
		public static final int above_title=2131427435;
		public static final int aboveall=2131427714;
		public static final int abovey=2131427422;
		public static final int aboveyixing=2131428546;
		public static final int accept_btn=2131428376;
		public static final int accessory_checked=2131428200;
		public static final int account=2131428182;
		public static final int actionBar_back_ll=2131428562;
		public static final int actionBar_menu_container=2131428563;
		public static final int action_bar_activity_content=2131427340;
		public static final int action_menu_divider=2131427341;
		public static final int action_menu_presenter=2131427342;
		public static final int action_settings=2131429009;
		public static final int active_pic=2131428242;
		public static final int activity=2131427427;
		public static final int activity_wish=2131427428;
		public static final int ad_image=2131428907;
		public static final int add_address_button=2131427455;
		public static final int add_as_a_friend=2131428220;
		public static final int add_as_a_lover=2131428221;
		public static final int add_dentist_detial=2131427598;
		public static final int add_doc_button=2131429003;
		public static final int add_log_button=2131429004;
		public static final int add_message_detail=2131428387;
		public static final int add_message_time=2131428388;
		public static final int add_to_blacklist=2131429006;
		public static final int add_webview=2131427457;
		public static final int add_wish=2131428514;
		public static final int addfirstday=2131428568;
		public static final int addfriend_button=2131428406;
		public static final int addfuckday=2131428515;
		public static final int address_contactlist=2131428185;
		public static final int address_text=2131427830;
		public static final int advices_ya=2131427680;
		public static final int after_pic=2131428616;
		public static final int aimageview=2131428397;
		public static final int alertTitle=2131428786;
		public static final int alert_message=2131428007;
		public static final int american=2131428780;
		public static final int android_memorydayist=2131428571;
		public static final int app_grid_item_icon=2131428014;
		public static final int app_grid_item_icon_mask=2131428015;
		public static final int app_grid_item_name=2131428016;
		public static final int app_panel_display_view=2131428017;
		public static final int app_panel_dot=2131428019;
		public static final int app_panel_flipper=2131428018;
		public static final int app_panel_grid=2131428013;
		public static final int appay_btn=2131428610;
		public static final int appkey=2131427773;
		public static final int application_update_check=2131427899;
		public static final int area_to_person_data=2131427913;
		public static final int arrow=2131427368;
		public static final int arrowIcon=2131428375;
		public static final int ask_just_for_free=2131427540;
		public static final int at_someone_item_avatar=2131428023;
		public static final int at_someone_item_nick=2131428024;
		public static final int avatar=2131427670;
		public static final int avatar_container=2131428818;
		public static final int avatar_iv=2131428180;
		public static final int avatar_prospect_iv=2131428192;
		public static final int average_score_text_one=2131427400;
		public static final int average_score_text_three=2131427410;
		public static final int average_score_text_two=2131427405;
		public static final int back=2131427424;
		public static final int back_to_main_one=2131428549;
		public static final int badge_delete=2131428332;
		public static final int baidu_map=2131428027;
		public static final int baifenbi=2131428504;
		public static final int baizuo=2131428980;
		public static final int balabala_status=2131427744;
		public static final int bangzi=2131428541;
		public static final int baocun=2131427874;
		public static final int baoe=2131427694;
		public static final int baoxian=2131428663;
		public static final int bar_bottom=2131427504;
		public static final int base_bg=2131428507;
		public static final int base_progressbar=2131428508;
		public static final int bbbbaaaaa=2131427740;
		public static final int before_score=2131427473;
		public static final int beginning=2131427362;
		public static final int bellow_phone_icon=2131427472;
		public static final int belong_to_where=2131428339;
		public static final int below_bar=2131428095;
		public static final int belowabove=2131427715;
		public static final int biankuang1=2131428517;
		public static final int big_back=2131428134;
		public static final int big_city=2131427445;
		public static final int big_county=2131427441;
		public static final int bind=2131427897;
		public static final int bind_again=2131427683;
		public static final int bind_exception_container=2131428729;
		public static final int bind_topbar_text=2131428639;
		public static final int binding_guide_viewpager=2131427465;
		public static final int binding_progress_view=2131427862;
		public static final int birth_tv=2131427962;
		public static final int birthday_layout=2131427732;
		public static final int birthday_text=2131427912;
		public static final int black_cha=2131428204;
		public static final int bmapView=2131427463;
		public static final int bobo_friend=2131428399;
		public static final int body=2131428800;
		public static final int both=2131427353;
		public static final int bottom_background=2131427561;
		public static final int bottom_img=2131427787;
		public static final int bottom_img_pro=2131427890;
		public static final int bottom_layout=2131427786;
		public static final int bottom_layout_pro=2131427889;
		public static final int bottom_left=2131428672;
		public static final int bottom_navigation_reportdetail_container=2131428754;
		public static final int bottom_right=2131428675;
		public static final int botton_down=2131428229;
		public static final int brush_habit_1=2131428319;
		public static final int brush_habit_2=2131428320;
		public static final int brush_habit_3=2131428321;
		public static final int brush_habit_6=2131428322;
		public static final int brush_habit_7=2131428323;
		public static final int brush_head_msp_container=2131428736;
		public static final int brush_mode_master=2131428750;
		public static final int brush_mode_one=2131428745;
		public static final int brush_mode_three=2131428749;
		public static final int brush_mode_two=2131428747;
		public static final int brush_report_detail_container=2131428759;
		public static final int brush_report_plan_container=2131428565;
		public static final int brush_report_plan_view=2131428566;
		public static final int brush_time_container=2131427372;
		public static final int btn_action_1=2131428033;
		public static final int btn_add_to_group=2131427674;
		public static final int btn_answer_call=2131427991;
		public static final int btn_cancel=2131428009;
		public static final int btn_exit=2131428512;
		public static final int btn_exit_grp=2131427665;
		public static final int btn_exitdel_grp=2131427666;
		public static final int btn_file=2131427523;
		public static final int btn_hangup_call=2131427988;
		public static final int btn_left=2131428165;
		public static final int btn_location=2131427521;
		public static final int btn_location_send=2131427462;
		public static final int btn_logout=2131428304;
		public static final int btn_middle=2131428168;
		public static final int btn_middle_sub=2131428169;
		public static final int btn_more=2131427513;
		public static final int btn_next=2131427857;
		public static final int btn_picture=2131427520;
		public static final int btn_play=2131428461;
		public static final int btn_play_video=2131428112;
		public static final int btn_plus=2131428564;
		public static final int btn_press_to_speak=2131427508;
		public static final int btn_refuse_call=2131427990;
		public static final int btn_retry=2131428464;
		public static final int btn_right=2131428172;
		public static final int btn_send=2131427514;
		public static final int btn_set_mode_keyboard=2131427507;
		public static final int btn_set_mode_voice=2131427506;
		public static final int btn_take_picture=2131427519;
		public static final int btn_video=2131427522;
		public static final int btn_video_call=2131427527;
		public static final int btn_voice_call=2131427525;
		public static final int button=2131428644;
		public static final int button1=2131427553;
		public static final int button1q=2131428538;
		public static final int button2=2131428795;
		public static final int button3=2131428794;
		public static final int buttonPanel=2131428792;
		public static final int button_avatar=2131428329;
		public static final int button_close=2131428437;
		public static final int button_get_verification_code=2131427939;
		public static final int button_left=2131428043;
		public static final int button_name=2131428338;
		public static final int button_register_user=2131428815;
		public static final int button_right=2131428044;
		public static final int button_score=2131427949;
		public static final int button_suggestion=2131427950;
		public static final int button_teeth=2131427948;
		public static final int button_uploadlog=2131427610;
		public static final int calendar_fri=2131428049;
		public static final int calendar_mon=2131428057;
		public static final int calendar_sat=2131428047;
		public static final int calendar_sun=2131428045;
		public static final int calendar_thr=2131428051;
		public static final int calendar_tue=2131428055;
		public static final int calendar_viewpager=2131428753;
		public static final int calendar_wen=2131428053;
		public static final int call_mute_container=2131428074;
		public static final int canada=2131428779;
		public static final int cancle_serch=2131428000;
		public static final int cannot_see_anymore=2131427848;
		public static final int caonima=2131428608;
		public static final int card_item_tv=2131428348;
		public static final int care_icon=2131428900;
		public static final int care_img=2131428901;
		public static final int cb_member_inviter=2131427800;
		public static final int cb_public=2131427798;
		public static final int ccp_content_fl=2131428059;
		public static final int ccp_root_view=2131428061;
		public static final int ccp_trans_layer=2131428060;
		public static final int ccppage_control_img=2131428085;
		public static final int cela_shangcheng=2131427844;
		public static final int center_line=2131428520;
		public static final int certificatetype=2131427735;
		public static final int cha=2131427487;
		public static final int chacha=2131427847;
		public static final int chachacha=2131427743;
		public static final int change=2131427878;
		public static final int change_big_picture=2131428527;
		public static final int change_birthday=2131427911;
		public static final int change_doc_word=2131427839;
		public static final int change_full_picture=2131428741;
		public static final int change_language=2131427687;
		public static final int change_nick=2131427905;
		public static final int change_pass_word_container=2131427898;
		public static final int change_sex=2131427908;
		public static final int change_the_pic=2131427418;
		public static final int change_tou=2131428618;
		public static final int changevoice_item_iv=2131428253;
		public static final int changevoice_item_tv=2131428254;
		public static final int changeword=2131427869;
		public static final int chat_voice_panle=2131428078;
		public static final int chatroom_member_lv=2131428026;
		public static final int chatting_addcontact_btn=2131428132;
		public static final int chatting_app_panel=2131428080;
		public static final int chatting_avatar_iv=2131428107;
		public static final int chatting_avatar_mask=2131428106;
		public static final int chatting_bg_ll=2131428025;
		public static final int chatting_bottom_panel=2131428079;
		public static final int chatting_checkbox=2131427343;
		public static final int chatting_click_area=2131428118;
		public static final int chatting_content=2131428101;
		public static final int chatting_content_area=2131427344;
		public static final int chatting_content_et=2131428065;
		public static final int chatting_content_itv=2131428114;
		public static final int chatting_content_iv=2131428119;
		public static final int chatting_content_mask_iv=2131428121;
		public static final int chatting_foot_bar_group=2131428062;
		public static final int chatting_history_lv=2131428103;
		public static final int chatting_length_iv=2131428139;
		public static final int chatting_load_progress=2131428510;
		public static final int chatting_maskview=2131427345;
		public static final int chatting_mode_btn=2131428063;
		public static final int chatting_msg_more_btn=2131428133;
		public static final int chatting_pull_down_view=2131428102;
		public static final int chatting_send_btn=2131428070;
		public static final int chatting_send_group=2131428068;
		public static final int chatting_size_iv=2131428138;
		public static final int chatting_smiley_btn=2131428066;
		public static final int chatting_state_iv=2131428115;
		public static final int chatting_status_btn=2131428842;
		public static final int chatting_time_tv=2131428108;
		public static final int chatting_user_tv=2131428109;
		public static final int chatting_video_data_area=2131428840;
		public static final int chatting_voice_anim=2131428126;
		public static final int chatting_voice_loading=2131428123;
		public static final int chatting_voice_play_anim_tv=2131428125;
		public static final int chatting_voice_play_content=2131428124;
		public static final int chatting_voice_sending=2131428131;
		public static final int chatting_voice_sending_bg=2131428130;
		public static final int chatting_wordcount_tv=2131428069;
		public static final int checkBox1=2131427543;
		public static final int check_pay_btn=2131428611;
		public static final int checkbox=2131428821;
		public static final int checkbox_cigarette=2131427558;
		public static final int checkbox_coffee=2131427555;
		public static final int checkbox_dessert=2131427554;
		public static final int checkbox_red_wine=2131427556;
		public static final int checkbox_tea=2131427557;
		public static final int chizhuang_layout=2131428216;
		public static final int choice_container=2131428642;
		public static final int choosePT=2131428223;
		public static final int choose_cance=2131428224;
		public static final int choose_chinese=2131427532;
		public static final int choose_doctor_toask=2131427564;
		public static final int choose_english=2131427536;
		public static final int choose_passport_checkbox=2131427738;
		public static final int choosed_chunyu=2131428457;
		public static final int chronometer=2131427980;
		public static final int chronometer_biansheng=2131428090;
		public static final int chun_yu_question_listview=2131428147;
		public static final int chunyu=2131427825;

		public static final int chunyu_audio_gif = 2131428450;
		public static final int chunyu_doctor_list = 2131428327;
		public static final int chunyu_doctor_name = 2131428446;
		public static final int chunyu_hom_more = 2131427537;
		public static final int chunyu_home_back = 2131427535;
		public static final int chunyu_image_cyd = 2131427565;
		public static final int chunyu_image_cyq = 2131427568;
		public static final int chunyu_question_creattime = 2131428443;
		public static final int chunyu_question_status_image = 2131428441;
		public static final int chunyu_question_status_textview = 2131428444;
		public static final int chunyu_suggested_doctor_image = 2131428453;
		public static final int cila = 2131428485;
		public static final int circleImageView1 = 2131428384;
		public static final int city = 2131427453;
		public static final int city_image = 2131427439;
		public static final int city_list = 2131427448;
		public static final int city_list_layout = 2131427447;
		public static final int city_text = 2131427446;
		public static final int clean_icon = 2131428896;
		public static final int clean_img = 2131428897;
		public static final int clear_all_history = 2131427659;
		public static final int clear_msg = 2131428360;
		public static final int click_here_gif = 2131428991;
		public static final int click_to_jump = 2131428440;
		public static final int clinic_doctor_item = 2131428452;
		public static final int clinic_location_list = 2131428648;
		public static final int close = 2131428252;
		public static final int code = 2131427650;
		public static final int comm_popup_list = 2131428148;
		public static final int common_top_wrapper = 2131428164;
		public static final int confirm_password = 2131427945;
		public static final int consult_about_insurance = 2131427710;
		public static final int consult_online_word = 2131427833;
		public static final int consult_text = 2131427831;
		public static final int consultant_icon = 2131427702;
		public static final int contact_container = 2131428484;
		public static final int contact_doc_word = 2131427836;
		public static final int contact_fragment = 2131428184;
		public static final int contact_item_ll = 2131428179;
		public static final int contact_nameTv = 2131428480;
		public static final int contact_numer = 2131428481;
		public static final int contact_operation_btn = 2131428246;
		public static final int contact_signure = 2131428854;
		public static final int contactitem_catalog = 2131428411;
		public static final int contactitem_select_cb = 2131428183;
		public static final int container = 2131427761;
		public static final int container_one = 2131428744;
		public static final int container_remove = 2131427503;
		public static final int container_status_btn = 2131428841;
		public static final int container_three = 2131428748;
		public static final int container_to_group = 2131427484;
		public static final int container_two = 2131428746;
		public static final int container_video_call = 2131427526;
		public static final int container_voice_call = 2131427524;
		public static final int contains_fourview = 2131427493;
		public static final int content = 2131427346;
		public static final int contentPanel = 2131428788;
		public static final int content_list = 2131428010;
		public static final int contour_bar_battery = 2131428739;
		public static final int contour_bar_day = 2131428737;
		public static final int control_tab = 2131428258;
		public static final int conversation_item_ll = 2131428190;
		public static final int county = 2131427454;
		public static final int county_image = 2131427440;
		public static final int county_list = 2131427444;
		public static final int county_list_layout = 2131427443;
		public static final int county_text = 2131427442;
		public static final int create = 2131428498;
		public static final int cross_line = 2131428606;
		public static final int custom = 2131427431;
		public static final int customPanel = 2131428791;
		public static final int custom_wish = 2131427432;
		public static final int d_blue_1 = 2131427622;
		public static final int d_blue_2 = 2131427623;
		public static final int d_blue_3 = 2131427624;
		public static final int d_blue_4 = 2131427625;
		public static final int d_blue_5 = 2131427626;
		public static final int d_blue_6 = 2131427627;
		public static final int d_blue_7 = 2131427628;
		public static final int d_blue_8 = 2131427629;
		public static final int d_blue_9 = 2131427630;
		public static final int d_pink_1 = 2131427612;
		public static final int d_pink_2 = 2131427613;
		public static final int d_pink_3 = 2131427614;
		public static final int d_pink_4 = 2131427615;
		public static final int d_pink_5 = 2131427616;
		public static final int d_pink_6 = 2131427617;
		public static final int d_pink_7 = 2131427618;
		public static final int d_pink_8 = 2131427619;
		public static final int d_pink_9 = 2131427620;
		public static final int dan = 2131427788;
		public static final int dan_pro = 2131427891;
		public static final int dapeng = 2131427720;
		public static final int dark = 2131427601;
		public static final int dark_below_dark = 2131427603;
		public static final int data_picker = 2131427795;
		public static final int date = 2131428604;
		public static final int day = 2131428598;
		public static final int day1 = 2131428654;
		public static final int day2 = 2131428655;
		public static final int day3 = 2131428656;
		public static final int day4 = 2131428657;
		public static final int day5 = 2131428658;
		public static final int day6 = 2131428659;
		public static final int day7 = 2131428660;
		public static final int days_and_battery_container = 2131428735;
		public static final int ddtitle = 2131427460;
		public static final int defen = 2131427474;
		public static final int delete_contact = 2131429005;
		public static final int delete_conversation = 2131429007;
		public static final int delete_message = 2131429008;
		public static final int dentist_detail_img = 2131427925;
		public static final int dentist_gridview = 2131427608;
		public static final int dentist_info_container = 2131427880;
		public static final int dentist_list_ratingBar = 2131428641;
		public static final int dentist_name_detial = 2131427586;
		public static final int desc = 2131428479;
		public static final int description = 2131428773;
		public static final int detail = 2131428006;
		public static final int device_text = 2131428628;
		public static final int device_text1 = 2131428630;
		public static final int dialog_layout_button = 2131428158;
		public static final int dialog_layout_content = 2131428156;
		public static final int dialog_layout_root = 2131428153;
		public static final int dialog_layout_title = 2131428154;
		public static final int dialog_no_brush = 2131428235;
		public static final int dialog_title = 2131428233;
		public static final int dialog_tv_message = 2131428157;
		public static final int dialog_tv_title = 2131428155;
		public static final int dialog_write_title = 2131428203;
		public static final int dialogwrite_cancel = 2131428205;
		public static final int dialogwrite_ensure = 2131428206;
		public static final int dian = 2131428197;
		public static final int dianchiq = 2131428530;
		public static final int dianhua = 2131427835;
		public static final int dilaog_button1 = 2131428159;
		public static final int dilaog_button2 = 2131428160;
		public static final int dilaog_button3 = 2131428161;
		public static final int dingzhi = 2131428573;
		public static final int disabled = 2131427354;
		public static final int discalimer_layout = 2131427599;
		public static final int disclaimer_textview = 2131427600;
		public static final int discussion_fragment = 2131428243;
		public static final int dismiss = 2131428501;
		public static final int dizhi_text_detial = 2131427593;
		public static final int doc_detail = 2131427829;
		public static final int doc_pic_Gaussian = 2131427824;
		public static final int doc_who = 2131428336;
		public static final int doctor_hide = 2131427587;
		public static final int doctor_lsyk = 2131427585;
		public static final int doctor_name_ya = 2131427828;
		public static final int doctor_price = 2131428456;
		public static final int done_or = 2131427998;
		public static final int dont_konw = 2131428666;
		public static final int dots = 2131428958;
		public static final int down1 = 2131428473;
		public static final int down2 = 2131428474;
		public static final int down3 = 2131428475;
		public static final int down4 = 2131428476;
		public static final int down5 = 2131428477;
		public static final int download_fail_icon = 2131428423;
		public static final int download_fail_text = 2131428424;
		public static final int downloading_pb = 2131428122;
		public static final int duigou = 2131427849;
		public static final int dv_main_dian = 2131428554;
		public static final int e_tou = 2131428612;
		public static final int edit = 2131428008;
		public static final int editText = 2131427763;
		public static final int editText_askfor_yearsold = 2131428268;
		public static final int editText_question_description = 2131428274;
		public static final int edit_border = 2131427872;
		public static final int edit_group_introduction = 2131427797;
		public static final int edit_group_name = 2131427796;
		public static final int edittext = 2131427633;
		public static final int edittext_layout = 2131427509;
		public static final int education_text = 2131427840;
		public static final int email_contanier = 2131427671;
		public static final int email_login_form = 2131427772;
		public static final int emoji_id = 2131428256;
		public static final int empty_conversation_tv = 2131428189;
		public static final int empty_search_tv = 2131427955;
		public static final int empty_tip_tv = 2131428186;
		public static final int empty_tip_tv_dis = 2131428382;
		public static final int end = 2131427363;
		public static final int english_home = 2131427826;
		public static final int enter_telvavel = 2131427559;
		public static final int entrance_chat = 2131428482;
		public static final int entrance_voip = 2131428483;
		public static final int essay_container = 2131427382;
		public static final int essay_list = 2131427384;
		public static final int et = 2131427999;
		public static final int etInputPsw = 2131427938;
		public static final int etName = 2131427648;
		public static final int etPsw = 2131427653;
		public static final int etPsw1 = 2131427655;
		public static final int et_name = 2131427873;
		public static final int et_sendmessage = 2131427510;
		public static final int et_wifi_name = 2131427929;
		public static final int et_wifi_pas = 2131427931;
		public static final int excuse = 2131427748;
		public static final int excuse_2 = 2131427749;
		public static final int exit = 2131427676;
		public static final int f_reason_layout_three = 2131427858;
		public static final int f_reason_three = 2131427859;
		public static final int famale = 2131427548;
		public static final int famale_choice = 2131427729;
		public static final int famale_choice_pic = 2131427730;
		public static final int female = 2131427961;
		public static final int female_chosen_pic = 2131427883;
		public static final int female_to_show = 2131427731;
		public static final int file_explorer_list_lv = 2131428263;
		public static final int file_icon_iv = 2131428264;
		public static final int file_name_tv = 2131428265;
		public static final int file_summary_tv = 2131428266;
		public static final int fill = 2131427351;
		public static final int firstblood = 2131428635;
		public static final int fix_bottom_lv = 2131427778;
		public static final int fixed_header = 2131428105;
		public static final int fl_chatting_video = 2131428110;
		public static final int fl_inner = 2131428770;
		public static final int flip = 2131427360;
		public static final int floating_header = 2131427668;
		public static final int food = 2131427425;
		public static final int food_wish = 2131427426;
		public static final int footLoading = 2131428884;
		public static final int for_no = 2131428430;
		public static final int for_yea = 2131428431;
		public static final int fragment_container = 2131427539;
		public static final int fragment_container1 = 2131428781;
		public static final int free_num_tip = 2131428002;
		public static final int friend_border = 2131428402;
		public static final int friend_data = 2131428400;
		public static final int front_cover_is_loading = 2131427789;
		public static final int front_cover_is_loading_pro = 2131427892;
		public static final int fullscreen = 2131427349;
		public static final int fund_pop = 2131428410;
		public static final int g_pic = 2131428333;
		public static final int genghuan = 2131427871;
		public static final int genghuanshuatou_background = 2131427863;
		public static final int get_a_name = 2131427718;
		public static final int get_free = 2131427739;
		public static final int getjifen = 2131428667;
		public static final int gif1 = 2131428728;
		public static final int gif_show_webview = 2131428997;
		public static final int gridView = 2131427560;
		public static final int gridview = 2131427332;
		public static final int group_card = 2131428347;
		public static final int group_card_email = 2131428345;
		public static final int group_card_empty_tip_tv = 2131428350;
		public static final int group_card_gender = 2131428342;
		public static final int group_card_id = 2131428340;
		public static final int group_card_item_avatar_iv = 2131428244;
		public static final int group_card_item_count_tv = 2131428351;
		public static final int group_card_item_nick = 2131428245;
		public static final int group_card_nickname = 2131428343;
		public static final int group_card_remark = 2131428346;
		public static final int group_card_select_list = 2131428349;
		public static final int group_card_tel = 2131428344;
		public static final int group_card_userid = 2131428341;
		public static final int group_city = 2131428591;
		public static final int group_count = 2131428353;
		public static final int group_file = 2131428020;
		public static final int group_id = 2131428362;
		public static final int group_list = 2131428380;
		public static final int group_list_dis = 2131428381;
		public static final int group_list_item_text = 2131427371;
		public static final int group_name = 2131427658;
		public static final int group_notice = 2131428021;
		public static final int group_notice2 = 2131428359;
		public static final int group_notice_lv = 2131428365;
		public static final int group_owner = 2131428379;
		public static final int group_provice = 2131428590;
		public static final int group_showmember_btn = 2131428355;
		public static final int groupitem_avatar_iv = 2131428361;
		public static final int guanbi = 2131427477;
		public static final int gum_inside_section_down = 2131428910;
		public static final int gum_inside_section_up = 2131428909;
		public static final int gv_change_voice = 2131428073;
		public static final int h_transparency = 2131428525;
		public static final int haoyou = 2131428969;
		public static final int haoyou_add = 2131428385;
		public static final int has_audio_reply = 2131428449;
		public static final int has_insurance = 2131428664;
		public static final int has_memory = 2131428391;
		public static final int has_new_weekly_report_gif = 2131428990;
		public static final int has_upload = 2131427468;
		public static final int head_back = 2131428407;
		public static final int header = 2131427458;
		public static final int hehu = 2131428572;
		public static final int hema_imageview = 2131428413;
		public static final int hema_list = 2131428567;
		public static final int hema_title_text = 2131428412;
		public static final int hideview = 2131428337;
		public static final int home = 2131427338;
		public static final int homepage_below_1 = 2131428534;
		public static final int hongkong = 2131428777;
		public static final int hospital = 2131428455;
		public static final int hot_not = 2131427605;
		public static final int hot_star_1 = 2131427588;
		public static final int hot_star_2 = 2131427589;
		public static final int hot_star_3 = 2131427590;
		public static final int hot_star_4 = 2131427591;
		public static final int hot_star_5 = 2131427592;
		public static final int huitui = 2131427846;
		public static final int huodong = 2131428960;
		public static final int huodongpic = 2131428225;
		public static final int i_am_nobody = 2131428872;
		public static final int i_know_msg = 2131428237;
		public static final int i_no_success = 2131428228;
		public static final int i_t_d_1 = 2131428699;
		public static final int i_t_d_2 = 2131428697;
		public static final int i_t_d_3 = 2131428695;
		public static final int i_t_d_4 = 2131428693;
		public static final int i_t_d_5 = 2131428694;
		public static final int i_t_d_6 = 2131428696;
		public static final int i_t_d_7 = 2131428698;
		public static final int i_t_d_8 = 2131428700;
		public static final int i_t_d_c = 2131428692;
		public static final int i_t_u_1 = 2131428690;
		public static final int i_t_u_2 = 2131428688;
		public static final int i_t_u_3 = 2131428686;
		public static final int i_t_u_4 = 2131428684;
		public static final int i_t_u_5 = 2131428685;
		public static final int i_t_u_6 = 2131428687;
		public static final int i_t_u_7 = 2131428689;
		public static final int i_t_u_8 = 2131428691;
		public static final int i_t_u_c = 2131428683;
		public static final int icon = 2131428785;
		public static final int id_circle_menu_item_center = 2131427331;
		public static final int id_circle_menu_item_image = 2131427329;
		public static final int id_circle_menu_item_text = 2131427330;
		public static final int idnumber_layout = 2131427734;
		public static final int im = 2131428404;
		public static final int im1 = 2131428545;
		public static final int im2 = 2131428974;
		public static final int im3 = 2131428965;
		public static final int im4 = 2131428970;
		public static final int im_fot = 2131427768;
		public static final int im_personpic = 2131427901;
		public static final int im_reg = 2131427767;
		public static final int image = 2131427963;
		public static final int imageView = 2131428135;
		public static final int imageView1 = 2131427550;
		public static final int imageView10 = 2131428472;
		public static final int imageView11 = 2131428673;
		public static final int imageView12 = 2131428674;
		public static final int imageView13 = 2131428676;
		public static final int imageView14 = 2131428677;
		public static final int imageView15 = 2131428678;
		public static final int imageView16 = 2131428679;
		public static final int imageView2 = 2131427551;
		public static final int imageView3 = 2131427552;
		public static final int imageView33 = 2131428306;
		public static final int imageView4 = 2131427394;
		public static final int imageView5 = 2131428671;
		public static final int imageView6 = 2131428041;
		public static final int imageView7 = 2131428213;
		public static final int imageView8 = 2131428215;
		public static final int imageView9 = 2131428218;
		public static final int imageView_chunyu_doc_image = 2131427571;
		public static final int imageView_close = 2131428231;
		public static final int imageView_guideone = 2131427895;
		public static final int imageView_xuan_nan = 2131428271;
		public static final int imageView_xuan_nv = 2131428273;
		public static final int image_add = 2131428280;
		public static final int image_arrow_to_right = 2131427570;
		public static final int image_color_bling = 2131428755;
		public static final int image_color_not_enough = 2131428757;
		public static final int image_color_perfect = 2131428756;
		public static final int image_color_too_much = 2131428758;
		public static final int image_container = 2131428419;
		public static final int image_cover_one = 2131427386;
		public static final int image_cover_two = 2131427390;
		public static final int image_dentist_photo = 2131428640;
		public static final int image_fingerprint = 2131427412;
		public static final int image_gallery_download_fail = 2131428422;
		public static final int image_gallery_download_success = 2131428420;
		public static final int image_in_back = 2131427716;
		public static final int image_input_text = 2131428195;
		public static final int image_inside_one = 2131427389;
		public static final int image_inside_two = 2131427393;
		public static final int image_layout = 2131428142;
		public static final int image_mandibular = 2131427538;
		public static final int image_mute = 2131428196;
		public static final int image_outside_one = 2131427388;
		public static final int image_outside_two = 2131427392;
		public static final int image_photo = 2131428882;
		public static final int image_point_one = 2131427373;
		public static final int image_point_three = 2131427375;
		public static final int image_point_two = 2131427374;
		public static final int image_smart_icon = 2131428576;
		public static final int image_v1 = 2131428275;
		public static final int image_v2 = 2131428276;
		public static final int image_v3 = 2131428277;
		public static final int image_v4 = 2131428278;
		public static final int image_v5 = 2131428279;
		public static final int imagebrower_iv_save = 2131428418;
		public static final int imagebrower_layout_pagelayout = 2131428417;
		public static final int img_list_item = 2131428414;
		public static final int imageview = 2131428005;
		public static final int imageview_doc_or_patient = 2131428445;
		public static final int imageview_guide_page = 2131427952;
		public static final int imageview_in_kefu = 2131428725;
		public static final int imageview_inback = 2131428619;
		public static final int imageview_show_more_data = 2131428762;
		public static final int imageview_time_switch = 2131428760;
		public static final int img_gif = 2131428120;
		public static final int inbinding = 2131427861;
		public static final int indicator = 2131428305;
		public static final int info_content = 2131428352;
		public static final int info_wv = 2131428956;
		public static final int insuran_cancle = 2131428435;
		public static final int insuran_famale = 2131428433;
		public static final int insuran_male = 2131428434;
		public static final int insurance_begin_date = 2131427700;
		public static final int insurance_birthday = 2131427733;
		public static final int insurance_count = 2131427703;
		public static final int insurance_date_picker = 2131428429;
		public static final int insurance_dead_date = 2131427701;
		public static final int insurance_detail = 2131427706;
		public static final int insurance_detail_button = 2131427750;
		public static final int insurance_duty = 2131427709;
		public static final int insurance_get = 2131427721;
		public static final int insurance_gray_birthday = 2131428432;
		public static final int insurance_gray_view = 2131428436;
		public static final int insurance_idnumber = 2131427736;
		public static final int insurance_name = 2131427696;
		public static final int insurance_number = 2131427697;
		public static final int insurance_original_value = 2131427753;
		public static final int insurance_people = 2131427707;
		public static final int insurance_pic = 2131427717;
		public static final int insurance_product = 2131427698;
		public static final int insurance_reason = 2131427745;
		public static final int insurance_roundProgressBar = 2131427693;
		public static final int insurance_rule_dialog_container = 2131427752;
		public static final int insurance_show_or_not = 2131427746;
		public static final int insurance_supporter = 2131427699;
		public static final int insurance_supporter_dialog = 2131428438;
		public static final int insurance_time = 2131427708;
		public static final int insurance_what = 2131427711;
		public static final int insure = 2131427549;
		public static final int insure_button = 2131427712;
		public static final int ip = 2131427770;
		public static final int is_a_single_dog = 2131428403;
		public static final int item = 2131428022;
		public static final int item_bottom_divider = 2131428202;
		public static final int item_wish = 2131428603;
		public static final int iv_avatar = 2131428330;
		public static final int iv_call_icon = 2131428843;
		public static final int iv_cx = 2131428523;
		public static final int iv_cx_001 = 2131428574;
		public static final int iv_emoticons_checked = 2131427512;
		public static final int iv_emoticons_normal = 2131427511;
		public static final int iv_expression = 2131428822;
		public static final int iv_file_mp4 = 2131428111;
		public static final int iv_handsfree = 2131427987;
		public static final int iv_logo = 2131428519;
		public static final int iv_main_threeq = 2131428544;
		public static final int iv_main_twoq = 2131428543;
		public static final int iv_mian_oneq = 2131428542;
		public static final int iv_mute = 2131427986;
		public static final int iv_neterror = 2131428088;
		public static final int iv_new_contact = 2131428282;
		public static final int iv_password = 2131427942;
		public static final int iv_password2 = 2131427944;
		public static final int iv_sendPicture = 2131428837;
		public static final int iv_start_welcome_img = 2131428959;
		public static final int iv_switch_block_groupmsg = 2131427663;
		public static final int iv_switch_close_notification = 2131428290;
		public static final int iv_switch_close_sound = 2131428294;
		public static final int iv_switch_close_speaker = 2131428301;
		public static final int iv_switch_close_vibrate = 2131428298;
		public static final int iv_switch_open_notification = 2131428289;
		public static final int iv_switch_open_sound = 2131428293;
		public static final int iv_switch_open_speaker = 2131428300;
		public static final int iv_switch_open_vibrate = 2131428297;
		public static final int iv_switch_unblock_groupmsg = 2131427664;
		public static final int iv_unread_voice = 2131428846;
		public static final int iv_userhead = 2131428827;
		public static final int iv_username = 2131427940;
		public static final int iv_voice = 2131428844;
		public static final int ji = 2131428405;
		public static final int jia = 2131427992;
		public static final int jiao = 2131428569;
		public static final int jiaru = 2131427932;
		public static final int jifen = 2131427902;
		public static final int jifenxize_title = 2131427751;
		public static final int jj1 = 2131428661;
		public static final int join = 2131428502;
		public static final int join_state = 2131428363;
		public static final int kaishi = 2131427476;
		public static final int kefu = 2131427806;
		public static final int kongkong = 2131428529;
		public static final int kuang = 2131428596;
		public static final int kuangkuang = 2131427436;
		public static final int language_type = 2131427688;
		public static final int sr_inside_layout=0x7f0b0549;
		public static final int sr_normal_layout=0x7f0b053d;
		public static final int sr_outside_layout=0x7f0b055f;
		public static final int ssc=0x7f0b021e;
		public static final int sscore=0x7f0b0609;
		public static final int stack_view=0x7f0b048f;
		public static final int start=0x7f0b046e;
		public static final int start_imageview=0x7f0b0281;
		public static final int stop=0x7f0b046f;
		public static final int str_group_permission_spinner=0x7f0b04f0;
		public static final int str_group_permission_spinner2=0x7f0b04f2;
		public static final int str_group_type=0x7f0b04f1;
		public static final int strength_1=0x7f0b03d6;
		public static final int strength_2=0x7f0b03d7;
		public static final int strength_3=0x7f0b03d8;
		public static final int strength_4=0x7f0b03d9;
		public static final int strength_5=0x7f0b03da;
		public static final int strength_6=0x7f0b03db;
		public static final int stroke=0x7f0b0018;
		public static final int submit_button=0x7f0b03b9;
		public static final int suggestion_container=0x7f0b021c;
		public static final int supporter=0x7f0b018a;
		public static final int surface_video_record=0x7f0b046b;
		public static final int swipe=0x7f0b0629;
		public static final int switch_btn=0x7f0b046c;
		public static final int switchbutton=0x7f0b002a;
		public static final int sysMsg_from=0x7f0b0416;
		public static final int systemmsg_rl=0x7f0b0410;
		public static final int t1=0x7f0b0661;
		public static final int t2=0x7f0b066b;
		public static final int t3=0x7f0b066f;
		public static final int t4=0x7f0b0666;
		public static final int t_bag=0x7f0b0053;
		public static final int tabViewTagKey=0x7f0b0007;
		public static final int taiwan=0x7f0b05a8;
		public static final int takePT=0x7f0b037e;
		public static final int take_pic=0x7f0b005c;
		public static final int take_view=0x7f0b0438;
		public static final int tao=0x7f0b04a4;
		public static final int target_title_textview=0x7f0b0473;
		public static final int teach_u_how_to_brush_gif=0x7f0b0684;
		public static final int teach_video_view=0x7f0b0501;
		public static final int teeth_clean_habit_1=0x7f0b03d3;
		public static final int teeth_clean_habit_2=0x7f0b03d4;
		public static final int teeth_clean_habit_3=0x7f0b03d5;
		public static final int teeth_inside_image_down_1=0x7f0b0636;
		public static final int teeth_inside_image_down_2=0x7f0b0635;
		public static final int teeth_inside_image_down_3=0x7f0b0634;
		public static final int teeth_inside_image_down_4=0x7f0b0637;
		public static final int teeth_inside_image_down_5=0x7f0b0638;
		public static final int teeth_inside_image_up_1=0x7f0b0631;
		public static final int teeth_inside_image_up_2=0x7f0b0630;
		public static final int teeth_inside_image_up_3=0x7f0b062f;
		public static final int teeth_inside_image_up_4=0x7f0b0632;
		public static final int teeth_inside_image_up_5=0x7f0b0633;
		public static final int teeth_outside_down_1=0x7f0b064d;
		public static final int teeth_outside_down_2=0x7f0b064c;
		public static final int teeth_outside_down_3=0x7f0b064b;
		public static final int teeth_outside_down_4=0x7f0b064e;
		public static final int teeth_outside_down_5=0x7f0b064f;
		public static final int teeth_outside_up_1=0x7f0b0648;
		public static final int teeth_outside_up_2=0x7f0b0647;
		public static final int teeth_outside_up_3=0x7f0b0646;
		public static final int teeth_outside_up_4=0x7f0b0649;
		public static final int teeth_outside_up_5=0x7f0b064a;
		public static final int teeth_pic=0x7f0b008e;
		public static final int teeth_section_image_down_1=0x7f0b0640;
		public static final int teeth_section_image_down_2=0x7f0b063f;
		public static final int teeth_section_image_down_3=0x7f0b063e;
		public static final int teeth_section_image_down_4=0x7f0b0641;
		public static final int teeth_section_image_down_5=0x7f0b0642;
		public static final int teeth_section_image_up_1=0x7f0b063b;
		public static final int teeth_section_image_up_2=0x7f0b063a;
		public static final int teeth_section_image_up_3=0x7f0b0639;
		public static final int teeth_section_image_up_4=0x7f0b063c;
		public static final int teeth_section_image_up_5=0x7f0b063d;
		public static final int teeth_section_inside=0x7f0b0548;
		public static final int teeth_section_normal=0x7f0b055d;
		public static final int teeth_section_outside=0x7f0b055e;
		public static final int teeth_up=0x7f0b054a;
		public static final int text1=0x7f0b05c2;
		public static final int textV_giveup=0x7f0b02ca;
		public static final int textView1=0x7f0b0043;
		public static final int textView10=0x7f0b00fc;
		public static final int textView11=0x7f0b0098;
		public static final int textView1111=0x7f0b0099;
		public static final int textView12=0x7f0b004c;
		public static final int textView13=0x7f0b00ff;
		public static final int textView14=0x7f0b0051;
		public static final int textView2=0x7f0b0031;
		public static final int textView3=0x7f0b00d5;
		public static final int textView333=0x7f0b0033;
		public static final int textView4=0x7f0b0046;
		public static final int textView5=0x7f0b0047;
		public static final int textView6=0x7f0b00f8;
		public static final int textView666=0x7f0b01af;
		public static final int textView7=0x7f0b02c8;
		public static final int textView8=0x7f0b00fa;
		public static final int textView9=0x7f0b01b0;
		public static final int textView9527=0x7f0b0627;
		public static final int textView_age_four=0x7f0b03e6;
		public static final int textView_age_one=0x7f0b02c7;
		public static final int textView_age_three=0x7f0b03e4;
		public static final int textView_age_two=0x7f0b03e5;
		public static final int textView_chunyu_clinic=0x7f0b00f9;
		public static final int textView_chunyu_goodat=0x7f0b00fb;
		public static final int textView_chunyu_title=0x7f0b00f7;
		public static final int textView_exception=0x7f0b00a6;
		public static final int textView_fore_page=0x7f0b00d6;
		public static final int textView_next_page=0x7f0b00d8;
		public static final int textView_operation=0x7f0b01ae;
		public static final int textView_pay_to_ask=0x7f0b03e8;
		public static final int textView_quxiao=0x7f0b0512;
		public static final int textView_take_pic=0x7f0b005d;
		public static final int textView_tips_in_main_second=0x7f0b0133;
		public static final int textView_title=0x7f0b027e;
		public static final int textView_to_chunyu=0x7f0b0511;
		public static final int textView_to_sirenyayi=0x7f0b0510;
		public static final int textView_to_zhuye=0x7f0b050f;
		public static final int textView_wtf=0x7f0b00fd;
		public static final int text_animation_container=0x7f0b0039;
		public static final int text_area=0x7f0b0527;
		public static final int text_brush_teeth_duration=0x7f0b0032;
		public static final int text_brush_teeth_time=0x7f0b0030;
		public static final int text_city=0x7f0b0526;
		public static final int text_date_five=0x7f0b02d6;
		public static final int text_date_four=0x7f0b02d4;
		public static final int text_date_one=0x7f0b02ce;
		public static final int text_date_seven=0x7f0b02da;
		public static final int text_date_six=0x7f0b02d8;
		public static final int text_date_three=0x7f0b02d2;
		public static final int text_date_two=0x7f0b02d0;
		public static final int text_in_kefu=0x7f0b0574;
		public static final int text_left=0x7f0b0346;
		public static final int text_list_item=0x7f0b043f;
		public static final int text_main_score=0x7f0b059c;
		public static final int text_month_show=0x7f0b058f;
		public static final int text_panel_ll=0x7f0b02e0;
		public static final int text_pro=0x7f0b0525;
		public static final int text_right=0x7f0b034e;
		public static final int text_suggestion_one=0x7f0b003b;
		public static final int text_suggestion_two=0x7f0b003f;
		public static final int text_tv_one=0x7f0b0369;
		public static final int text_view_content=0x7f0b0352;
		public static final int textview=0x7f0b0343;
		public static final int textview1=0x7f0b03c3;
		public static final int textview2=0x7f0b03c7;
		public static final int textview_01=0x7f0b00eb;
		public static final int textview_02=0x7f0b00ee;
		public static final int textview_03=0x7f0b00f1;
		public static final int textview_1=0x7f0b02c6;
		public static final int textview_doctor_price=0x7f0b00f6;
		public static final int textview_doctor_who=0x7f0b00f4;
		public static final int textview_message=0x7f0b008d;
		public static final int textview_score=0x7f0b0332;
		public static final int textview_title=0x7f0b02c5;
		public static final int textview_wx_pay=0x7f0b00fe;
		public static final int textview_zhuiwen=0x7f0b0331;
		public static final int tianjia=0x7f0b006a;
		public static final int tianshu=0x7f0b021a;
		public static final int tiaoguo=0x7f0b0096;
		public static final int tiaokuan=0x7f0b016f;
		public static final int time=0x7f0b02a4;
		public static final int time_count=0x7f0b04bb;
		public static final int time_counter=0x7f0b04b7;
		public static final int time_icon=0x7f0b0351;
		public static final int time_picture=0x7f0b04df;
		public static final int timestamp=0x7f0b05da;
		public static final int tipcnt_tv=0x7f0b035f;
		public static final int tips_gif=0x7f0b0683;
		public static final int tishi=0x7f0b01a3;
		public static final int title=0x7f0b000b;
		public static final int titleBackground=0x7f0b0055;
		public static final int title_bar_menu_btn=0x7f0b0490;
		public static final int title_insurance=0x7f0b039a;
		public static final int title_qiandao=0x7f0b052b;
		public static final int title_template=0x7f0b05b0;
		public static final int title_text11=0x7f0b0383;
		public static final int to_update=0x7f0b0391;
		public static final int today=0x7f0b016c;
		public static final int token=0x7f0b01be;
		public static final int topPanel=0x7f0b05af;
		public static final int top_bar=0x7f0b009a;
		public static final int top_bro=0x7f0b025d;
		public static final int top_img=0x7f0b01cf;
		public static final int top_img_pro=0x7f0b0236;
		public static final int top_layout=0x7f0b01ce;
		public static final int top_layout_pro=0x7f0b0235;
		public static final int top_left=0x7f0b053e;
		public static final int top_progressbar=0x7f0b034b;
		public static final int top_right=0x7f0b034a;
		public static final int top_scroll_calendar_container=0x7f0b0590;
		public static final int top_title_text=0x7f0b0573;
		public static final int topbar=0x7f0b039f;
		public static final int topbar_update_point=0x7f0b0347;
		public static final int travel=0x7f0b0065;
		public static final int travel_wish=0x7f0b0066;
		public static final int truth=0x7f0b044c;
		public static final int tv_ack=0x7f0b05f0;
		public static final int tv_admin=0x7f0b0158;
		public static final int tv_call_state=0x7f0b028b;
		public static final int tv_cha=0x7f0b020e;
		public static final int tv_chatcontent=0x7f0b05e3;
		public static final int tv_connect_errormsg=0x7f0b02f9;
		public static final int tv_contact_details=0x7f0b0203;
		public static final int tv_content=0x7f0b04a9;
		public static final int tv_content_2=0x7f0b04aa;
		public static final int tv_delivered=0x7f0b05f1;
		public static final int tv_dian_1t=0x7f0b04cb;
		public static final int tv_dian_2t=0x7f0b04cc;
		public static final int tv_dian_3t=0x7f0b04cd;
		public static final int tv_dian_4t=0x7f0b04ce;
		public static final int tv_dian_5t=0x7f0b04cf;
		public static final int tv_fenshu=0x7f0b067b;
		public static final int tv_file_name=0x7f0b05df;
		public static final int tv_file_size=0x7f0b05e0;
		public static final int tv_file_state=0x7f0b05e1;
		public static final int tv_filesize=0x7f0b0311;
		public static final int tv_groupName=0x7f0b05d9;
		public static final int tv_hd=0x7f0b0662;
		public static final int tv_hdtime=0x7f0b0663;
		public static final int tv_hy=0x7f0b066c;
		public static final int tv_hytime=0x7f0b066d;
		public static final int tv_introduction=0x7f0b0159;
		public static final int tv_kafei=0x7f0b020f;
		public static final int tv_kf=0x7f0b0670;
		public static final int tv_kftime=0x7f0b0671;
		public static final int tv_left=0x7f0b02fe;
		public static final int tv_length=0x7f0b05ed;
		public static final int tv_loaing=0x7f0b03bd;
		public static final int tv_location=0x7f0b0320;
		public static final int tv_main_battery=0x7f0b0584;
		public static final int tv_main_batteryq=0x7f0b04b4;
		public static final int tv_main_day=0x7f0b0582;
		public static final int tv_main_dayq=0x7f0b04b5;
		public static final int tv_main_jfnumq=0x7f0b04bc;
		public static final int tv_main_nameq=0x7f0b04b0;
		public static final int tv_moshi_kaishi=0x7f0b04e4;
		public static final int tv_name=0x7f0b03eb;
		public static final int tv_nick=0x7f0b028d;
		public static final int tv_right=0x7f0b02fc;
		public static final int tv_sc=0x7f0b0667;
		public static final int tv_sctime=0x7f0b0668;
		public static final int tv_startTime=0x7f0b0678;
		public static final int tv_text=0x7f0b049f;
		public static final int tv_tips=0x7f0b02a3;
		public static final int tv_title=0x7f0b0130;
		public static final int tv_title_name=0x7f0b04e5;
		public static final int tv_useTime=0x7f0b067a;
		public static final int tv_userid=0x7f0b05dc;
		public static final int tv_version=0x7f0b0119;
		public static final int tv_yan=0x7f0b0210;
		public static final int tv_youshou=0x7f0b020d;
		public static final int tv_zuoshou=0x7f0b020c;
		public static final int tx_find=0x7f0b048a;
		public static final int tx_haoyou=0x7f0b0487;
		public static final int tx_jifen=0x7f0b048c;
		public static final int tx_shangcheng=0x7f0b048b;
		public static final int tx_shezhi=0x7f0b048e;
		public static final int tx_xiaoxi=0x7f0b048d;
		public static final int tx_yayi=0x7f0b0488;
		public static final int tx_yayibaoxian=0x7f0b0489;
		public static final int tx_zhuye=0x7f0b0486;
		public static final int txt_action_2=0x7f0b02c3;
		public static final int txt_action_3=0x7f0b02c4;
		public static final int txt_main_tip=0x7f0b02bf;
		public static final int txt_minor_tip=0x7f0b02c0;
		public static final int txt_title=0x7f0b02be;
		public static final int u_name=0x7f0b0607;
		public static final int ulcation=0x7f0b01b6;
		public static final int unbind_it=0x7f0b0162;
		public static final int under_line=0x7f0b060d;
		public static final int unread=0x7f0b0413;
		public static final int unread_msg_number=0x7f0b04c8;
		public static final int up1=0x7f0b0475;
		public static final int up2=0x7f0b0477;
		public static final int up3=0x7f0b0474;
		public static final int up4=0x7f0b0476;
		public static final int up5=0x7f0b047e;
		public static final int up_container=0x7f0b0560;
		public static final int update_time_tv=0x7f0b0361;
		public static final int updated_at=0x7f0b05a6;
		public static final int uploading_pb=0x7f0b0314;
		public static final int uploading_tv=0x7f0b0321;
		public static final int uploading_view=0x7f0b0315;
		public static final int upup=0x7f0b016b;
		public static final int use_detail=0x7f0b060f;
		public static final int user_more_info=0x7f0b024d;
		public static final int user_name=0x7f0b0178;
		public static final int user_nickname=0x7f0b0412;
		public static final int user_pic=0x7f0b0179;
		public static final int user_state=0x7f0b05d7;
		public static final int username=0x7f0b0265;
		public static final int vPager=0x7f0b00bd;
		public static final int version_update=0x7f0b016a;
		public static final int videoView=0x7f0b01b2;
		public static final int video_data_area=0x7f0b0329;
		public static final int video_icon=0x7f0b0328;
		public static final int video_view=0x7f0b065d;
		public static final int view=0x7f0b01b4;
		public static final int view1=0x7f0b0037;
		public static final int view_masking=0x7f0b051e;
		public static final int viewstub_fixheader=0x7f0b0304;
		public static final int virtual_white_line_image_1=0x7f0b012f;
		public static final int virtual_white_line_image_2=0x7f0b0138;
		public static final int virtual_white_line_image_3=0x7f0b0472;
		public static final int virtual_white_line_image_4=0x7f0b00d9;
		public static final int voice_rcd_hint_anim=0x7f0b0653;
		public static final int voice_rcd_hint_anim_area=0x7f0b0652;
		public static final int voice_rcd_hint_cancel_area=0x7f0b0656;
		public static final int voice_rcd_hint_cancel_icon=0x7f0b0657;
		public static final int voice_rcd_hint_cancel_icon_small=0x7f0b0655;
		public static final int voice_rcd_hint_cancel_text=0x7f0b0658;
		public static final int voice_rcd_hint_loading=0x7f0b0659;
		public static final int voice_rcd_hint_rcding=0x7f0b0651;
		public static final int voice_rcd_hint_tooshort=0x7f0b065b;
		public static final int voice_rcd_normal_wording=0x7f0b0654;
		public static final int voice_record_bt=0x7f0b02e3;
		public static final int voice_record_imgbtn=0x7f0b02fd;
		public static final int voice_record_imgbtn_biansheng=0x7f0b02fb;
		public static final int vp_ya_shua=0x7f0b0673;
		public static final int vvp_content=0x7f0b01c9;
		public static final int vvp_content_pro=0x7f0b022f;
		public static final int webView1=0x7f0b0286;
		public static final int web_gif=0x7f0b0445;
		public static final int webview=0x7f0b0005;
		public static final int week=0x7f0b046a;
		public static final int wheelview=0x7f0b0388;
		public static final int white_bottom=0x7f0b03ee;
		public static final int whitening_icon=0x7f0b0618;
		public static final int whitening_img=0x7f0b0619;
		public static final int who_let_the_dog_out=0x7f0b0187;
		public static final int wifi_now=0x7f0b015f;
		public static final int wifi_pic=0x7f0b0258;
		public static final int wifi_pic1=0x7f0b025a;
		public static final int wifi_wifi=0x7f0b015e;
		public static final int wish_date=0x7f0b029b;
		public static final int wish_detail=0x7f0b0069;
		public static final int wish_done_not=0x7f0b029d;
		public static final int wish_id=0x7f0b01d1;
		public static final int wish_no=0x7f0b04f3;
		public static final int wish_pic=0x7f0b04fd;
		public static final int wish_picture=0x7f0b0299;
		public static final int wish_remind=0x7f0b0425;
		public static final int wish_remind_cancel=0x7f0b0390;
		public static final int wish_remind_icon=0x7f0b0426;
		public static final int wish_remind_title=0x7f0b038e;
		public static final int wish_remind_write_title=0x7f0b038f;
		public static final int wish_type=0x7f0b029c;
		public static final int wish_wish=0x7f0b04ff;
		public static final int wish_yea=0x7f0b04fa;
		public static final int wishes=0x7f0b0303;
		public static final int wordcount=0x7f0b0132;
		public static final int words_from_sb=0x7f0b039b;
		public static final int work_done_gif_container=0x7f0b049d;
		public static final int workexp=0x7f0b068a;
		public static final int ww=0x7f0b0256;
		public static final int wwww=0x7f0b0284;
		public static final int wwww_close=0x7f0b0285;
		public static final int xia_ba_weixin=0x7f0b0506;
		public static final int xiaoxi=0x7f0b0429;
		public static final int xiaoxi_count=0x7f0b050e;
		public static final int xiatu=0x7f0b005f;
		public static final int xiayi=0x7f0b0686;
		public static final int xingzuo=0x7f0b052c;
		public static final int xize=0x7f0b0097;
		public static final int xlistview_footer_content=0x7f0b05c3;
		public static final int xlistview_footer_hint_textview=0x7f0b05c5;
		public static final int xlistview_footer_progressbar=0x7f0b05c4;
		public static final int xlistview_header_arrow=0x7f0b05ca;
		public static final int xlistview_header_content=0x7f0b05c6;
		public static final int xlistview_header_hint_textview=0x7f0b05c8;
		public static final int xlistview_header_progressbar=0x7f0b05cb;
		public static final int xlistview_header_text=0x7f0b05c7;
		public static final int xlistview_header_time=0x7f0b05c9;
		public static final int xuannanren=0x7f0b03ae;
		public static final int xuannvren=0x7f0b03b0;
		public static final int xuanyan=0x7f0b052d;
		public static final int y_xing=0x7f0b00cd;
		public static final int yayi_name=0x7f0b0688;
		public static final int yayi_pic=0x7f0b0687;
		public static final int yayi_zhiwei=0x7f0b0689;
		public static final int year=0x7f0b04f7;
		public static final int yeyeshengge=0x7f0b051d;
		public static final int yixing=0x7f0b04c3;
		public static final int you=0x7f0b0672;
		public static final int youyi_shab_sheji=0x7f0b0330;
		public static final int yuan=0x7f0b011b;
		public static final int yuan1=0x7f0b0125;
		public static final int yzm=0x7f0b0143;
		public static final int zhiwei_text_detial=0x7f0b010a;
		public static final int zhuan=0x7f0b04c7;
		public static final int zhuanchang_text_detial=0x7f0b010b;
		public static final int zhuye=0x7f0b0085;
		public static final int zi=0x7f0b020a;
		public static final int zixun=0x7f0b01f8;
		public static final int zy2=0x7f0b0650;
		public static final int zz=0x7f0b0257;
		public static final int zzsb=0x7f0b00ad;
	}

	public static final class integer
	{
		public static final int activity_trans_duration=0x7f0e0000;
		public static final int min_exit_scroll_factor=0x7f0e0001;
	}

	public static final class layout
	{
		public static final int a_item=0x7f030000;
		public static final int a_non_slip_page_one=0x7f030001;
		public static final int a_non_slip_page_three=0x7f030002;
		public static final int a_non_slip_page_two=0x7f030003;
		public static final int a_tag=0x7f030004;
		public static final int aa_view_pager_in_pager_one=0x7f030005;
		public static final int aa_view_pager_in_pager_two=0x7f030006;
		public static final int act__default=0x7f030007;
		public static final int act__system=0x7f030008;
		public static final int activity_add_love_wishes=0x7f030009;
		public static final int activity_address=0x7f03000a;
		public static final int activity_app_kefu=0x7f03000b;
		public static final int activity_baidumap=0x7f03000c;
		public static final int activity_binding_guide=0x7f03000d;
		public static final int activity_biseka=0x7f03000e;
		public static final int activity_bisekaxize=0x7f03000f;
		public static final int activity_black_list=0x7f030010;
		public static final int activity_bund_fail=0x7f030011;
		public static final int activity_change_pages=0x7f030012;
		public static final int activity_chat=0x7f030013;
		public static final int activity_choose_doctor_with_question=0x7f030014;
		public static final int activity_choose_sex=0x7f030015;
		public static final int activity_choose_user_device_pic=0x7f030016;
		public static final int activity_choose_user_habits=0x7f030017;
		public static final int activity_choosevideoactivity=0x7f030018;
		public static final int activity_chun_yu_home=0x7f030019;
		public static final int activity_chunyu_doc_detail=0x7f03001a;
		public static final int activity_dentist_detail=0x7f03001b;
		public static final int activity_dentist_list=0x7f03001c;
		public static final int activity_diagnose=0x7f03001d;
		public static final int activity_disclaimer=0x7f03001e;
		public static final int activity_edit=0x7f03001f;
		public static final int activity_edit_configure=0x7f030020;
		public static final int activity_erweima=0x7f030021;
		public static final int activity_faq_one=0x7f030022;
		public static final int activity_forgetpsw=0x7f030023;
		public static final int activity_group_blacklist=0x7f030024;
		public static final int activity_group_details=0x7f030025;
		public static final int activity_group_pick_contacts=0x7f030026;
		public static final int activity_group_simle_details=0x7f030027;
		public static final int activity_huodong=0x7f030028;
		public static final int activity_in_bind=0x7f030029;
		public static final int activity_in_protect=0x7f03002a;
		public static final int activity_in_set=0x7f03002b;
		public static final int activity_insurance_amount=0x7f03002c;
		public static final int activity_insurance_insure=0x7f03002d;
		public static final int activity_insurance_list=0x7f03002e;
		public static final int activity_insurance_personal_info=0x7f03002f;
		public static final int activity_insurance_share=0x7f030030;
		public static final int activity_insurance_status=0x7f030031;
		public static final int activity_jifen_xize_detail=0x7f030032;
		public static final int activity_launcher=0x7f030033;
		public static final int activity_location=0x7f030034;
		public static final int activity_login=0x7f030035;
		public static final int activity_login1=0x7f030036;
		public static final int activity_login_setting=0x7f030037;
		public static final int activity_main=0x7f030038;
		public static final int activity_main1=0x7f030039;
		public static final int activity_memory_day_add=0x7f03003a;
		public static final int activity_new_friends_msg=0x7f03003b;
		public static final int activity_new_group=0x7f03003c;
		public static final int activity_new_weekly_report=0x7f03003d;
		public static final int activity_normal_qna=0x7f03003e;
		public static final int activity_null=0x7f03003f;
		public static final int activity_personaldentist=0x7f030040;
		public static final int activity_pick_contact_no_checkbox=0x7f030041;
		public static final int activity_pro_telvavel_mall=0x7f030042;
		public static final int activity_pro_band_succeed=0x7f030043;
		public static final int activity_pro_bind_fail=0x7f030044;
		public static final int activity_pro_binding_guide=0x7f030045;
		public static final int activity_pro_brush_bind=0x7f030046;
		public static final int activity_pro_change_brush_head=0x7f030047;
		public static final int activity_pro_change_name=0x7f030048;
		public static final int activity_pro_change_psw=0x7f030049;
		public static final int activity_pro_choose_doctor_with_question=0x7f03004a;
		public static final int activity_pro_chun_yu_doctor_detail=0x7f03004b;
		public static final int activity_pro_chun_yu_home=0x7f03004c;
		public static final int activity_pro_chun_yu_pay_for_clinic_doctor=0x7f03004d;
		public static final int activity_pro_chun_yu_ping_jia=0x7f03004e;
		public static final int activity_pro_chun_yu_question_detail=0x7f03004f;
		public static final int activity_pro_chun_yu_zhui_wen=0x7f030050;
		public static final int activity_pro_consult_doctor_online=0x7f030051;
		public static final int activity_pro_dentist_detail=0x7f030052;
		public static final int activity_pro_disclaimer=0x7f030053;
		public static final int activity_pro_essay=0x7f030054;
		public static final int activity_pro_faqone=0x7f030055;
		public static final int activity_pro_huo_dong=0x7f030056;
		public static final int activity_pro_in_bind=0x7f030057;
		public static final int activity_pro_insurance_amount=0x7f030058;
		public static final int activity_pro_insurance_insure=0x7f030059;
		public static final int activity_pro_insurance_list=0x7f03005a;
		public static final int activity_pro_insurance_personal_info=0x7f03005b;
		public static final int activity_pro_insurance_status=0x7f03005c;
		public static final int activity_pro_insurance_upload_picture_and_before_share=0x7f03005d;
		public static final int activity_pro_main=0x7f03005e;
		public static final int activity_pro_my_brush=0x7f03005f;
		public static final int activity_pro_normal_qna=0x7f030060;
		public static final int activity_pro_normal_set=0x7f030061;
		public static final int activity_pro_person_data=0x7f030062;
		public static final int activity_pro_person_setting=0x7f030063;
		public static final int activity_pro_personal_dentist=0x7f030064;
		public static final int activity_pro_set_bind_wifi=0x7f030065;
		public static final int activity_public_groups=0x7f030066;
		public static final int activity_questionnaire=0x7f030067;
		public static final int activity_reg=0x7f030068;
		public static final int activity_register=0x7f030069;
		public static final int activity_report_more_content=0x7f03006a;
		public static final int activity_search_group=0x7f03006b;
		public static final int activity_setting=0x7f03006c;
		public static final int activity_setting_persion_info=0x7f03006d;
		public static final int activity_setting_preferance_changed=0x7f03006e;
		public static final int activity_shangcheng=0x7f03006f;
		public static final int activity_show_big_image=0x7f030070;
		public static final int activity_show_file=0x7f030071;
		public static final int activity_splash=0x7f030072;
		public static final int activity_start=0x7f030073;
		public static final int activity_teeth_share_cut=0x7f030074;
		public static final int activity_test_web=0x7f030075;
		public static final int activity_trythread=0x7f030076;
		public static final int activity_video_call=0x7f030077;
		public static final int activity_wishes_detail=0x7f030078;
		public static final int activity_yayiliist_1=0x7f030079;
		public static final int add_as_friend_lover=0x7f03007a;
		public static final int add_haoyou=0x7f03007b;
		public static final int address=0x7f03007c;
		public static final int ads_tops_view=0x7f03007d;
		public static final int aiyashuo_list=0x7f03007e;
		public static final int alert_dialog=0x7f03007f;
		public static final int alert_dialog_menu_layout=0x7f030080;
		public static final int alert_dialog_menu_list_layout=0x7f030081;
		public static final int alert_dialog_menu_list_layout_cancel=0x7f030082;
		public static final int alert_dialog_menu_list_layout_special=0x7f030083;
		public static final int alert_dialog_menu_list_layout_title=0x7f030084;
		public static final int all_purpose_fragment_activity=0x7f030085;
		public static final int another_memory_day=0x7f030086;
		public static final int app_grid=0x7f030087;
		public static final int app_grid_item=0x7f030088;
		public static final int app_panel=0x7f030089;
		public static final int apply_group_activity=0x7f03008a;
		public static final int at_someone_item=0x7f03008b;
		public static final int at_someone_ui=0x7f03008c;
		public static final int baidu_map=0x7f03008d;
		public static final int band_succeed=0x7f03008e;
		public static final int base_search=0x7f03008f;
		public static final int bdp_update_activity_confirm_dialog=0x7f030090;
		public static final int binding_guide_need_help_dialog=0x7f030091;
		public static final int binding_top_bar=0x7f030092;
		public static final int calendar_item_view=0x7f030093;
		public static final int ccp_activity=0x7f030094;
		public static final int ccp_chatting_footer2=0x7f030095;
		public static final int ccp_dialog_menu_layout=0x7f030096;
		public static final int ccp_dialog_menu_list_layout=0x7f030097;
		public static final int ccp_dialog_menu_list_layout_cancel=0x7f030098;
		public static final int ccp_dialog_menu_list_layout_special=0x7f030099;
		public static final int ccp_dialog_menu_list_layout_title=0x7f03009a;
		public static final int ccp_form_input_clear_et_view=0x7f03009b;
		public static final int ccp_form_input_pwd_view=0x7f03009c;
		public static final int ccp_smile_panel=0x7f03009d;
		public static final int ccppage_control_image=0x7f03009e;
		public static final int change_name=0x7f03009f;
		public static final int change_specialcare_confirm_dialog=0x7f0300a0;
		public static final int changepsw=0x7f0300a1;
		public static final int chat_neterror_item=0x7f0300a2;
		public static final int chat_voice_biansheng=0x7f0300a3;
		public static final int chat_voice_normal=0x7f0300a4;
		public static final int chatting_activity=0x7f0300a5;
		public static final int chatting_fixed_header_container=0x7f0300a6;
		public static final int chatting_item_avatar_from=0x7f0300a7;
		public static final int chatting_item_avatar_to=0x7f0300a8;
		public static final int chatting_item_file_from=0x7f0300a9;
		public static final int chatting_item_file_to=0x7f0300aa;
		public static final int chatting_item_from=0x7f0300ab;
		public static final int chatting_item_from_picture=0x7f0300ac;
		public static final int chatting_item_from_voice=0x7f0300ad;
		public static final int chatting_item_location_from=0x7f0300ae;
		public static final int chatting_item_location_to=0x7f0300af;
		public static final int chatting_item_system=0x7f0300b0;
		public static final int chatting_item_to=0x7f0300b1;
		public static final int chatting_item_to_picture=0x7f0300b2;
		public static final int chatting_item_to_voice=0x7f0300b3;
		public static final int chatting_list_header=0x7f0300b4;
		public static final int chattingui_activity_container=0x7f0300b5;
		public static final int choose_griditem=0x7f0300b6;
		public static final int chunyu_detail_fragment=0x7f0300b7;
		public static final int chunyu_question_detail_fragment=0x7f0300b8;
		public static final int circle_menu_item=0x7f0300b9;
		public static final int clinic_cydoc_list=0x7f0300ba;
		public static final int comm_popup_menu=0x7f0300bb;
		public static final int comm_popup_menu_item=0x7f0300bc;
		public static final int commom_back_btn=0x7f0300bd;
		public static final int common_dialog_generic=0x7f0300be;
		public static final int common_loading_diloag=0x7f0300bf;
		public static final int common_view_top_bar=0x7f0300c0;
		public static final int consume_item_layout=0x7f0300c1;
		public static final int contact_list_item=0x7f0300c2;
		public static final int contacts_activity=0x7f0300c3;
		public static final int context_menu_for_image=0x7f0300c4;
		public static final int context_menu_for_location=0x7f0300c5;
		public static final int context_menu_for_text=0x7f0300c6;
		public static final int context_menu_for_video=0x7f0300c7;
		public static final int context_menu_for_voice=0x7f0300c8;
		public static final int conversation=0x7f0300c9;
		public static final int conversation_item=0x7f0300ca;
		public static final int daily_brush_report_invisible=0x7f0300cb;
		public static final int dentist_di=0x7f0300cc;
		public static final int detaillist_item=0x7f0300cd;
		public static final int dialog_bindsucess_should_notice=0x7f0300ce;
		public static final int dialog_change_language=0x7f0300cf;
		public static final int dialog_change_model_notice=0x7f0300d0;
		public static final int dialog_delete_f=0x7f0300d1;
		public static final int dialog_dianliang=0x7f0300d2;
		public static final int dialog_edit_context=0x7f0300d3;
		public static final int dialog_front_cover=0x7f0300d4;
		public static final int dialog_haoyou=0x7f0300d5;
		public static final int dialog_head=0x7f0300d6;
		public static final int dialog_huodong=0x7f0300d7;
		public static final int dialog_insurance_success=0x7f0300d8;
		public static final int dialog_jiechubangding=0x7f0300d9;
		public static final int dialog_jiechubangding_1=0x7f0300da;
		public static final int dialog_model_choose_wheel_view=0x7f0300db;
		public static final int dialog_nohaoyou=0x7f0300dc;
		public static final int dialog_querenhaoyou=0x7f0300dd;
		public static final int dialog_shuatou=0x7f0300de;
		public static final int dialog_teeth_model_views=0x7f0300df;
		public static final int dialog_toast=0x7f0300e0;
		public static final int dialog_tuichu=0x7f0300e1;
		public static final int dialog_update_1=0x7f0300e2;
		public static final int dialog_wish_remind=0x7f0300e3;
		public static final int dialog_wx_guanzhu=0x7f0300e4;
		public static final int dingzhi_dialog=0x7f0300e5;
		public static final int discussion_activity=0x7f0300e6;
		public static final int discussion_member_item=0x7f0300e7;
		public static final int doctor_advice=0x7f0300e8;
		public static final int ec_gridview_changevoice_item=0x7f0300e9;
		public static final int ec_title_view_base=0x7f0300ea;
		public static final int emoji_item=0x7f0300eb;
		public static final int exit_dialog_view=0x7f0300ec;
		public static final int expression_gridview=0x7f0300ed;
		public static final int file_explorer=0x7f0300ee;
		public static final int file_explorer_item=0x7f0300ef;
		public static final int fragment_askfirst_fragment=0x7f0300f0;
		public static final int fragment_contact_list=0x7f0300f1;
		public static final int fragment_conversation_history=0x7f0300f2;
		public static final int fragment_conversation_settings=0x7f0300f3;
		public static final int fragment_emojicon=0x7f0300f4;
		public static final int fragment_groups=0x7f0300f5;
		public static final int fragment_layout_questionnaire_five=0x7f0300f6;
		public static final int fragment_layout_questionnaire_four=0x7f0300f7;
		public static final int fragment_layout_questionnaire_one=0x7f0300f8;
		public static final int fragment_layout_questionnaire_six=0x7f0300f9;
		public static final int fragment_layout_questionnaire_three=0x7f0300fa;
		public static final int fragment_layout_questionnaire_two=0x7f0300fb;
		public static final int fragment_listfragment=0x7f0300fc;
		public static final int front_cover_view_to_share=0x7f0300fd;
		public static final int genghuanshuatou=0x7f0300fe;
		public static final int grid=0x7f0300ff;
		public static final int gridview_item=0x7f030100;
		public static final int group_card_info=0x7f030101;
		public static final int group_card_item=0x7f030102;
		public static final int group_card_select=0x7f030103;
		public static final int group_card_select_item=0x7f030104;
		public static final int group_info_activity=0x7f030105;
		public static final int group_item=0x7f030106;
		public static final int group_member_item=0x7f030107;
		public static final int group_notice_activity=0x7f030108;
		public static final int group_notice_list_item=0x7f030109;
		public static final int group_profile=0x7f03010a;
		public static final int groups_activity=0x7f03010b;
		public static final int groups_activity_discussion=0x7f03010c;
		public static final int haoyou=0x7f03010d;
		public static final int haoyou_list=0x7f03010e;
		public static final int haoyou_list_item=0x7f03010f;
		public static final int haoyou_xiaoxi=0x7f030110;
		public static final int haoyouliebiao=0x7f030111;
		public static final int haoyoulist_item=0x7f030112;
		public static final int header=0x7f030113;
		public static final int header_item_cator=0x7f030114;
		public static final int hema_item_layout=0x7f030115;
		public static final int horizontal_list_item=0x7f030116;
		public static final int image_grallery_container=0x7f030117;
		public static final int image_grallery_fragment=0x7f030118;
		public static final int image_grid_fragment=0x7f030119;
		public static final int image_preview_activity=0x7f03011a;
		public static final int include_dialog_simplelist=0x7f03011b;
		public static final int include_message_newmask=0x7f03011c;
		public static final int insurance_choose_birthday=0x7f03011d;
		public static final int insurance_choose_sex=0x7f03011e;
		public static final int insurance_count_dialog=0x7f03011f;
		public static final int insurance_rule_dialog=0x7f030120;
		public static final int item_chunyu_question=0x7f030121;
		public static final int item_chunyu_question_history=0x7f030122;
		public static final int item_chunyu_suggested_doctor=0x7f030123;
		public static final int item_jifen=0x7f030124;
		public static final int jifen=0x7f030125;
		public static final int layout_chat_videorecord=0x7f030126;
		public static final int layout_choose_your_target=0x7f030127;
		public static final int layout_contact_detail=0x7f030128;
		public static final int layout_contact_select=0x7f030129;
		public static final int layout_menu=0x7f03012a;
		public static final int layout_no_3d_brush_report=0x7f03012b;
		public static final int layout_normal_teeth_model=0x7f03012c;
		public static final int layout_stackview=0x7f03012d;
		public static final int layout_title_bar=0x7f03012e;
		public static final int layout_video_conference=0x7f03012f;
		public static final int lishijilu_item=0x7f030130;
		public static final int list_item_meeting_member=0x7f030131;
		public static final int listitem_dialog=0x7f030132;
		public static final int load_dialog1=0x7f030133;
		public static final int loading_dialog_git_layout=0x7f030134;
		public static final int loading_progress=0x7f030135;
		public static final int loading_view=0x7f030136;
		public static final int logout_actionsheet=0x7f030137;
		public static final int logout_btn=0x7f030138;
		public static final int love_wishes_activity=0x7f030139;
		public static final int lover_list_item=0x7f03013a;
		public static final int lover_list_item1=0x7f03013b;
		public static final int low_end_specialcare_item=0x7f03013c;
		public static final int main_activity_one=0x7f03013d;
		public static final int main_activity_two=0x7f03013e;
		public static final int main_botton_tab=0x7f03013f;
		public static final int main_dian_view=0x7f030140;
		public static final int main_init_view=0x7f030141;
		public static final int main_list=0x7f030142;
		public static final int main_tab=0x7f030143;
		public static final int main_top_bar=0x7f030144;
		public static final int main_view_of_viewpager_second_view=0x7f030145;
		public static final int memory_day_activity=0x7f030146;
		public static final int mo_shi_item=0x7f030147;
		public static final int mobile_contact_list_item=0x7f030148;
		public static final int mobile_contacts_activity=0x7f030149;
		public static final int mobile_contacts_list=0x7f03014a;
		public static final int moshiactivity=0x7f03014b;
		public static final int my_spinner_dropdown_style=0x7f03014c;
		public static final int net_warn_item=0x7f03014d;
		public static final int new_group=0x7f03014e;
		public static final int new_lover_list_item=0x7f03014f;
		public static final int normal_alertdialog_layout=0x7f030150;
		public static final int nouse_item=0x7f030151;
		public static final int one_lite_different_button_dialog=0x7f030152;
		public static final int one_memory_day=0x7f030153;
		public static final int only_one_report_notice_dialog=0x7f030154;
		public static final int our_wishes=0x7f030155;
		public static final int paly_teach_video_layout=0x7f030156;
		public static final int pay=0x7f030157;
		public static final int pay_result=0x7f030158;
		public static final int person_data_setting=0x7f030159;
		public static final int person_safe=0x7f03015a;
		public static final int person_setting=0x7f03015b;
		public static final int pingjia_fragment=0x7f03015c;
		public static final int pop_chunyu_window=0x7f03015d;
		public static final int pop_housekeep=0x7f03015e;
		public static final int pop_layout=0x7f03015f;
		public static final int pop_shangchengchoice=0x7f030160;
		public static final int pro_activity_dentist_list=0x7f030161;
		public static final int pro_binding_guide_need_help_dialog=0x7f030162;
		public static final int pro_binding_top_bar=0x7f030163;
		public static final int pro_chunyu_detail_fragment=0x7f030164;
		public static final int pro_clinic_cydoc_list=0x7f030165;
		public static final int pro_dentist_grid_item=0x7f030166;
		public static final int pro_dialog_choose_user_sex=0x7f030167;
		public static final int pro_essay_item_layout=0x7f030168;
		public static final int pro_fragment_askfirst_fragment=0x7f030169;
		public static final int pro_fragment_listfragment=0x7f03016a;
		public static final int pro_item_chunyu_question=0x7f03016b;
		public static final int pro_item_chunyu_question_history=0x7f03016c;
		public static final int pro_item_chunyu_suggested_doctor=0x7f03016d;
		public static final int pro_layout_menu=0x7f03016e;
		public static final int pro_loading_progress_view=0x7f03016f;
		public static final int pro_one_button_dialog_layout=0x7f030170;
		public static final int pro_popupwindow_dentist_location=0x7f030171;
		public static final int pro_serve_method_choice=0x7f030172;
		public static final int pro_server_type=0x7f030173;
		public static final int pro_sign_up_dialog=0x7f030174;
		public static final int pro_simple_message_twobutton_dialog=0x7f030175;
		public static final int pro_teeth_model_main=0x7f030176;
		public static final int pro_teeth_model_section_inside=0x7f030177;
		public static final int pro_teeth_model_section_normal=0x7f030178;
		public static final int pro_teeth_model_section_outside=0x7f030179;
		public static final int pro_top_actionbar_and_status_bar=0x7f03017a;
		public static final int pro_view_binding_guide_page=0x7f03017b;
		public static final int pro_view_main_view_page_one=0x7f03017c;
		public static final int pro_view_main_view_page_two=0x7f03017d;
		public static final int pull_to_refresh_header=0x7f03017e;
		public static final int pull_to_refresh_header_horizontal=0x7f03017f;
		public static final int pull_to_refresh_header_vertical=0x7f030180;
		public static final int pull_to_refresh_view=0x7f030181;
		public static final int pup_win_item_layout=0x7f030182;
		public static final int qiandao=0x7f030183;
		public static final int qiandaojiangli=0x7f030184;
		public static final int qiyu_frament_activity=0x7f030185;
		public static final int ql_alert_dialog=0x7f030186;
		public static final int ql_alert_dialog_progress=0x7f030187;
		public static final int ql_alert_progress_dialog=0x7f030188;
		public static final int ql_alert_select=0x7f030189;
		public static final int ql_alert_select_item=0x7f03018a;
		public static final int ql_alert_select_multichoice=0x7f03018b;
		public static final int ql_alert_select_singlechoice=0x7f03018c;
		public static final int ql_xlistview_footer=0x7f03018d;
		public static final int ql_xlistview_header=0x7f03018e;
		public static final int recorder_activity=0x7f03018f;
		public static final int reg_image=0x7f030190;
		public static final int row_add_group=0x7f030191;
		public static final int row_chat_history=0x7f030192;
		public static final int row_contact=0x7f030193;
		public static final int row_contact_with_checkbox=0x7f030194;
		public static final int row_expression=0x7f030195;
		public static final int row_group=0x7f030196;
		public static final int row_invite_msg=0x7f030197;
		public static final int row_received_file=0x7f030198;
		public static final int row_received_location=0x7f030199;
		public static final int row_received_message=0x7f03019a;
		public static final int row_received_picture=0x7f03019b;
		public static final int row_received_video=0x7f03019c;
		public static final int row_received_video_call=0x7f03019d;
		public static final int row_received_voice=0x7f03019e;
		public static final int row_received_voice_call=0x7f03019f;
		public static final int row_sent_file=0x7f0301a0;
		public static final int row_sent_location=0x7f0301a1;
		public static final int row_sent_message=0x7f0301a2;
		public static final int row_sent_picture=0x7f0301a3;
		public static final int row_sent_video=0x7f0301a4;
		public static final int row_sent_video_call=0x7f0301a5;
		public static final int row_sent_voice=0x7f0301a6;
		public static final int row_sent_voice_call=0x7f0301a7;
		public static final int search_bar=0x7f0301a8;
		public static final int search_bar_with_padding=0x7f0301a9;
		public static final int search_group_result_item=0x7f0301aa;
		public static final int serve_method_choice=0x7f0301ab;
		public static final int server_type=0x7f0301ac;
		public static final int settings_activity=0x7f0301ad;
		public static final int setup_server_layout=0x7f0301ae;
		public static final int share_dialog=0x7f0301af;
		public static final int share_item=0x7f0301b0;
		public static final int showvideo_activity=0x7f0301b1;
		public static final int shuayamoshi_dialog=0x7f0301b2;
		public static final int slide_image=0x7f0301b3;
		public static final int slidingmenumain=0x7f0301b4;
		public static final int special_care_items_window=0x7f0301b5;
		public static final int spinner_item=0x7f0301b6;
		public static final int stack_teeth_model_views_dialog_layout=0x7f0301b7;
		public static final int swipeback_layout=0x7f0301b8;
		public static final int tab_loading_area=0x7f0301b9;
		public static final int tb_munion_aditem=0x7f0301ba;
		public static final int teeth_model_section_inside=0x7f0301bb;
		public static final int teeth_model_section_normal=0x7f0301bc;
		public static final int teeth_model_section_outside=0x7f0301bd;
		public static final int test_draw=0x7f0301be;
		public static final int title=0x7f0301bf;
		public static final int top_actionbar_and_status_bar=0x7f0301c0;
		public static final int top_bar_normal=0x7f0301c1;
		public static final int two_child=0x7f0301c2;
		public static final int view_binding_guide_page=0x7f0301c3;
		public static final int view_binding_guide_page_first=0x7f0301c4;
		public static final int voice_rcd_hint_window2=0x7f0301c5;
		public static final int webalert=0x7f0301c6;
		public static final int welcome=0x7f0301c7;
		public static final int welcome_item=0x7f0301c8;
		public static final int wlj_dialog=0x7f0301c9;
		public static final int xiaoxi=0x7f0301ca;
		public static final int ya_shua_baogao_layout=0x7f0301cb;
		public static final int yashuabaogao=0x7f0301cc;
		public static final int yashuashezhi=0x7f0301cd;
		public static final int yayibaoxian=0x7f0301ce;
		public static final int yayibaoxian_list=0x7f0301cf;
		public static final int yayilist_left=0x7f0301d0;
		public static final int yayilist_right=0x7f0301d1;
		public static final int zj_adapter_item=0x7f0301d2;
	}

	public static final class menu
	{
		public static final int context_contact_list=0x7f100000;
		public static final int delete_contact=0x7f100001;
		public static final int delete_message=0x7f100002;
		public static final int main=0x7f100003;
		public static final int remove_from_blacklist=0x7f100004;
	}

	public static final class plurals
	{
		public static final int notification_fmt_multi_msg_and_one_talker=0x7f0f0003;
		public static final int notification_fmt_multi_msg_and_talker=0x7f0f0002;
		public static final int tab_desc_unread=0x7f0f0000;
		public static final int tab_name_site_desc=0x7f0f0001;
	}

	public static final class raw
	{
		public static final int nine_rect=0x7f070000;
		public static final int outgoing=0x7f070001;
		public static final int start_video_boom=0x7f070002;
	}

	public static final class string
	{
		public static final int Add_a_button_was_clicked=0x7f0c02d1;
		public static final int Add_a_friend=0x7f0c0297;
		public static final int Add_group_members_fail=0x7f0c02ca;
		public static final int Agree_with_failure=0x7f0c0312;
		public static final int Agreed_to_your_group_chat_application=0x7f0c02e9;
		public static final int Application_and_notify=0x7f0c026b;
		public static final int Apply_to_the_group_of=0x7f0c030e;
		public static final int Are_agree_with=0x7f0c0311;
		public static final int Are_connected_to_each_other=0x7f0c02ff;
		public static final int Are_logged_out=0x7f0c02fa;
		public static final int Are_moving_to_blacklist=0x7f0c02c6;
		public static final int Are_removed=0x7f0c02d3;
		public static final int Cant_chat_with_yourself=0x7f0c02b7;
		public static final int Change_the_group_name=0x7f0c0318;
		public static final int Confirm_password_cannot_be_empty=0x7f0c02f2;
		public static final int Connection_failure=0x7f0c0304;
		public static final int Current_version=0x7f0c0271;
		public static final int Delete_failed=0x7f0c02b9;
		public static final int Delete_the_contact=0x7f0c0316;
		public static final int Did_not_download=0x7f0c030b;
		public static final int Dissolve_group_chat_tofail=0x7f0c02c9;
		public static final int Download_the_pictures=0x7f0c02fb;
		public static final int Download_the_pictures_new=0x7f0c02fc;
		public static final int Empty_the_chat_record=0x7f0c027b;
		public static final int Exit_the_group_chat=0x7f0c0293;
		public static final int tab_loading = 2131493357;
		public static final int tab_view_name = 2131493409;
		public static final int take_title = 2131493207;
		public static final int tb_munion_tip_download_prefix = 2131493909;
		public static final int tea = 2131493062;
		public static final int teeth_makeup = 2131493756;
		public static final int temperament = 2131493754;
		public static final int temporary_does_not = 2131493595;
		public static final int text_ack_msg = 2131493150;
		public static final int text_delivered_msg = 2131493151;
		public static final int the_current_group = 2131493558;
		public static final int the_current_network = 2131493607;
		public static final int tian = 2131493763;
		public static final int tianjin = 2131493862;
		public static final int time_error = 2131493161;
		public static final int tip_exit = 2131492904;
		public static final int title_activity_change_pages = 2131493902;
		public static final int title_activity_choose_user_device_pic = 2131493899;
		public static final int title_activity_choose_user_habits = 2131493898;
		public static final int title_activity_pro_telvavel_mall = 2131493894;
		public static final int title_activity_pro_band_succeed = 2131493891;
		public static final int title_activity_pro_bind_fail = 2131493890;
		public static final int title_activity_pro_binding_guide = 2131493887;
		public static final int title_activity_pro_brush_bind = 2131493888;
		public static final int title_activity_pro_change_brush_head = 2131493893;
		public static final int title_activity_pro_change_name = 2131493880;
		public static final int title_activity_pro_change_psw = 2131493906;
		public static final int title_activity_pro_choose_doctor_with_question = 2131493868;
		public static final int title_activity_pro_chun_yu_doctor_detail = 2131493869;
		public static final int title_activity_pro_chun_yu_home = 2131493867;
		public static final int title_activity_pro_chun_yu_pay_for_clinic_doctor = 2131493870;
		public static final int title_activity_pro_chun_yu_ping_jia = 2131493896;
		public static final int title_activity_pro_chun_yu_question_detail = 2131493871;
		public static final int title_activity_pro_chun_yu_zhui_wen = 2131493895;
		public static final int title_activity_pro_consult_doctor_online = 2131493865;
		public static final int title_activity_pro_dentist_detail = 2131493866;
		public static final int title_activity_pro_disclaimer = 2131493897;
		public static final int title_activity_pro_essay = 2131493907;
		public static final int title_activity_pro_faqone = 2131493882;
		public static final int title_activity_pro_huo_dong = 2131493884;
		public static final int title_activity_pro_in_bind = 2131493889;
		public static final int title_activity_pro_insurance_amount = 2131493873;
		public static final int title_activity_pro_insurance_insure = 2131493874;
		public static final int title_activity_pro_insurance_list = 2131493872;
		public static final int title_activity_pro_insurance_personal_info = 2131493875;
		public static final int title_activity_pro_insurance_status = 2131493877;
		public static final int title_activity_pro_insurance_upload_picture_and_before_share = 2131493876;
		public static final int title_activity_pro_my_brush = 2131493881;
		public static final int title_activity_pro_normal_qna = 2131493883;
		public static final int title_activity_pro_normal_set = 2131493885;
		public static final int title_activity_pro_person_data = 2131493879;
		public static final int title_activity_pro_person_setting = 2131493878;
		public static final int title_activity_pro_set_bind_wifi = 2131493886;
		public static final int title_activity_test_web = 2131493904;
		public static final int to_telvavel_store = 2131493749;
		public static final int too_much = 2131493793;
		public static final int toothbrush_status = 2131493725;
		public static final int toothbrush_status_title = 2131493724;
		public static final int travel_button = 2131493665;
		public static final int travel_wishes = 2131493070;
		public static final int travel_wishes_detail = 2131492916;
		public static final int try_after_bind_brush = 2131493065;
		public static final int try_again_later = 2131492924;
		public static final int try_again_with_wifi_connection = 2131493056;
		public static final int umeng_common_action_cancel = 2131493914;
		public static final int umeng_common_action_continue = 2131493913;
		public static final int umeng_common_action_info_exist = 2131493910;
		public static final int umeng_common_action_pause = 2131493912;
		public static final int umeng_common_download_failed = 2131493920;
		public static final int umeng_common_download_finish = 2131493921;
		public static final int umeng_common_download_notification_prefix = 2131493915;
		public static final int umeng_common_info_interrupt = 2131493911;
		public static final int umeng_common_network_break_alert = 2131493919;
		public static final int umeng_common_patch_finish = 2131493922;
		public static final int umeng_common_pause_notification_prefix = 2131493916;
		public static final int umeng_common_silent_download_finish = 2131493923;
		public static final int umeng_common_start_download_notification = 2131493917;
		public static final int umeng_common_start_patch_notification = 2131493918;
		public static final int unable_to_connect = 2131493517;
		public static final int unable_to_get_loaction = 2131493544;
		public static final int unbind = 2131493720;
		public static final int unbind_device = 2131492970;
		public static final int unbind_successfully = 2131493057;
		public static final int under_audit = 2131493021;
		public static final int under_protected = 2131493022;
		public static final int unread_count_overt_100 = 2131493417;
		public static final int update_next = 2131493343;
		public static final int updated_at = 2131493159;
		public static final int updated_just_now = 2131493160;
		public static final int upload_failed = 2131492919;
		public static final int upload_picture_score_tooth = 2131493661;
		public static final int upload_picture_with_teeth = 2131493677;
		public static final int upload_success = 2131492920;
		public static final int use_disclaimer = 2131493710;
		public static final int use_disclaimer_four = 2131493714;
		public static final int use_disclaimer_one = 2131493711;
		public static final int use_disclaimer_three = 2131493713;
		public static final int use_disclaimer_two = 2131493712;
		public static final int user_card = 2131493424;
		public static final int user_feed_back = 2131493777;
		public static final int user_name = 2131493508;
		public static final int version_upgrade = 2131493732;
		public static final int video = 2131493453;
		public static final int video_button = 2131493858;
		public static final int video_record = 2131493365;
		public static final int video_send = 2131493366;
		public static final int view_details = 2131493703;
		public static final int viewpager_indicator = 2131493173;
		public static final int voice = 2131493451;
		public static final int voice_call = 2131493455;
		public static final int wait_isurance_pass_audit = 2131493040;
		public static final int warm_reminder = 2131493693;
		public static final int weekly_report = 2131493066;
		public static final int wether_delete_friend = 2131493751;
		public static final int wifi_name = 2131493736;
		public static final int wifi_paw = 2131493737;
		public static final int wifi_toothbrush_bind_to = 2131493726;
		public static final int wish_fulfillment = 2131493071;
		public static final int wrong_ID_number = 2131493028;
		public static final int wrong_account = 2131493105;
		public static final int wrong_account_or_psw = 2131493106;
		public static final int wrong_verification_code_or_phone_number_has_registered = 2131493059;
		public static final int yangshengqi = 2131493477;
		public static final int years = 2131493043;
		public static final int you_are_group = 2131493557;
		public static final int you_can_find_in_insurance_list = 2131493675;
		public static final int your_teeth_score = 2131493678;
		public static final int yuan_add_bracket = 2131492956;
	}

	public static final class style
	{
		public static final int AnimBottom = 2131296362;
		public static final int AnimFade = 2131296360;
		public static final int AnimFade2 = 2131296361;
		public static final int AnimHead = 2131296365;
		public static final int AnimTools = 2131296270;
		public static final int AnimTop = 2131296363;
		public static final int AnimTop2 = 2131296364;
		public static final int Anim_style = 2131296366;
		public static final int Anim_style2 = 2131296367;
		public static final int AppBaseTheme = 2131296269;
		public static final int AppTheme = 2131296271;
		public static final int BaseDialog = 2131296349;
		public static final int CCPAlertDialogAnimation = 2131296345;
		public static final int CCPAlertdialog = 2131296344;
		public static final int CCPBigButton = 2131296333;
		public static final int CCPBigRedButton = 2131296332;
		public static final int CCPBody = 2131296312;
		public static final int CCPButton = 2131296341;
		public static final int CCPEditText = 2131296334;
		public static final int CCPFontEmptyMsgLarge = 2131296314;
		public static final int CCPFontPreferenceLarge = 2131296295;
		public static final int CCPFontPreferenceSmall = 2131296339;
		public static final int CCPFontPreferenceSummary = 2131296296;
		public static final int CCPFontTimeInList = 2131296320;
		public static final int CCPFontTipInList = 2131296319;
		public static final int CCPFontTitleInList = 2131296308;
		public static final int CCPFooter = 2131296321;
		public static final int CCPFormInputEditPass = 2131296330;
		public static final int CCPFormInputEditText = 2131296328;
		public static final int CCPFormInputTitleTextView = 2131296331;
		public static final int CCPFormInputView = 2131296336;
		public static final int CCPGroupListItem = 2131296316;
		public static final int CCPGroup_profile = 2131296315;
		public static final int CCPLineActionButton = 2131296343;
		public static final int CCPLineButton = 2131296342;
		public static final int CCPLineEditPass = 2131296329;
		public static final int CCPLineEditText = 2131296335;
		public static final int CCPList = 2131296309;
		public static final int CCPListItem = 2131296307;
		public static final int CCPPreferenceTextLarge = 2131296337;
		public static final int CCPPreferenceTextSmall = 2131296338;
		public static final int CCPScroll = 2131296311;
		public static final int ChattingUIAvatarFrom = 2131296299;
		public static final int ChattingUIAvatarMaskFrom = 2131296327;
		public static final int ChattingUIAvatarMaskTo = 2131296324;
		public static final int ChattingUIAvatarTo = 2131296325;
		public static final int ChattingUIContent = 2131296300;
		public static final int ChattingUISenderText = 2131296301;
		public static final int ChattingUISplit = 2131296304;
		public static final int ChattingUIState = 2131296323;
		public static final int ChattingUIText = 2131296302;
		public static final int ChattingUIVoiceLength = 2131296303;
		public static final int ChattingUIWordCount = 2131296322;
		public static final int CustomDialog = 2131296286;
		public static final int DataSheetAnimation = 2131296274;
		public static final int DialogButton = 2131296294;
		public static final int DialogButton_Center = 2131296347;
		public static final int DialogButton_Left = 2131296346;
		public static final int DialogButton_Right = 2131296348;
		public static final int DialogTitle = 2131296352;
		public static final int Group_member_operation = 2131296313;
		public static final int HeadScale = 2131296374;
		public static final int MMButton = 2131296275;
		public static final int MMLineActionButton = 2131296277;
		public static final int MMLineButton = 2131296276;
		public static final int MMTheme_DataSheet = 2131296273;
		public static final int MyAlertDialog = 2131296371;
		public static final int MyDialog1 = 2131296355;
		public static final int MyDialogStyle = 2131296370;
		public static final int MyDialogStyleBottom = 2131296372;
		public static final int MyDialogStyleTop = 2131296373;
		public static final int NavPage = 2131296326;
		public static final int ProgressBar_Mini = 2131296354;
		public static final int ShadowedText = 2131296351;
		public static final int Style_Scrollable = 2131296292;
		public static final int Theme_Dialog_Alert = 2131296268;
		public static final int Theme_Light_CustomDialog_Blue = 2131296293;
		public static final int Theme_Light_FullScreenDialogAct = 2131296350;
		public static final int Title_category = 2131296318;
		public static final int UnreadCountTipsStyle = 2131296297;
		public static final int UnreadDotStyle = 2131296317;
		public static final int Widget_GifView = 2131296283;
		public static final int act__theme = 2131296257;
		public static final int act__windowTitleBackgroundStyle = 2131296256;
		public static final int app_grid_item_name_font = 2131296305;
		public static final int bdp_update_dialog_style = 2131296278;
		public static final int bdp_update_dialog_style_fullscreen = 2131296279;
		public static final int bdp_update_progress_download = 2131296280;
		public static final int bottom_line_edit_text_style = 2131296376;
		public static final int chat_content_date_style = 2131296357;
		public static final int chat_text_date_style = 2131296359;
		public static final int chat_text_name_style = 2131296358;
		public static final int devide_line_eee = 2131296375;
		public static final int dialog = 2131296353;
		public static final int dialogWindowAnim = 2131296356;
		public static final int dialog_full_screen = 2131296281;
		public static final int fbi_ratingbar = 2131296287;
		public static final int fbi_white_ratingbar = 2131296288;
		public static final int fbi_yellow_rating_star_ratingbar = 2131296289;
		public static final int horizontal_slide = 2131296368;
		public static final int mediumCustomProgressBar = 2131296306;
		public static final int my_dian_cyclebar = 2131296285;
		public static final int nornal_style = 2131296369;
		public static final int phoenix_progressbar = 2131296284;
		public static final int phoenix_progressbar1 = 2131296290;
		public static final int ql_alert_button = 2131296260;
		public static final int ql_alert_button_center = 2131296263;
		public static final int ql_alert_button_left = 2131296261;
		public static final int ql_alert_button_right = 2131296262;
		public static final int ql_alert_button_spacer = 2131296264;
		public static final int ql_alert_custom = 2131296265;
		public static final int ql_alert_icon = 2131296266;
		public static final int ql_alert_message = 2131296259;
		public static final int ql_alert_progress_message = 2131296258;
		public static final int ql_alert_title = 2131296267;
		public static final int ql_loadingProgressBarAnimStyle = 2131296272;
		public static final int radiobutton_style = 2131296282;
		public static final int settings_item_layout_single = 2131296310;
		public static final int smallCustomProgressBar = 2131296340;
		public static final int style_topbar_textview_shadow = 2131296298;
		public static final int text_38_14_style = 2131296291;
	}

	public static final class styleable
	{
		public static final int AppPanel_dot_count = 0;
		public static final int AppPanel_dot_selected = 1;
		public static final int CircleFlowIndicator_activeColor = 0;
		public static final int CircleFlowIndicator_activeRadius = 8;
		public static final int CircleFlowIndicator_activeType = 6;
		public static final int CircleFlowIndicator_circleSeparation = 7;
		public static final int CircleFlowIndicator_fadeOut = 4;
		public static final int CircleFlowIndicator_inactiveColor = 1;
		public static final int CircleFlowIndicator_inactiveType = 5;
		public static final int CircleFlowIndicator_vf_centered = 3;
		public static final int CircleFlowIndicator_vf_radius = 2;
		public static final int CustomTheme_gifViewStyle = 0;
		public static final int Emojicon_emojiconSize = 0;
		public static final int Emojicon_emojiconTextLength = 2;
		public static final int Emojicon_emojiconTextStart = 1;
		public static final int Emojicon_emojiconUseSystemDefault = 3;
		public static final int GifView_gduration = 2;
		public static final int GifView_gif = 0;
		public static final int GifView_infinitymode = 3;
		public static final int GifView_paused = 1;
		public static final int MaskLayout_content_margin = 1;
		public static final int MaskLayout_content_marginBottom = 5;
		public static final int MaskLayout_content_marginLeft = 2;
		public static final int MaskLayout_content_marginRight = 3;
		public static final int MaskLayout_content_marginTop = 4;
		public static final int MaskLayout_foreground = 0;
		public static final int MyImageView_ratio = 0;
		public static final int MyRatingBarLayout_starCount = 2;
		public static final int MyRatingBarLayout_starEmptyDrawable = 3;
		public static final int MyRatingBarLayout_starFullDrawable = 4;
		public static final int MyRatingBarLayout_starHalfDrawable = 5;
		public static final int MyRatingBarLayout_starImageSize = 0;
		public static final int MyRatingBarLayout_starPadding = 1;
		public static final int MyRatingBarLayout_starRatingValue = 6;
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		public static final int RoundPointIndicator_circleInterval = 3;
		public static final int RoundPointIndicator_fillColor = 0;
		public static final int RoundPointIndicator_radius = 2;
		public static final int RoundPointIndicator_strokeColor = 1;
		public static final int RoundProgressBarWithPoint_hasFillColor = 8;
		public static final int RoundProgressBarWithPoint_headColor = 7;
		public static final int RoundProgressBarWithPoint_headPoint = 4;
		public static final int RoundProgressBarWithPoint_max = 2;
		public static final int RoundProgressBarWithPoint_progress = 3;
		public static final int RoundProgressBarWithPoint_progressColor = 5;
		public static final int RoundProgressBarWithPoint_startAngle = 1;
		public static final int RoundProgressBarWithPoint_surroundedPoint = 0;
		public static final int RoundProgressBarWithPoint_trackColor = 6;
		public static final int RoundProgressBar_max = 1;
		public static final int RoundProgressBar_roundColor = 2;
		public static final int RoundProgressBar_roundProgressColor = 3;
		public static final int RoundProgressBar_roundWidth = 4;
		public static final int RoundProgressBar_startAngle = 0;
		public static final int RoundProgressBar_style = 8;
		public static final int RoundProgressBar_textColor = 5;
		public static final int RoundProgressBar_textIsDisplayable = 7;
		public static final int RoundProgressBar_textSize = 6;
		public static final int SlidingMenu_behindOffset = 3;
		public static final int SlidingMenu_behindScrollScale = 5;
		public static final int SlidingMenu_behindWidth = 4;
		public static final int SlidingMenu_fadeDegree = 11;
		public static final int SlidingMenu_fadeEnabled = 10;
		public static final int SlidingMenu_mode = 0;
		public static final int SlidingMenu_selectorDrawable = 13;
		public static final int SlidingMenu_selectorEnabled = 12;
		public static final int SlidingMenu_shadowDrawable = 8;
		public static final int SlidingMenu_shadowWidth = 9;
		public static final int SlidingMenu_touchModeAbove = 6;
		public static final int SlidingMenu_touchModeBehind = 7;
		public static final int SlidingMenu_viewAbove = 1;
		public static final int SlidingMenu_viewBehind = 2;
		public static final int SpinnerView_Spinner_DropDownTitle = 1;
		public static final int SpinnerView_Spinner_item = 0;
		public static final int SwitchButton_bmHeight = 1;
		public static final int SwitchButton_bmWidth = 0;
		public static final int ViewFlow_sidebuffer = 0;
		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
		public static final int form_input_form_hint = 2;
		public static final int form_input_form_layout = 0;
		public static final int form_input_form_title = 1;
		public static final int roundedimageview_border_inside_color = 1;
		public static final int roundedimageview_border_outside_color = 2;
		public static final int roundedimageview_border_thickness = 0;
		public static final int setting_info_item_accessoryType = 2;
		public static final int setting_info_item_detailText = 1;
		public static final int setting_info_item_showDivider = 3;
		public static final int setting_info_item_titleText = 0;
		public static final int[] AppPanel = { 2130772070, 2130772071 };
		public static final int[] CircleFlowIndicator = { 2130771983, 2130771984, 2130771985, 2130771986, 2130771987,
				2130771988, 2130771989, 2130771990, 2130771991 };
		public static final int[] CustomTheme = { 2130772048 };
		public static final int[] Emojicon = { 2130772062, 2130772063, 2130772064, 2130772065 };
		public static final int[] GifView = { 2130772044, 2130772045, 2130772046, 2130772047 };
		public static final int[] MaskLayout = { 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061 };
		public static final int[] MyImageView = { 2130772077 };
		public static final int[] MyRatingBarLayout = { 2130772024, 2130772025, 2130772026, 2130772027, 2130772028,
				2130772029, 2130772030 };
		public static final int[] PullToRefresh = { 2130771997, 2130771998, 2130771999, 2130772000, 2130772001,
				2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009,
				2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015 };
		public static final int[] RoundPointIndicator = { 2130772040, 2130772041, 2130772042, 2130772043 };
		public static final int[] RoundProgressBar = { 2130772032, 2130772033, 2130772049, 2130772050, 2130772051,
				2130772052, 2130772053, 2130772054, 2130772055 };
		public static final int[] RoundProgressBarWithPoint = { 2130772031, 2130772032, 2130772033, 2130772034,
				2130772035, 2130772036, 2130772037, 2130772038, 2130772039 };
		public static final int[] SlidingMenu = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973,
				2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981 };
		public static final int[] SpinnerView = { 2130772075, 2130772076 };
		public static final int[] SwitchButton = { 2130771992, 2130771993 };
		public static final int[] ViewFlow = { 2130771982 };
		public static final int[] ViewPagerIndicator = { 2130772016, 2130772017, 2130772018, 2130772019, 2130772020,
				2130772021 };
		public static final int[] form_input = { 2130772072, 2130772073, 2130772074 };
		public static final int[] roundedimageview = { 2130771994, 2130771995, 2130771996 };
		public static final int[] setting_info = { 2130772066, 2130772067, 2130772068, 2130772069 };
	}

	public static final class xml
	{
		public static final int mimetypes = 2131099648;
	}

}
