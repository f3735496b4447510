package com.misarel.happyfishfb;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int popup_in = 2130772003;
        public static int popup_out = 2130772004;

        private anim() {
        }
    }

    public static final class array {
        public static int day_labels = 2130903042;

        private array() {
        }
    }

    public static final class attr {
        public static int canLoop = 2130968715;
        public static int centerTextColor = 2130968723;
        public static int drawItemCount = 2130968833;
        public static int initPosition = 2130968941;
        public static int lineColor = 2130968979;
        public static int lineSpacingMultiplier = 2130968982;
        public static int npv_AlternativeHint = 2130969029;
        public static int npv_AlternativeTextArrayWithMeasureHint = 2130969030;
        public static int npv_AlternativeTextArrayWithoutMeasureHint = 2130969031;
        public static int npv_DividerColor = 2130969032;
        public static int npv_DividerHeight = 2130969033;
        public static int npv_DividerMarginLeft = 2130969034;
        public static int npv_DividerMarginRight = 2130969035;
        public static int npv_EmptyItemHint = 2130969036;
        public static int npv_HintText = 2130969037;
        public static int npv_ItemPaddingHorizontal = 2130969038;
        public static int npv_ItemPaddingVertical = 2130969039;
        public static int npv_MarginEndOfHint = 2130969040;
        public static int npv_MarginStartOfHint = 2130969041;
        public static int npv_MaxValue = 2130969042;
        public static int npv_MinValue = 2130969043;
        public static int npv_RespondChangeInMainThread = 2130969044;
        public static int npv_RespondChangeOnDetached = 2130969045;
        public static int npv_ShowCount = 2130969046;
        public static int npv_ShowDivider = 2130969047;
        public static int npv_TextArray = 2130969048;
        public static int npv_TextColorHint = 2130969049;
        public static int npv_TextColorNormal = 2130969050;
        public static int npv_TextColorSelected = 2130969051;
        public static int npv_TextEllipsize = 2130969052;
        public static int npv_TextSizeHint = 2130969053;
        public static int npv_TextSizeNormal = 2130969054;
        public static int npv_TextSizeSelected = 2130969055;
        public static int npv_WrapSelectorWheel = 2130969056;
        public static int textSize = 2130969265;
        public static int topBottomTextColor = 2130969308;
        public static int view_gravity = 2130969317;
        public static int wheelview_dividerColor = 2130969319;
        public static int wheelview_dividerWidth = 2130969320;
        public static int wheelview_gravity = 2130969321;
        public static int wheelview_lineSpacingMultiplier = 2130969322;
        public static int wheelview_textColorCenter = 2130969323;
        public static int wheelview_textColorOut = 2130969324;
        public static int wheelview_textSize = 2130969325;

        private attr() {
        }
    }

    public static final class bool {
        public static int FacebookEnabled = 2131034119;
        public static int GashEnabled = 2131034121;
        public static int GoogleMarketEnabled = 2131034122;
        public static int MycardEnabled = 2131034132;
        public static int blackFishUsingNetwork = 2131034206;
        public static int isSupportRunTimeScreenChange = 2131034219;
        public static int ratingGuideEnable = 2131034227;
        public static int showPermissionDesc = 2131034232;
        public static int showUserAgreement = 2131034233;

        private bool() {
        }
    }

    public static final class color {
        public static int Red = 2131099648;
        public static int activity_bg = 2131099675;
        public static int aliceblue = 2131099684;
        public static int antiquewhite = 2131099687;
        public static int aqua = 2131099710;
        public static int aquamarine = 2131099711;
        public static int azure = 2131099712;
        public static int beige = 2131099717;
        public static int bg = 2131099718;
        public static int bg_20White = 2131099719;
        public static int bg_30White = 2131099720;
        public static int bg_Black = 2131099721;
        public static int bg_Gray = 2131099722;
        public static int bg_White = 2131099723;
        public static int bg_f2 = 2131099724;
        public static int bisque = 2131099725;
        public static int black = 2131099726;
        public static int black34 = 2131099727;
        public static int black3e = 2131099728;
        public static int black_de = 2131099729;
        public static int blacka6 = 2131099730;
        public static int blanchedalmond = 2131099731;
        public static int blue = 2131099732;
        public static int blue5a = 2131099733;
        public static int blueviolet = 2131099736;
        public static int brown = 2131099743;
        public static int btn_cancel_color = 2131099748;
        public static int btn_confirm_color = 2131099749;
        public static int btn_normal_bg = 2131099750;
        public static int btn_orange = 2131099751;
        public static int btn_selected_bg = 2131099752;
        public static int btn_sendcode_gray = 2131099753;
        public static int btn_yellow = 2131099754;
        public static int burlywood = 2131099755;
        public static int cadetblue = 2131099758;
        public static int card_background = 2131099759;
        public static int card_bg = 2131099760;
        public static int card_border_bg = 2131099761;
        public static int card_shadow = 2131099762;
        public static int chartreuse = 2131099767;
        public static int check_blue = 2131099768;
        public static int checkin_font_color = 2131099769;
        public static int checkout_bg_color = 2131099770;
        public static int checkout_font_color = 2131099771;
        public static int chocolate = 2131099772;
        public static int choose_eara_item_press_color = 2131099773;
        public static int chulizhong = 2131099774;
        public static int city_color = 2131099775;
        public static int content_font_color = 2131099808;
        public static int coral = 2131099809;
        public static int cornflowerblue = 2131099810;
        public static int cornsilk = 2131099811;
        public static int crimson = 2131099812;
        public static int cyan = 2131099813;
        public static int darkblue = 2131099814;
        public static int darkcyan = 2131099815;
        public static int darkgoldenrod = 2131099816;
        public static int darkgray = 2131099817;
        public static int darkgreen = 2131099818;
        public static int darkgrey = 2131099819;
        public static int darkkhaki = 2131099820;
        public static int darkmagenta = 2131099821;
        public static int darkolivegreen = 2131099822;
        public static int darkorange = 2131099823;
        public static int darkorchid = 2131099824;
        public static int darkred = 2131099825;
        public static int darksalmon = 2131099826;
        public static int darkseagreen = 2131099827;
        public static int darkslateblue = 2131099828;
        public static int darkslategray = 2131099829;
        public static int darkslategrey = 2131099830;
        public static int darkturquoise = 2131099831;
        public static int darkviolet = 2131099832;
        public static int deeppink = 2131099833;
        public static int deepskyblue = 2131099834;
        public static int detail_btn_bg = 2131099848;
        public static int dialog_confirm_color = 2131099849;
        public static int dimgray = 2131099854;
        public static int dimgrey = 2131099855;
        public static int divider_line = 2131099856;
        public static int dodgerblue = 2131099857;
        public static int driver_60green = 2131099858;
        public static int driver_green = 2131099859;
        public static int ffblack_color = 2131099862;
        public static int firebrick = 2131099863;
        public static int floralwhite = 2131099864;
        public static int forestgreen = 2131099867;
        public static int fuchsia = 2131099868;
        public static int gainsboro = 2131099869;
        public static int ghostwhite = 2131099870;
        public static int gold = 2131099871;
        public static int goldenrod = 2131099872;
        public static int gray = 2131099873;
        public static int grayed = 2131099874;
        public static int green = 2131099875;
        public static int greenyellow = 2131099876;
        public static int grey = 2131099877;
        public static int half_transparent = 2131099878;
        public static int home_bg_color = 2131099881;
        public static int honeydew = 2131099882;
        public static int hotpink = 2131099883;
        public static int hui_list_color1 = 2131099884;
        public static int hui_list_color2 = 2131099885;
        public static int icon_background = 2131099886;
        public static int indianred = 2131099887;
        public static int indigo = 2131099888;
        public static int item_back_color = 2131099889;
        public static int item_buynum_color = 2131099890;
        public static int item_divider_color = 2131099891;
        public static int ivory = 2131099892;
        public static int khaki = 2131099893;
        public static int lavender = 2131099894;
        public static int lavenderblush = 2131099895;
        public static int lawngreen = 2131099896;
        public static int layout_back_color = 2131099897;
        public static int lemonchiffon = 2131099898;
        public static int light_black = 2131099899;
        public static int light_blue = 2131099900;
        public static int light_white = 2131099901;
        public static int lightblue = 2131099902;
        public static int lightcoral = 2131099903;
        public static int lightcyan = 2131099904;
        public static int lightgoldenrodyellow = 2131099905;
        public static int lightgray = 2131099906;
        public static int lightgreen = 2131099907;
        public static int lightgrey = 2131099908;
        public static int lightpink = 2131099909;
        public static int lightransparent = 2131099910;
        public static int lightsalmon = 2131099911;
        public static int lightseagreen = 2131099912;
        public static int lightskyblue = 2131099913;
        public static int lightslategray = 2131099914;
        public static int lightslategrey = 2131099915;
        public static int lightsteelblue = 2131099916;
        public static int lightyellow = 2131099917;
        public static int lime = 2131099918;
        public static int limegreen = 2131099919;
        public static int line_gray = 2131099920;
        public static int line_gray1 = 2131099921;
        public static int line_graycd = 2131099922;
        public static int linen = 2131099923;
        public static int listview_divider_color = 2131099924;
        public static int lite_blue = 2131099925;
        public static int login_btn_normal_bg = 2131099926;
        public static int login_btn_pressed_bg = 2131099927;
        public static int login_business_bottom_bg = 2131099928;
        public static int login_business_top_bg = 2131099929;
        public static int magenta = 2131099930;
        public static int main_tab_selector = 2131099931;
        public static int main_tab_text = 2131099932;
        public static int maroon = 2131099933;
        public static int material_gray = 2131099939;
        public static int material_green = 2131099940;
        public static int mediumaquamarine = 2131100008;
        public static int mediumblue = 2131100009;
        public static int mediumorchid = 2131100010;
        public static int mediumpurple = 2131100011;
        public static int mediumseagreen = 2131100012;
        public static int mediumslateblue = 2131100013;
        public static int mediumspringgreen = 2131100014;
        public static int mediumturquoise = 2131100015;
        public static int mediumvioletred = 2131100016;
        public static int midnightblue = 2131100017;
        public static int mintcream = 2131100018;
        public static int mistyrose = 2131100019;
        public static int moccasin = 2131100020;
        public static int nav_bottom_color = 2131100047;
        public static int nav_bottom_color_select = 2131100048;
        public static int navajowhite = 2131100049;
        public static int navpage = 2131100050;
        public static int navy = 2131100051;
        public static int no_color = 2131100052;
        public static int nothing = 2131100053;
        public static int oldlace = 2131100057;
        public static int olive = 2131100058;
        public static int olivedrab = 2131100059;
        public static int orange = 2131100060;
        public static int orangered = 2131100061;
        public static int orchid = 2131100062;
        public static int palegoldenrod = 2131100063;
        public static int palegreen = 2131100064;
        public static int paleturquoise = 2131100065;
        public static int palevioletred = 2131100066;
        public static int papayawhip = 2131100067;
        public static int passenger_60green = 2131100068;
        public static int passenger_green = 2131100069;
        public static int peachpuff = 2131100070;
        public static int peru = 2131100071;
        public static int pink = 2131100072;
        public static int plum = 2131100073;
        public static int popup_main_background = 2131100074;
        public static int possible_result_points = 2131100075;
        public static int powderblue = 2131100076;
        public static int price_hard_red = 2131100078;
        public static int purple = 2131100087;
        public static int red = 2131100088;
        public static int red1 = 2131100089;
        public static int red2 = 2131100090;
        public static int red4 = 2131100091;
        public static int result_view = 2131100092;
        public static int rili_border_color = 2131100093;
        public static int rili_font_normal = 2131100094;
        public static int rili_font_week = 2131100095;
        public static int rili_topview_bg = 2131100096;
        public static int rosybrown = 2131100099;
        public static int royalblue = 2131100100;
        public static int saddlebrown = 2131100101;
        public static int salmon = 2131100102;
        public static int sandybrown = 2131100103;
        public static int seagreen = 2131100104;
        public static int seashell = 2131100105;
        public static int semitransparent = 2131100111;
        public static int sienna = 2131100112;
        public static int silver = 2131100113;
        public static int skyblue = 2131100114;
        public static int slateblue = 2131100115;
        public static int slategray = 2131100116;
        public static int slategrey = 2131100117;
        public static int snow = 2131100118;
        public static int springgreen = 2131100119;
        public static int state_action_btn_color = 2131100120;
        public static int state_btn_color = 2131100121;
        public static int steelblue = 2131100122;
        public static int suntan = 2131100123;
        public static int t_color_deep_blue = 2131100130;
        public static int t_third_login = 2131100131;
        public static int tab_normal_color = 2131100132;
        public static int tag_gay_border = 2131100133;
        public static int tan = 2131100134;
        public static int task_card_bg = 2131100135;
        public static int task_card_border_bg = 2131100136;
        public static int task_operated_bg = 2131100137;
        public static int teal = 2131100138;
        public static int text_color = 2131100139;
        public static int text_shopingcart_size1 = 2131100140;
        public static int thistle = 2131100141;
        public static int title_blue = 2131100142;
        public static int title_blue1 = 2131100143;
        public static int title_font_color = 2131100144;
        public static int title_green = 2131100145;
        public static int title_name_color = 2131100146;
        public static int title_red = 2131100147;
        public static int toasterro = 2131100148;
        public static int tomato = 2131100149;
        public static int transparent = 2131100153;
        public static int turquoise = 2131100169;
        public static int tv_red_tip = 2131100170;
        public static int viewfinder_mask = 2131100171;
        public static int violet = 2131100172;
        public static int weichuli = 2131100173;
        public static int wheat = 2131100174;
        public static int white = 2131100175;
        public static int white5a = 2131100176;
        public static int whitefe = 2131100177;
        public static int whitesmoke = 2131100178;
        public static int window_background = 2131100179;
        public static int window_bg = 2131100180;
        public static int wxblue = 2131100181;
        public static int xieyi_gray = 2131100182;
        public static int xieyi_user = 2131100183;
        public static int yellow = 2131100184;
        public static int yichuli = 2131100185;
        public static int yiwancheng = 2131100186;

        private color() {
        }
    }

    public static final class dimen {
        public static int btn_text_size = 2131165309;
        public static int view_text_size = 2131165490;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int admob_bg = 2131230825;
        public static int admob_button_blue = 2131230826;
        public static int admob_button_yellow = 2131230827;
        public static int admob_gplay_icon = 2131230830;
        public static int admob_icon_bg = 2131230831;
        public static int admob_rating_bar = 2131230832;
        public static int admob_star_0 = 2131230833;
        public static int admob_star_1 = 2131230834;
        public static int bg_green_radius5 = 2131231057;
        public static int bg_white_radius12 = 2131231058;
        public static int icon = 2131231162;
        public static int notification_icon = 2131231341;
        public static int platform_logo = 2131231347;

        private drawable() {
        }
    }

    public static final class id {
        public static int admob_wrapper = 2131361876;
        public static int appinstall_app_icon = 2131362066;
        public static int appinstall_body = 2131362067;
        public static int appinstall_call_to_action = 2131362068;
        public static int appinstall_headline = 2131362069;
        public static int appinstall_icon_ = 2131362070;
        public static int appinstall_image = 2131362071;
        public static int appinstall_layout = 2131362072;
        public static int appinstall_stars = 2131362073;
        public static int center = 2131362145;
        public static int closeButton = 2131362154;
        public static int free_tv = 2131362236;
        public static int google_tv = 2131362251;
        public static int label_tv = 2131362287;
        public static int left = 2131362297;
        public static int nest_back = 2131362560;
        public static int nest_carnumber = 2131362561;
        public static int picker_cancel = 2131362594;
        public static int picker_close = 2131362595;
        public static int picker_submit = 2131362596;
        public static int picker_title = 2131362597;
        public static int right = 2131362633;
        public static int tv_right = 2131362821;
        public static int tv_title = 2131362822;
        public static int wheelview_container = 2131362865;
        public static int wheelview_single = 2131362866;
        public static int wheelview_tips = 2131362867;
        public static int wv_end_day = 2131362872;
        public static int wv_end_month = 2131362873;
        public static int wv_line = 2131362874;
        public static int wv_start_day = 2131362875;
        public static int wv_start_month = 2131362876;
        public static int wv_year = 2131362877;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_admob = 2131558430;
        public static int activity_admob_bg = 2131558431;
        public static int activity_main = 2131558434;
        public static int activity_next = 2131558435;
        public static int layout_date_range_picker = 2131558550;
        public static int layout_dialog_top_button = 2131558551;
        public static int picker_footer = 2131558648;
        public static int picker_header = 2131558649;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int icon = 2131689473;
        public static int icon_foreground = 2131689474;
        public static int icon_round = 2131689475;

        private mipmap() {
        }
    }

    public static final class string {
        public static int HeDcLogUploadURL = 2131886101;
        public static int PlatformChannel = 2131886104;
        public static int ServerHost = 2131886108;
        public static int ServerHost2 = 2131886109;
        public static int accountAgreementUrl = 2131886148;
        public static int accountPolicyUrl = 2131886150;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886274;
        public static int facebook_client_token = 2131886373;
        public static int fb_login_protocol_scheme = 2131886381;
        public static int firebase_database_url = 2131886387;
        public static int gcm_defaultSenderId = 2131886395;
        public static int google_api_key = 2131886405;
        public static int google_app_id = 2131886406;
        public static int google_crash_reporting_api_key = 2131886407;
        public static int google_storage_bucket = 2131886408;
        public static int jconnect_droid_config_api_key = 2131886419;
        public static int jconnect_droid_config_project = 2131886420;
        public static int jconnect_droid_config_server_url = 2131886421;
        public static int obbDownloadHost = 2131886486;
        public static int project_id = 2131886523;
        public static int resCDNHost = 2131886534;

        private string() {
        }
    }

    public static final class style {
        public static int Animation_CustomPopup = 2131951621;
        public static int AppBaseTheme = 2131951623;
        public static int Button_Style = 2131951848;
        public static int WebEntryAppTheme = 2131952079;
        public static int admobRatingBar = 2131952203;
        public static int dialogWindowAnim = 2131952239;

        private style() {
        }
    }

    public static final class styleable {
        public static int LoopView_canLoop = 0;
        public static int LoopView_centerTextColor = 1;
        public static int LoopView_drawItemCount = 2;
        public static int LoopView_initPosition = 3;
        public static int LoopView_lineColor = 4;
        public static int LoopView_lineSpacingMultiplier = 5;
        public static int LoopView_npv_AlternativeHint = 6;
        public static int LoopView_npv_AlternativeTextArrayWithMeasureHint = 7;
        public static int LoopView_npv_AlternativeTextArrayWithoutMeasureHint = 8;
        public static int LoopView_npv_DividerColor = 9;
        public static int LoopView_npv_DividerHeight = 10;
        public static int LoopView_npv_DividerMarginLeft = 11;
        public static int LoopView_npv_DividerMarginRight = 12;
        public static int LoopView_npv_EmptyItemHint = 13;
        public static int LoopView_npv_HintText = 14;
        public static int LoopView_npv_ItemPaddingHorizontal = 15;
        public static int LoopView_npv_ItemPaddingVertical = 16;
        public static int LoopView_npv_MarginEndOfHint = 17;
        public static int LoopView_npv_MarginStartOfHint = 18;
        public static int LoopView_npv_MaxValue = 19;
        public static int LoopView_npv_MinValue = 20;
        public static int LoopView_npv_RespondChangeInMainThread = 21;
        public static int LoopView_npv_RespondChangeOnDetached = 22;
        public static int LoopView_npv_ShowCount = 23;
        public static int LoopView_npv_ShowDivider = 24;
        public static int LoopView_npv_TextArray = 25;
        public static int LoopView_npv_TextColorHint = 26;
        public static int LoopView_npv_TextColorNormal = 27;
        public static int LoopView_npv_TextColorSelected = 28;
        public static int LoopView_npv_TextEllipsize = 29;
        public static int LoopView_npv_TextSizeHint = 30;
        public static int LoopView_npv_TextSizeNormal = 31;
        public static int LoopView_npv_TextSizeSelected = 32;
        public static int LoopView_npv_WrapSelectorWheel = 33;
        public static int LoopView_textSize = 34;
        public static int LoopView_topBottomTextColor = 35;
        public static int LoopView_view_gravity = 36;
        public static int wheelview_wheelview_dividerColor = 0;
        public static int wheelview_wheelview_dividerWidth = 1;
        public static int wheelview_wheelview_gravity = 2;
        public static int wheelview_wheelview_lineSpacingMultiplier = 3;
        public static int wheelview_wheelview_textColorCenter = 4;
        public static int wheelview_wheelview_textColorOut = 5;
        public static int wheelview_wheelview_textSize = 6;
        public static int[] LoopView = {R.attr.canLoop, R.attr.centerTextColor, R.attr.drawItemCount, R.attr.initPosition, R.attr.lineColor, R.attr.lineSpacingMultiplier, R.attr.npv_AlternativeHint, R.attr.npv_AlternativeTextArrayWithMeasureHint, R.attr.npv_AlternativeTextArrayWithoutMeasureHint, R.attr.npv_DividerColor, R.attr.npv_DividerHeight, R.attr.npv_DividerMarginLeft, R.attr.npv_DividerMarginRight, R.attr.npv_EmptyItemHint, R.attr.npv_HintText, R.attr.npv_ItemPaddingHorizontal, R.attr.npv_ItemPaddingVertical, R.attr.npv_MarginEndOfHint, R.attr.npv_MarginStartOfHint, R.attr.npv_MaxValue, R.attr.npv_MinValue, R.attr.npv_RespondChangeInMainThread, R.attr.npv_RespondChangeOnDetached, R.attr.npv_ShowCount, R.attr.npv_ShowDivider, R.attr.npv_TextArray, R.attr.npv_TextColorHint, R.attr.npv_TextColorNormal, R.attr.npv_TextColorSelected, R.attr.npv_TextEllipsize, R.attr.npv_TextSizeHint, R.attr.npv_TextSizeNormal, R.attr.npv_TextSizeSelected, R.attr.npv_WrapSelectorWheel, R.attr.textSize, R.attr.topBottomTextColor, R.attr.view_gravity};
        public static int[] wheelview = {R.attr.wheelview_dividerColor, R.attr.wheelview_dividerWidth, R.attr.wheelview_gravity, R.attr.wheelview_lineSpacingMultiplier, R.attr.wheelview_textColorCenter, R.attr.wheelview_textColorOut, R.attr.wheelview_textSize};

        private styleable() {
        }
    }
}
