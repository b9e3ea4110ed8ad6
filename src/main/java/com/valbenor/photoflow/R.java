package com.valbenor.photoflow;

public final class R {
    private R() {}

    public static final class anim {
        public static final int slide_in_left = 0x7f01002e;
        public static final int slide_in_right = 0x7f01002f;
        public static final int slide_out_left = 0x7f010030;
        public static final int slide_out_right = 0x7f010031;

        private anim() {}
    }

    public static final class array {
        public static final int pref_duration = 0x7f030000;
        public static final int pref_remind_me_to_take_a_break = 0x7f030001;
        public static final int pref_seek_values = 0x7f030002;
        public static final int pref_upload_quality_entries = 0x7f030003;
        public static final int pref_uploads = 0x7f030004;

        private array() {}
    }

    public static final class color {
        public static final int black = 0x7f060021;
        public static final int blackLogin = 0x7f060022;
        public static final int blue = 0x7f060023;
        public static final int btm_createAccount = 0x7f06002e;
        public static final int btm_login = 0x7f06002f;
        public static final int editTextDark = 0x7f060078;
        public static final int editTextWhite = 0x7f060079;
        public static final int facebook = 0x7f06007c;
        public static final int grey = 0x7f06007f;
        public static final int ic_launcher_background = 0x7f060082;
        public static final int ic_launcher_logo_background = 0x7f060083;
        public static final int purple_200 = 0x7f060298;
        public static final int purple_500 = 0x7f060299;
        public static final int purple_700 = 0x7f06029a;
        public static final int teal_200 = 0x7f0602a7;
        public static final int teal_700 = 0x7f0602a8;
        public static final int text_gray = 0x7f0602a9;
        public static final int tintColor = 0x7f0602aa;
        public static final int white = 0x7f0602ad;

        private color() {}
    }

    public static final class drawable {
        public static final int baseline_arrow_back_24 = 0x7f08007a;
        public static final int baseline_brightness_1_24 = 0x7f08007b;
        public static final int baseline_brightness_2_24 = 0x7f08007c;
        public static final int baseline_brightness_3_24 = 0x7f08007d;
        public static final int baseline_search_24 = 0x7f08007e;
        public static final int custom_add_collection_button_background = 0x7f0800ad;
        public static final int custom_background_bottom_nav = 0x7f0800ae;
        public static final int custom_bottom_sheed_settings = 0x7f0800af;
        public static final int custom_btn_login = 0x7f0800b0;
        public static final int custom_edit_text = 0x7f0800b1;
        public static final int custom_edit_text_border = 0x7f0800b2;
        public static final int custom_edittext_state_color = 0x7f0800b3;
        public static final int dot_menu = 0x7f0800b9;
        public static final int drawable_add_collection = 0x7f0800ba;
        public static final int drawable_bottom_sheet_image_settings = 0x7f0800bb;
        public static final int google_btn_background = 0x7f0800bc;
        public static final int ic_about_us = 0x7f0800bf;
        public static final int ic_account = 0x7f0800c0;
        public static final int ic_add = 0x7f0800c1;
        public static final int ic_arrow_left = 0x7f0800c4;
        public static final int ic_bell = 0x7f0800c5;
        public static final int ic_catalog = 0x7f0800c6;
        public static final int ic_catalogs_filled = 0x7f0800c7;
        public static final int ic_comments = 0x7f0800ca;
        public static final int ic_copy_link = 0x7f0800cb;
        public static final int ic_discovery = 0x7f0800cc;
        public static final int ic_download = 0x7f0800cd;
        public static final int ic_facebook = 0x7f0800ce;
        public static final int ic_favorites = 0x7f0800cf;
        public static final int ic_favorites_stroke = 0x7f0800d0;
        public static final int ic_favourite_filled = 0x7f0800d1;
        public static final int ic_favourite_stroke = 0x7f0800d2;
        public static final int ic_favourites_filled = 0x7f0800d3;
        public static final int ic_google = 0x7f0800d4;
        public static final int ic_home = 0x7f0800d5;
        public static final int ic_home_stroke = 0x7f0800d6;
        public static final int ic_image_settings = 0x7f0800d7;
        public static final int ic_language = 0x7f0800d9;
        public static final int ic_launcher_background = 0x7f0800da;
        public static final int ic_launcher_foreground = 0x7f0800db;
        public static final int ic_launcher_logo_foreground = 0x7f0800dc;
        public static final int ic_left_arrow = 0x7f0800dd;
        public static final int ic_like_filled = 0x7f0800de;
        public static final int ic_like_stroke = 0x7f0800df;
        public static final int ic_like_stroke1 = 0x7f0800e0;
        public static final int ic_lock_stroke = 0x7f0800e1;
        public static final int ic_login_background = 0x7f0800e2;
        public static final int ic_login_dots = 0x7f0800e3;
        public static final int ic_login_logo = 0x7f0800e4;
        public static final int ic_logout = 0x7f0800e5;
        public static final int ic_pen_stroke = 0x7f0800ed;
        public static final int ic_question_stroke = 0x7f0800ee;
        public static final int ic_randomness = 0x7f0800ef;
        public static final int ic_remove = 0x7f0800f0;
        public static final int ic_report = 0x7f0800f1;
        public static final int ic_search_filled = 0x7f0800f3;
        public static final int ic_settings = 0x7f0800f4;
        public static final int ic_settings1 = 0x7f0800f5;
        public static final int ic_settings_filled = 0x7f0800f6;
        public static final int ic_settings_stroke = 0x7f0800f7;
        public static final int ic_take_survey = 0x7f0800f8;
        public static final int ic_telegram = 0x7f0800f9;
        public static final int ic_upload_img = 0x7f0800fa;
        public static final int ic_whatsapp = 0x7f0800fb;
        public static final int icon_down_to_left = 0x7f0800fc;
        public static final int img_login_logo = 0x7f0800fd;
        public static final int img_placeholder_empty = 0x7f0800fe;
        public static final int kachestvo = 0x7f0800ff;
        public static final int like_on_button = 0x7f080100;
        public static final int logo = 0x7f080101;
        public static final int placeholder_image = 0x7f080149;
        public static final int rounded_corners = 0x7f08014b;
        public static final int search_icon_home_fragment = 0x7f08014c;
        public static final int search_icon_new = 0x7f08014d;
        public static final int search_in_photo_camera = 0x7f08014e;
        public static final int search_view_element = 0x7f08014f;
        public static final int selector_catalog = 0x7f080150;
        public static final int selector_favorites = 0x7f080151;
        public static final int selector_favourite = 0x7f080152;
        public static final int selector_home = 0x7f080153;
        public static final int selector_search = 0x7f080154;
        public static final int selector_settings = 0x7f080155;
        public static final int shape_collection_rect = 0x7f080156;
        public static final int splash_style = 0x7f080157;
        public static final int vector_empty_collection_placeholder = 0x7f08015b;

        private drawable() {}
    }

    public static final class font {
        public static final int roboto_bold = 0x7f090000;
        public static final int roboto_light = 0x7f090001;
        public static final int roboto_medium = 0x7f090002;
        public static final int roboto_regular = 0x7f090003;
        public static final int roboto_thin = 0x7f090004;

        private font() {}
    }

    public static final class id {
        public static final int EditTextLogin = 0x7f0a0004;
        public static final int EditTextPassword = 0x7f0a0005;
        public static final int ForgotPassword = 0x7f0a0007;
        public static final int SearchView = 0x7f0a000f;
        public static final int action_collectionItemsFragment2_to_collectionsHomeFragment = 0x7f0a003f;
        public static final int action_collectionItemsFragment_to_collectionsHomeFragment = 0x7f0a0040;
        public static final int action_collectionsFragment_to_collectionItemsFragment2 = 0x7f0a0041;
        public static final int action_favoritesFragment_to_collectionsHomeFragment2 = 0x7f0a0045;
        public static final int action_fragmentLoginScreen_to_homeFragment = 0x7f0a0046;
        public static final int action_fragmentLoginScreen_to_refreshPasswordFragment = 0x7f0a0047;
        public static final int action_fragmentLoginScreen_to_registrationFragment = 0x7f0a0048;
        public static final int action_fragmentSendNewPassword_to_fragmentLoginScreen = 0x7f0a0049;
        public static final int action_homeFragment_to_searchFragment = 0x7f0a004a;
        public static final int action_imageTransitionFragment_to_favoritesFragment = 0x7f0a004c;
        public static final int action_imagesFragment_to_collectionsHomeFragment = 0x7f0a004d;
        public static final int action_likesFragment_to_collectionsHomeFragment = 0x7f0a004e;
        public static final int action_refreshPasswordFragment_to_fragmentLoginScreen = 0x7f0a0054;
        public static final int action_registrationFragment_to_fragmentLoginScreen = 0x7f0a0055;
        public static final int action_registrationFragment_to_homeFragment = 0x7f0a0056;
        public static final int action_searchFragment_to_homeFragment = 0x7f0a0057;
        public static final int action_settingsFragment_to_fragmentLoginScreen = 0x7f0a0058;
        public static final int action_settingsFragment_to_helpCenterFragment = 0x7f0a0059;
        public static final int action_uploadsFragment_to_collectionsHomeFragment = 0x7f0a005b;
        public static final int bottomNavigationView = 0x7f0a007a;
        public static final int btnAboutUs = 0x7f0a0085;
        public static final int btnAddCatalog = 0x7f0a0086;
        public static final int btnAddCollection = 0x7f0a0087;
        public static final int btnAddImgToFavourites = 0x7f0a0088;
        public static final int btnBackCollectionItemToolbar = 0x7f0a0089;
        public static final int btnBackToolbar = 0x7f0a008a;
        public static final int btnBottomUploadImage = 0x7f0a008b;
        public static final int btnCancelAddCollection = 0x7f0a008c;
        public static final int btnComments = 0x7f0a008d;
        public static final int btnConfirmAddCollection = 0x7f0a008e;
        public static final int btnCreateAccount = 0x7f0a008f;
        public static final int btnImageMenu = 0x7f0a0090;
        public static final int btnImgSettings = 0x7f0a0091;
        public static final int btnLike = 0x7f0a0092;
        public static final int btnLogout = 0x7f0a0093;
        public static final int btnMenuDelete = 0x7f0a0094;
        public static final int btnMenuRename = 0x7f0a0095;
        public static final int btnPopupDelete = 0x7f0a0096;
        public static final int btnPrivacy = 0x7f0a0097;
        public static final int btnRemoveUpload = 0x7f0a0098;
        public static final int btnReport = 0x7f0a0099;
        public static final int btnSeeMore = 0x7f0a009a;
        public static final int btnTakeSurvey = 0x7f0a009b;
        public static final int btnTermsOfService = 0x7f0a009c;
        public static final int btnTheme = 0x7f0a009d;
        public static final int btnUpload = 0x7f0a009e;
        public static final int btnUploadImage = 0x7f0a009f;
        public static final int btn_login_with_facebook = 0x7f0a00a0;
        public static final int btn_login_with_google = 0x7f0a00a1;
        public static final int button_login = 0x7f0a00a4;
        public static final int button_sendEmail = 0x7f0a00a5;
        public static final int catalogFragment = 0x7f0a00ab;
        public static final int collectionItemsFragment = 0x7f0a00be;
        public static final int collectionItemsFragment2 = 0x7f0a00bf;
        public static final int collectionsFragment = 0x7f0a00c0;
        public static final int collectionsHomeFragment = 0x7f0a00c1;
        public static final int copy_link = 0x7f0a00d6;
        public static final int discoveryFragment = 0x7f0a00f2;
        public static final int download = 0x7f0a00f5;
        public static final int editText = 0x7f0a0103;
        public static final int emailSend = 0x7f0a0106;
        public static final int email_et = 0x7f0a0107;
        public static final int etName = 0x7f0a010e;
        public static final int etTextLogin = 0x7f0a010f;
        public static final int etUploadDescription = 0x7f0a0110;
        public static final int etUsername = 0x7f0a0111;
        public static final int et_search = 0x7f0a0112;
        public static final int favoritesFragment = 0x7f0a0117;
        public static final int fragmentContainer = 0x7f0a0125;
        public static final int fragmentLoginScreen = 0x7f0a0126;
        public static final int fragmentSendNewPassword = 0x7f0a0127;
        public static final int frameLayout = 0x7f0a0129;
        public static final int ggwp = 0x7f0a012c;
        public static final int helpCenterFragment = 0x7f0a0137;
        public static final int homeFragment = 0x7f0a013b;
        public static final int imageTransitionFragment = 0x7f0a0146;
        public static final int imageView = 0x7f0a0147;
        public static final int imageView2 = 0x7f0a0148;
        public static final int imageView3 = 0x7f0a0149;
        public static final int imageView5 = 0x7f0a014a;
        public static final int imagesFragment = 0x7f0a014b;
        public static final int imgBlurBackground = 0x7f0a014c;
        public static final int imgCollectionCardPreview = 0x7f0a014d;
        public static final int imgEmptyPlaceholder = 0x7f0a014e;
        public static final int imgHome = 0x7f0a014f;
        public static final int imgUploadPreview = 0x7f0a0150;
        public static final int imgUserPhoto = 0x7f0a0151;
        public static final int layout1 = 0x7f0a0160;
        public static final int likesFragment = 0x7f0a0165;
        public static final int linearLayout = 0x7f0a0169;
        public static final int linearLayout2 = 0x7f0a016a;
        public static final int linearLayout3 = 0x7f0a016b;
        public static final int linearLayout4 = 0x7f0a016c;
        public static final int linearLayout5 = 0x7f0a016d;
        public static final int linearLayout6 = 0x7f0a016e;
        public static final int nav_host_fragment_content_send_password = 0x7f0a01b2;
        public static final int nav_main = 0x7f0a01b3;
        public static final int nothingV = 0x7f0a01c6;
        public static final int nothingnessView = 0x7f0a01c7;
        public static final int off = 0x7f0a01cb;
        public static final int on = 0x7f0a01cc;
        public static final int password_et = 0x7f0a01d9;
        public static final int pbSearch = 0x7f0a01dd;
        public static final int refreshPasswordFragment = 0x7f0a01ef;
        public static final int registrationFragment = 0x7f0a01f0;
        public static final int rvAddToCollection1 = 0x7f0a01f9;
        public static final int rvCollection = 0x7f0a01fa;
        public static final int rvHome = 0x7f0a01fb;
        public static final int rv_search_images = 0x7f0a01fc;
        public static final int search = 0x7f0a0207;
        public static final int searchFragment = 0x7f0a0208;
        public static final int search_in_photo = 0x7f0a0210;
        public static final int sendPasswordActivity = 0x7f0a0227;
        public static final int sendRefBtn = 0x7f0a0228;
        public static final int settingsFragment = 0x7f0a0229;
        public static final int share_wa = 0x7f0a022a;
        public static final int swipe_container = 0x7f0a0256;
        public static final int swipe_home = 0x7f0a0257;
        public static final int switchTheme = 0x7f0a0258;
        public static final int tabLayout = 0x7f0a025a;
        public static final int tbFavourites = 0x7f0a0269;
        public static final int tbSearch = 0x7f0a026a;
        public static final int textLayoutLogin = 0x7f0a026e;
        public static final int textLayoutPassword = 0x7f0a026f;
        public static final int textLayoutUser = 0x7f0a0270;
        public static final int textView3 = 0x7f0a0275;
        public static final int textView4 = 0x7f0a0276;
        public static final int tvCollectionTitle = 0x7f0a0290;
        public static final int tvCommentsCount = 0x7f0a0291;
        public static final int tvImageSource = 0x7f0a0292;
        public static final int tvImagesInCollectionCount = 0x7f0a0293;
        public static final int tvImgDesc = 0x7f0a0294;
        public static final int tvImgLikesCounter = 0x7f0a0295;
        public static final int tvLogIn = 0x7f0a0296;
        public static final int tv_btn_add_photo_camera = 0x7f0a0297;
        public static final int tv_privacy = 0x7f0a0298;
        public static final int uploadsFragment = 0x7f0a029e;
        public static final int vpFavourites = 0x7f0a02a9;
        public static final int vpSearch = 0x7f0a02aa;

        private id() {}
    }

    public static final class layout {
        public static final int activity_main = 0x7f0d001c;
        public static final int activity_send_password = 0x7f0d001d;
        public static final int activity_splash = 0x7f0d001e;
        public static final int chose_theme_dialog = 0x7f0d0021;
        public static final int content_send_password = 0x7f0d0027;
        public static final int custom_navigation_item = 0x7f0d0029;
        public static final int fragment_add_collection = 0x7f0d003a;
        public static final int fragment_add_to_collection = 0x7f0d003b;
        public static final int fragment_catalog = 0x7f0d003c;
        public static final int fragment_collection_items = 0x7f0d003d;
        public static final int fragment_collections = 0x7f0d003e;
        public static final int fragment_collections_home = 0x7f0d003f;
        public static final int fragment_dialog_quality = 0x7f0d0040;
        public static final int fragment_discovery = 0x7f0d0041;
        public static final int fragment_favorites = 0x7f0d0042;
        public static final int fragment_help_center = 0x7f0d0043;
        public static final int fragment_home = 0x7f0d0044;
        public static final int fragment_image_settings_b_s = 0x7f0d0045;
        public static final int fragment_image_transition = 0x7f0d0046;
        public static final int fragment_images = 0x7f0d0047;
        public static final int fragment_language = 0x7f0d0048;
        public static final int fragment_likes = 0x7f0d0049;
        public static final int fragment_login_screen = 0x7f0d004a;
        public static final int fragment_me = 0x7f0d004b;
        public static final int fragment_registration = 0x7f0d004c;
        public static final int fragment_search = 0x7f0d004d;
        public static final int fragment_settings = 0x7f0d004e;
        public static final int fragment_uploads = 0x7f0d004f;
        public static final int item_add_to_collection_card = 0x7f0d0051;
        public static final int item_collection_card = 0x7f0d0052;
        public static final int item_collection_item = 0x7f0d0053;
        public static final int item_example = 0x7f0d0054;
        public static final int item_home_image = 0x7f0d0055;
        public static final int item_like_image = 0x7f0d0056;
        public static final int refresh_password_layout = 0x7f0d00a9;
        public static final int traning = 0x7f0d00ae;

        private layout() {}
    }

    public static final class menu {
        public static final int menu_bottom_nav = 0x7f0f0000;
        public static final int popup_menu = 0x7f0f0001;
        public static final int popup_menu_delete = 0x7f0f0002;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f100000;
        public static final int ic_launcher_foreground = 0x7f100001;
        public static final int ic_launcher_logo = 0x7f100002;
        public static final int ic_launcher_logo_round = 0x7f100003;
        public static final int ic_launcher_round = 0x7f100004;

        private mipmap() {}
    }

    public static final class navigation {
        public static final int nav_main = 0x7f110000;

        private navigation() {}
    }

    public static final class string {
        public static final int about_us = 0x7f14001b;
        public static final int account = 0x7f14001c;
        public static final int add_to_collection = 0x7f14001d;
        public static final int app_name = 0x7f14001f;
        public static final int app_version = 0x7f140020;
        public static final int beta_version = 0x7f140022;
        public static final int cancel = 0x7f140029;
        public static final int catalog = 0x7f14002a;
        public static final int change_theme = 0x7f14002b;
        public static final int confirm = 0x7f140059;
        public static final int continue_with_facebook = 0x7f14005a;
        public static final int continue_with_google = 0x7f14005b;
        public static final int copy_link = 0x7f14005d;
        public static final int create = 0x7f14005e;
        public static final int create_an_account = 0x7f14005f;
        public static final int default_web_client_id = 0x7f140060;
        public static final int discovery = 0x7f140061;
        public static final int don_t_have_an_account = 0x7f140062;
        public static final int double_tap_to_seek = 0x7f140063;
        public static final int download = 0x7f140064;
        public static final int e_mail = 0x7f140065;
        public static final int edit_profile = 0x7f140066;
        public static final int empty_name_alert = 0x7f140067;
        public static final int enable_stats = 0x7f140068;
        public static final int existing_account_question = 0x7f14006b;
        public static final int favorites = 0x7f140070;
        public static final int followers = 0x7f140071;
        public static final int following = 0x7f140072;
        public static final int forgot_password = 0x7f140073;
        public static final int gcm_defaultSenderId = 0x7f140074;
        public static final int google_api_key = 0x7f140075;
        public static final int google_app_id = 0x7f140076;
        public static final int google_crash_reporting_api_key = 0x7f140077;
        public static final int google_storage_bucket = 0x7f140078;
        public static final int hello_blank_fragment = 0x7f140079;
        public static final int help_center = 0x7f14007a;
        public static final int hintTextName = 0x7f14007c;
        public static final int home = 0x7f14007d;
        public static final int inbox = 0x7f14007f;
        public static final int key_upload_quality = 0x7f140081;
        public static final int license = 0x7f140082;
        public static final int limit_data_usage = 0x7f140083;
        public static final int limit_mobile_usage = 0x7f140084;
        public static final int logIn = 0x7f140085;
        public static final int log_out = 0x7f140086;
        public static final int manage_my_acc = 0x7f140092;
        public static final int me = 0x7f1400a9;
        public static final int more = 0x7f1400aa;
        public static final int my_subs = 0x7f1400e9;
        public static final int oursite = 0x7f1400ed;
        public static final int password = 0x7f1400ee;
        public static final int photo_flow = 0x7f1400f4;
        public static final int pref_seek_val = 0x7f1400f5;
        public static final int pref_uploads = 0x7f1400f6;
        public static final int prefs_enable_stats = 0x7f1400f8;
        public static final int prefs_restricted_mode = 0x7f1400f9;
        public static final int premium_sub = 0x7f1400fa;
        public static final int privacy = 0x7f1400fb;
        public static final int profile = 0x7f1400fc;
        public static final int project_id = 0x7f1400fd;
        public static final int push_notifications = 0x7f1400fe;
        public static final int remind_for_bed_time = 0x7f1400ff;
        public static final int remind_me = 0x7f140100;
        public static final int remind_me_for_bed_time = 0x7f140101;
        public static final int remind_to_take_a_break = 0x7f140102;
        public static final int remove = 0x7f140103;
        public static final int remove_image = 0x7f140104;
        public static final int rename = 0x7f140105;
        public static final int report = 0x7f140106;
        public static final int reset_password = 0x7f140107;
        public static final int reset_password_explanation = 0x7f140108;
        public static final int reset_password_send = 0x7f140109;
        public static final int restricted_mode = 0x7f14010a;
        public static final int restricted_mode_description = 0x7f14010b;
        public static final int search = 0x7f14010c;
        public static final int seconds = 0x7f140111;
        public static final int settings = 0x7f140112;
        public static final int share = 0x7f140113;
        public static final int skip_registration = 0x7f140116;
        public static final int specify_network_prefs = 0x7f140117;
        public static final int stream_video = 0x7f140119;
        public static final int support = 0x7f14011b;
        public static final int take_survey = 0x7f14011c;
        public static final int terms_of_service = 0x7f14011d;
        public static final int terms_of_service_and_privacy_policy = 0x7f14011e;
        public static final int upload = 0x7f14011f;
        public static final int uploadImage = 0x7f140120;
        public static final int uploads = 0x7f140121;
        public static final int username = 0x7f140122;
        public static final int whatsapp = 0x7f140125;

        private string() {}
    }

    public static final class style {
        public static final int BottomSheetDialogDarkTheme = 0x7f15011a;
        public static final int CustomBottomSheetDialogTheme = 0x7f15011e;
        public static final int CustomBottomSheetStyle = 0x7f15011f;
        public static final int DarkThemeBottomSheet = 0x7f150120;
        public static final int ModalBottomSheetDialog = 0x7f150135;
        public static final int MyTextInputLayout = 0x7f150136;
        public static final int ShapeAppearance_App_LargeComponent = 0x7f150175;
        public static final int ShoppingList_BottomSheetDialog = 0x7f1501ab;
        public static final int ShoppingList_BottomSheetDialog_Light = 0x7f1501ac;
        public static final int SplashTheme = 0x7f1501ad;
        public static final int ThemeOverlay_App_BottomSheetDialog = 0x7f150292;
        public static final int ThemeOverlay_App_BottomSheetDialog_Light = 0x7f150293;
        public static final int Theme_PhotoFlow = 0x7f150291;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f170000;
        public static final int data_extraction_rules = 0x7f170001;

        private xml() {}
    }
}
