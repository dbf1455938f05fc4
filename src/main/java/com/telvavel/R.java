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
}
