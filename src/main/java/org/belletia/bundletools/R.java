package org.belletia.bundletools;

public final class R {

	public static final class anim {
		public static final int push_down_out = 0x7f040014;
		public static final int push_up_in = 0x7f04001a;
		public static final int ql_loading = 0x7f04001b;
		public static final int slide_left_in = 0x7f040023;
		public static final int slide_left_out = 0x7f040024;
		public static final int slide_right_in = 0x7f04002a;
		public static final int slide_right_out = 0x7f04002b;
		public static final int slide_in_right = 0x7f040022;
		public static final int slide_out_right = 0x7f040025;
		public static final int slide_in_from_bottom = 0x7f04001e;
		public static final int slide_out_to_bottom = 0x7f040026;
		public static final int slide_in_from_top = 0x7f040021;
		public static final int slide_out_to_top = 0x7f040029;
		public static final int zoom_in_center = 0x7f040030;
		public static final int zoom_out_center = 0x7f040031;

	};
	
	public static final class animator {
		public static final int pup_push_in = 0x7f050000;
		public static final int pup_push_out = 0x7f050001;

	};
	
	public static final class attr {
		public static final int mode = 0x7f010000;
		public static final int viewAbove = 0x7f010001;
		public static final int viewBehind = 0x7f010002;
		public static final int behindOffset = 0x7f010003;
		public static final int behindWidth = 0x7f010004;
		public static final int behindScrollScale = 0x7f010005;
		public static final int touchModeAbove = 0x7f010006;
		public static final int touchModeBehind = 0x7f010007;
		public static final int shadowDrawable = 0x7f010008;
		public static final int shadowWidth = 0x7f010009;
		public static final int fadeEnabled = 0x7f01000a;
		public static final int fadeDegree = 0x7f01000b;
		public static final int selectorEnabled = 0x7f01000c;
		public static final int selectorDrawable = 0x7f01000d;
		public static final int sidebuffer = 0x7f01000e;
		public static final int activeColor = 0x7f01000f;
		public static final int inactiveColor = 0x7f010010;
		public static final int vf_radius = 0x7f010011;
		public static final int vf_centered = 0x7f010012;
		public static final int fadeOut = 0x7f010013;
		public static final int inactiveType = 0x7f010014;
		public static final int activeType = 0x7f010015;
		public static final int circleSeparation = 0x7f010016;
		public static final int activeRadius = 0x7f010017;
		public static final int bmWidth = 0x7f010018;
		public static final int bmHeight = 0x7f010019;
		public static final int border_thickness = 0x7f01001a;
		public static final int border_inside_color = 0x7f01001b;
		public static final int border_outside_color = 0x7f01001c;
		public static final int ptrRefreshableViewBackground = 0x7f01001d;
		public static final int ptrHeaderBackground = 0x7f01001e;
		public static final int ptrHeaderTextColor = 0x7f01001f;
		public static final int ptrHeaderSubTextColor = 0x7f010020;
		public static final int ptrMode = 0x7f010021;
		public static final int ptrShowIndicator = 0x7f010022;
		public static final int ptrDrawable = 0x7f010023;
		public static final int ptrDrawableStart = 0x7f010024;
		public static final int ptrDrawableEnd = 0x7f010025;
		public static final int ptrOverScroll = 0x7f010026;
		public static final int ptrHeaderTextAppearance = 0x7f010027;
		public static final int ptrSubHeaderTextAppearance = 0x7f010028;
		public static final int ptrAnimationStyle = 0x7f010029;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01002a;
		public static final int ptrListViewExtrasEnabled = 0x7f01002b;
		public static final int ptrRotateDrawableWhilePulling = 0x7f01002c;
		public static final int ptrAdapterViewBackground = 0x7f01002d;
		public static final int ptrDrawableTop = 0x7f01002e;
		public static final int ptrDrawableBottom = 0x7f01002f;
		public static final int vpiCirclePageIndicatorStyle = 0x7f010030;
		public static final int vpiIconPageIndicatorStyle = 0x7f010031;
		public static final int vpiLinePageIndicatorStyle = 0x7f010032;
		public static final int vpiTitlePageIndicatorStyle = 0x7f010033;
		public static final int vpiTabPageIndicatorStyle = 0x7f010034;
		public static final int vpiUnderlinePageIndicatorStyle = 0x7f010035;
		public static final int showDividers = 0x7f010036;
		public static final int dividerPadding = 0x7f010037;

	};

	public static final class color {
		public static final int act__default_color = 0x7f080000;
		public static final int ql_alert_text_color = 0x7f080001;
		public static final int white = 0x7f080002;
		public static final int black = 0x7f080003;
		public static final int blue = 0x7f080004;
		public static final int grey = 0x7f080005;
		public static final int darkgrey = 0x7f080006;
		public static final int main_color = 0x7f080007;
		public static final int mm_btn_text = 0x7f080108;
		public static final int mm_style_one_btn_text = 0x7f080109;
		public static final int mm_style_two_btn_text = 0x7f08010a;

	};

	public static final class dimen {
		public static final int ql_alert_text_size = 0x7f0a0000;
		public static final int TitleTextSize = 0x7f0a0001;
		public static final int LargeTextSize = 0x7f0a0002;
		public static final int indicator_corner_radius = 0x7f0a0004;
		public static final int indicator_right_padding = 0x7f0a0003;
		public static final int indicator_internal_padding = 0x7f0a0005;
		public static final int header_footer_left_right_padding = 0x7f0a0006;
		public static final int header_footer_top_bottom_padding = 0x7f0a0007;
		public static final int header_footer_internal_padding = 0x7f0a0008;
		
	};

	public static final class drawable {
		public static final int ql_alert_dialog_content_bg = 0x7f0208be;
		public static final int ql_alert_dialog_content_full_bg = 0x7f0208bf;
		public static final int ql_alert_dialog_title_bg_green = 0x7f0208c2;
		public static final int ql_alert_dialog_divider = 0x7f0208c0;
		public static final int ql_alert_dialog_button = 0x7f0208b2;
		public static final int ql_alert_dialog_button_center = 0x7f0208b3;
		public static final int ql_alert_dialog_button_center_n = 0x7f0208b4;
		public static final int ql_alert_dialog_button_center_p = 0x7f0208b5;
		public static final int ql_alert_dialog_button_left = 0x7f0208b6;
		public static final int ql_alert_dialog_button_left_n = 0x7f0208b7;
		public static final int ql_alert_dialog_button_left_p = 0x7f0208b8;
		public static final int ql_alert_dialog_button_n = 0x7f0208b9;
		public static final int ql_alert_dialog_button_p = 0x7f0208ba;
		public static final int ql_alert_dialog_button_right = 0x7f0208bb;
		public static final int ql_alert_dialog_button_right_n = 0x7f0208bc;
		public static final int ql_alert_dialog_button_right_p = 0x7f0208bd;
		public static final int ql_alert_checkbox_circle_unselected = 0x7f0208b1;
		public static final int ql_alert_checkbox_circle_selected = 0x7f0208af;
		public static final int ql_alert_checkbox_circle_selection = 0x7f0208b0;
		public static final int ql_alert_checkbox_addview = 0x7f0208ac;
		public static final int ql_alert_checkbox_addview_n = 0x7f0208ad;
		public static final int ql_alert_checkbox_addview_p = 0x7f0208ae;
		public static final int ql_alert_listview_selected = 0x7f0208c3;
		public static final int ql_alert_listview_selected_default = 0x7f0208c4;
		public static final int ql_alert_listview_selected_press = 0x7f0208c5;
		public static final int ql_alert_dialog_ic_menu_generic = 0x7f0208c1;
		public static final int ql_loading = 0x7f0208c8;
		public static final int ql_alert_loading_big = 0x7f0208c6;
		public static final int ql_alert_loading_img_big = 0x7f0208c7;
		public static final int ql_xlistview_arrow = 0x7f0208c9;
		public static final int switch_btn_bg_green = 0x7f020973;
		public static final int switch_btn_bg_white = 0x7f020974;
		public static final int switch_btn_normal = 0x7f020975;
		public static final int switch_btn_pressed = 0x7f020976;
		
		public static final int default_indicator_arrow = 0x7f0201f4;
		public static final int default_indicator_rotate = 0x7f0201f5;
		public static final int indicator_bg_bottom = 0x7f020682;
		public static final int indicator_bg_top = 0x7f020683;
		public static final int ic_launcher = 0x7f02066a;
		public static final int btn_style_alert_dialog_background = 0x7f0200e7;
		public static final int btn_style_alert_dialog_button = 0x7f0200e8;
		public static final int btn_style_alert_dialog_button_normal = 0x7f0200e9;
		public static final int btn_style_alert_dialog_button_pressed = 0x7f0200ea;
		public static final int btn_style_alert_dialog_cancel = 0x7f0200eb;
		public static final int btn_style_alert_dialog_cancel_normal = 0x7f0200ec;
		public static final int btn_style_alert_dialog_special = 0x7f0200ed;
		public static final int btn_style_alert_dialog_special_normal = 0x7f0200ee;
		public static final int btn_style_alert_dialog_special_pressed = 0x7f0200ef;
		public static final int btn_style_one = 0x7f0200f1;
		public static final int btn_style_one_disabled = 0x7f0200f2;
		public static final int btn_style_one_focused = 0x7f0200f3;
		public static final int btn_style_one_normal = 0x7f0200f4;
		public static final int btn_style_one_pressed = 0x7f0200f5;
		public static final int ic_dialog_alert = 0x7f020669;
		public static final int getcheckcode = 0x7f0205fa;
		public static final int getcheckcode_down = 0x7f0205fb;
		public static final int act__background = 0x7f020009;
		public static final int act__back_default = 0x7f020007;
		public static final int act__back_press = 0x7f020008;
		public static final int act__back_bg = 0x7f020006;
		public static final int mm_trans = 0x7f020719;
		public static final int toast_frame = 0x7f0209a2;

	};

	public static final class id {
		public static final int pull_to_refresh_text = 0x7f0b05a0;
		public static final int pull_to_refresh_sub_text = 0x7f0b05a1;
		public static final int pull_to_refresh_image = 0x7f0b059e;
		public static final int pull_to_refresh_progress = 0x7f0b059f;
		public static final int webview = 0x7f0b0005;
		public static final int info_wv = 0x7f0b065c;
		public static final int selected_view= 0x7f0b0000;
		public static final int tabViewTagKey = 0x7f0b0007;
		public static final int scrollview= 0x7f0b0006;
		public static final int id_circle_menu_item_image = 0x7f0b0001;
		public static final int id_circle_menu_item_text = 0x7f0b0002;
		public static final int id_circle_menu_item_center = 0x7f0b0003;
		public static final int gridview = 0x7f0b0004;
		public static final int slidingmenumain = 0x7f0b0615;
		public static final int left = 0x7f0b0013;
		public static final int right = 0x7f0b0014;
		public static final int fullscreen = 0x7f0b0015;
		public static final int margin = 0x7f0b0016;
		public static final int fill = 0x7f0b0017;
		public static final int both = 0x7f0b0019;
		public static final int stroke = 0x7f0b0018;
		public static final int disabled = 0x7f0b001a;
		public static final int manualOnly = 0x7f0b001b;
		public static final int pullDownFromTop = 0x7f0b001c;
		public static final int pullFromEnd = 0x7f0b001d;
		public static final int pullFromStart = 0x7f0b001e;
		public static final int pullUpFromBottom = 0x7f0b001f;
		public static final int flip = 0x7f0b0020;
		public static final int rotate = 0x7f0b0021;
		public static final int beginning = 0x7f0b0022;
		public static final int end = 0x7f0b0023;
		public static final int middle = 0x7f0b0024;
		public static final int none = 0x7f0b0025;
		public static final int titleBackground = 0x7f0b0055;
		public static final int leftLayout = 0x7f0b0056;
		public static final int rightLayout = 0x7f0b0057;

		public static final int custom = 0x7f0b0067;
		public static final int popup_layout= 0x7f0b02ab;
		public static final int parentContent = 0x7f0b05b3;
	        public static final int title_template = 0x7f0b05b0;
	        public static final int alertTitle = 0x7f0b05b2;

	        public static final int topPanel = 0x7f0b05af;
	        public static final int contentPanel = 0x7f0b05b4;
	        public static final int scrollView = 0x7f0b05b5;
	        public static final int message = 0x7f0b05b6;
	        public static final int progress = 0x7f0b05bd;
	        public static final int progress_percent = 0x7f0b05be;
	        public static final int progress_number = 0x7f0b05bf;
	        public static final int customPanel = 0x7f0b05b7;
	        public static final int leftSpacer = 0x7f0b05b9;
	        public static final int buttonPanel = 0x7f0b05b8;
	        public static final int button2 = 0x7f0b05bb;
	        public static final int button3 = 0x7f0b05ba;
	        public static final int rightSpacer = 0x7f0b05bc;
	        public static final int parentPanel = 0x7f0b05ae;
	        public static final int select_dialog_listview = 0x7f0b05c1;
	        public static final int text1 = 0x7f0b05c2;
	        public static final int xlistview_header_text = 0x7f0b05c7;
	        public static final int xlistview_footer_content = 0x7f0b05c3;
	        public static final int xlistview_footer_hint_textview = 0x7f0b05c5;
	        public static final int xlistview_footer_progressbar = 0x7f0b05c4;
	        public static final int xlistview_header_hint_textview = 0x7f0b05c8;
	        public static final int xlistview_header_time = 0x7f0b05c9;
	        public static final int xlistview_header_content = 0x7f0b05c6;
	        public static final int xlistview_header_arrow = 0x7f0b05ca;
	        public static final int xlistview_header_progressbar = 0x7f0b05cb;
	        public static final int fl_inner = 0x7f0b05a2;
	        public static final int body = 0x7f0b05c0;
	        public static final int content_list = 0x7f0b02aa;
	        public static final int icon = 0x7f0b05b1;
	        public static final int popup_text = 0x7f0b02ac;
	        public static final int button1 = 0x7f0b00e1;
	        	

	};
	

	public static final class layout {
		public static final int act__default = 0x7f030007;
		public static final int act__system = 0x7f030008;
		public static final int webalert = 0x7f0301c6;
		public static final int slidingmenumain = 0x7f0301b4;
		public static final int circle_menu_item= 0x7f0300b9;
		public static final int pull_to_refresh_header = 0x7f03017e;
		public static final int pull_to_refresh_header_horizontal = 0x7f03017f;
		public static final int pull_to_refresh_header_vertical = 0x7f030180;
		public static final int ql_alert_select_item = 0x7f03018a;
		public static final int alert_dialog_menu_layout = 0x7f030080;
		public static final int alert_dialog_menu_list_layout_cancel = 0x7f030082;
		public static final int alert_dialog_menu_list_layout = 0x7f030081;
		public static final int alert_dialog_menu_list_layout_title = 0x7f030084;
		public static final int alert_dialog_menu_list_layout_special = 0x7f030083;
		public static final int ql_alert_dialog = 0x7f030186;
		public static final int ql_alert_select_multichoice = 0x7f03018b;
		public static final int ql_xlistview_footer = 0x7f03018d;
		public static final int ql_xlistview_header = 0x7f03018e;
		public static final int ql_alert_select = 0x7f030189;
		public static final int ql_alert_select_singlechoice = 0x7f03018c;
		public static final int ql_alert_dialog_progress = 0x7f030187;
		public static final int ql_alert_progress_dialog = 0x7f030188;
	}

	public static final class string {
		public static final int app_name = 0x7f0c0006;
		public static final int app_back = 0x7f0c0007;
		public static final int app_ok = 0x7f0c0008;
		public static final int app_cancel = 0x7f0c0009;
		public static final int pull_to_refresh_pull_label = 0x7f0c0000;
		public static final int pull_to_refresh_refreshing_label = 0x7f0c0002;
		public static final int pull_to_refresh_release_label = 0x7f0c0001;
		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f0c0003;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f0c0005;
		public static final int pull_to_refresh_from_bottom_release_label = 0x7f0c0004;
		public static final int ql_xlistview_footer_hint_normal = 0x7f0c000e;
		public static final int ql_xlistview_footer_hint_ready = 0x7f0c000f;
		public static final int ql_xlistview_header_hint_loading = 0x7f0c000c;
		public static final int ql_xlistview_header_hint_normal = 0x7f0c000a;
		public static final int ql_xlistview_header_hint_ready = 0x7f0c000b;
		public static final int ql_xlistview_header_last_time = 0x7f0c000d;
	}

	public static final class style {
		public static final int AppTheme = 0x7f09000f;
		public static final int AppBaseTheme = 0x7f09000d;
		public static final int Theme_Dialog_Alert = 0x7f09000c;
		public static final int act__theme= 0x7f090001;
		public static final int act__windowTitleBackgroundStyle = 0x7f090000;
		public static final int ql_alert_progress_message = 0x7f090002;
		public static final int ql_alert_message = 0x7f090003;
		public static final int ql_alert_button = 0x7f090004;
		public static final int ql_alert_button_left = 0x7f090005;
		public static final int ql_alert_button_right = 0x7f090006;
		public static final int ql_alert_button_center = 0x7f090007;
		public static final int ql_alert_button_spacer = 0x7f090008;
		public static final int ql_alert_custom = 0x7f090009;
		public static final int ql_alert_icon = 0x7f09000a;
		public static final int ql_alert_title = 0x7f09000b;
		

		public static final int AnimTools = 0x7f09000e;
		public static final int ql_loadingProgressBarAnimStyle = 0x7f090010;
		public static final int MMTheme_DataSheet = 0x7f090011;
		public static final int DataSheetAnimation = 0x7f090012;
		public static final int MMButton = 0x7f090013;
		public static final int MMLineButton = 0x7f090014;
		public static final int MMLineActionButton = 0x7f090015;
	};

	public static final class styleable {
		public static final int[] CircleFlowIndicator = { 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017 };
		public static final int CircleFlowIndicator_activeColor = 0;
		public static final int CircleFlowIndicator_activeRadius = 8;
		public static final int CircleFlowIndicator_activeType = 6;
		public static final int CircleFlowIndicator_circleSeparation = 7;
		public static final int CircleFlowIndicator_fadeOut = 4;
		public static final int CircleFlowIndicator_inactiveColor = 1;
		public static final int CircleFlowIndicator_inactiveType = 5;
		public static final int CircleFlowIndicator_vf_centered = 3;
		public static final int CircleFlowIndicator_vf_radius = 2;
		
		public static final int[] PullToRefresh = { 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f };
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
		
		public static final int[] SlidingMenu = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d };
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

		public static final int[] SwitchButton = { 0x7f010018,0x7f010019 };
		public static final int SwitchButton_bmWidth = 0;
		public static final int SwitchButton_bmHeight = 1;
		
		public static final int[] ViewFlow = { 0x7f01000e };
		public static final int ViewFlow_sidebuffer = 0;

		public static final int[] ViewPagerIndicator = { 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035 };
		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;

		public static final int[] roundedimageview = { 0x7f01001a,0x7f01001b,0x7f01001c };
		public static final int roundedimageview_border_thickness = 0;
		public static final int roundedimageview_border_inside_color = 1;
		public static final int roundedimageview_border_outside_color = 2;
	};
	
}
