/*
 * Holds one integer constant per string resource, each an ID that code passes to Android's
 * resource lookup, such as Context.getString or Resources.getString, to fetch the text for the
 * current configuration. Every field is a static final int with a constant initializer, so the
 * Java compiler copies the value into each class that reads it. An ID changed here without
 * recompiling those readers leaves them using the old number. The class has no methods and no
 * mutable state; it only maps names to IDs, and each ID must agree with the app's resource table
 * or the lookup fails.
 */
package co.norrorel.driverclient;

/**
 * Every value shares the top two bytes 0x7f07. In Android's resource ID layout the first byte is
 * the package ID used for an application's own resources and the second is the resource type,
 * which is the same for all these strings. Only the low 16 bits, the entry index, differ. Across
 * the 357 fields every index from 0 through 356 appears once. Fields are declared in ASCII name
 * order, uppercase before lowercase, which is not value order, so finding a name from a number
 * means searching rather than counting positions.
 */
public final class R$string {
    /**
     * The seven uppercase ERR_ entries take consecutive indices 0x14 through 0x1a in the same
     * order as their names: ERR_AUTH_DENIED is 0x14, or 20, and ERR_USER_CANCEL is 0x1a, or 26.
     * They are declared first, but they are not the lowest values, because the abc_ block and the
     * status-bar entry come below them.
     */
    public static final int ERR_AUTH_DENIED = 0x7f070014;
    public static final int ERR_COMM = 0x7f070015;
    public static final int ERR_OK = 0x7f070016;
    public static final int ERR_SENT_FAILED = 0x7f070017;
    public static final int ERR_UNKNOWN = 0x7f070018;
    public static final int ERR_UNSUPPORT = 0x7f070019;
    public static final int ERR_USER_CANCEL = 0x7f07001a;
    /**
     * The nineteen abc_ entries fill indices 0x00 through 0x12 without gaps.
     * abc_toolbar_collapse_description ends the run at 0x12, or 18. The next index, 0x13, belongs
     * to status_bar_notification_info_overflow, declared much further down.
     */
    public static final int abc_action_bar_home_description = 0x7f070000;
    public static final int abc_action_bar_home_description_format = 0x7f070001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f070002;
    public static final int abc_action_bar_up_description = 0x7f070003;
    public static final int abc_action_menu_overflow_description = 0x7f070004;
    public static final int abc_action_mode_done = 0x7f070005;
    public static final int abc_activity_chooser_view_see_all = 0x7f070006;
    public static final int abc_activitychooserview_choose_application = 0x7f070007;
    public static final int abc_capital_off = 0x7f070008;
    public static final int abc_capital_on = 0x7f070009;
    public static final int abc_search_hint = 0x7f07000a;
    public static final int abc_searchview_description_clear = 0x7f07000b;
    public static final int abc_searchview_description_query = 0x7f07000c;
    public static final int abc_searchview_description_search = 0x7f07000d;
    public static final int abc_searchview_description_submit = 0x7f07000e;
    public static final int abc_searchview_description_voice = 0x7f07000f;
    public static final int abc_shareactionprovider_share_with = 0x7f070010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f070011;
    public static final int abc_toolbar_collapse_description = 0x7f070012;
    /**
     * From action_settings onward the indices start again at 0x1b, or 27, right after
     * ERR_USER_CANCEL. They then rise by one per field in declaration order up to
     * you_have_receive_cargo. The one exception in this stretch is
     * status_bar_notification_info_overflow.
     */
    public static final int action_settings = 0x7f07001b;
    public static final int active_record = 0x7f07001c;
    public static final int add_bank_card = 0x7f07001d;
    /**
     * These entries come in sets of four per numeric infix, with the suffixes _action, _message,
     * _name and _type in that order at consecutive indices; the 10002 set, for example, is 0x1e,
     * 0x1f, 0x20 and 0x21. Sets follow string order of the infix, not numeric order, because a
     * digit sorts before an underscore. So 10002 precedes 100, 17 precedes 1, and the sets for 1
     * and 2 come last.
     */
    public static final int alisdk_message_10002_action = 0x7f07001e;
    public static final int alisdk_message_10002_message = 0x7f07001f;
    public static final int alisdk_message_10002_name = 0x7f070020;
    public static final int alisdk_message_10002_type = 0x7f070021;
    public static final int alisdk_message_10010_action = 0x7f070022;
    public static final int alisdk_message_10010_message = 0x7f070023;
    public static final int alisdk_message_10010_name = 0x7f070024;
    public static final int alisdk_message_10010_type = 0x7f070025;
    public static final int alisdk_message_10012_action = 0x7f070026;
    public static final int alisdk_message_10012_message = 0x7f070027;
    public static final int alisdk_message_10012_name = 0x7f070028;
    public static final int alisdk_message_10012_type = 0x7f070029;
    public static final int alisdk_message_10014_action = 0x7f07002a;
    public static final int alisdk_message_10014_message = 0x7f07002b;
    public static final int alisdk_message_10014_name = 0x7f07002c;
    public static final int alisdk_message_10014_type = 0x7f07002d;
    public static final int alisdk_message_10022_action = 0x7f07002e;
    public static final int alisdk_message_10022_message = 0x7f07002f;
    public static final int alisdk_message_10022_name = 0x7f070030;
    public static final int alisdk_message_10022_type = 0x7f070031;
    public static final int alisdk_message_100_action = 0x7f070032;
    public static final int alisdk_message_100_message = 0x7f070033;
    public static final int alisdk_message_100_name = 0x7f070034;
    public static final int alisdk_message_100_type = 0x7f070035;
    public static final int alisdk_message_12_action = 0x7f070036;
    public static final int alisdk_message_12_message = 0x7f070037;
    public static final int alisdk_message_12_name = 0x7f070038;
    public static final int alisdk_message_12_type = 0x7f070039;
    public static final int alisdk_message_13_action = 0x7f07003a;
    public static final int alisdk_message_13_message = 0x7f07003b;
    public static final int alisdk_message_13_name = 0x7f07003c;
    public static final int alisdk_message_13_type = 0x7f07003d;
    public static final int alisdk_message_14_action = 0x7f07003e;
    public static final int alisdk_message_14_message = 0x7f07003f;
    public static final int alisdk_message_14_name = 0x7f070040;
    public static final int alisdk_message_14_type = 0x7f070041;
    public static final int alisdk_message_15_action = 0x7f070042;
    public static final int alisdk_message_15_message = 0x7f070043;
    public static final int alisdk_message_15_name = 0x7f070044;
    public static final int alisdk_message_15_type = 0x7f070045;
    public static final int alisdk_message_16_action = 0x7f070046;
    public static final int alisdk_message_16_message = 0x7f070047;
    public static final int alisdk_message_16_name = 0x7f070048;
    public static final int alisdk_message_16_type = 0x7f070049;
    public static final int alisdk_message_17_action = 0x7f07004a;
    public static final int alisdk_message_17_message = 0x7f07004b;
    public static final int alisdk_message_17_name = 0x7f07004c;
    public static final int alisdk_message_17_type = 0x7f07004d;
    public static final int alisdk_message_1_action = 0x7f07004e;
    public static final int alisdk_message_1_message = 0x7f07004f;
    public static final int alisdk_message_1_name = 0x7f070050;
    public static final int alisdk_message_1_type = 0x7f070051;
    public static final int alisdk_message_2_action = 0x7f070052;
    public static final int alisdk_message_2_message = 0x7f070053;
    public static final int alisdk_message_2_name = 0x7f070054;
    public static final int alisdk_message_2_type = 0x7f070055;
    /**
     * app_name has index 0x56, which is 86 in decimal. When a lookup fails, Resources reports the
     * full ID, here 0x7f070056. To match such a number to a field, compare its low 16 bits against
     * this list.
     */
    public static final int app_name = 0x7f070056;
    public static final int appbar_scrolling_view_behavior = 0x7f070057;
    public static final int appointment_order = 0x7f070058;
    public static final int auto_pay_by_cash = 0x7f070059;
    public static final int bank_card_number = 0x7f07005a;
    public static final int bank_open = 0x7f07005b;
    public static final int before_arrived_consignee = 0x7f07005c;
    public static final int before_delivered = 0x7f07005d;
    public static final int bill_detail = 0x7f07005e;
    public static final int bottom_sheet_behavior = 0x7f07005f;
    public static final int cancel = 0x7f070060;
    public static final int card_city = 0x7f070061;
    public static final int carry = 0x7f070062;
    public static final int cash_deserve = 0x7f070063;
    public static final int caution_input_bank_card = 0x7f070064;
    public static final int change_pwd = 0x7f070065;
    public static final int character_counter_pattern = 0x7f070066;
    public static final int check_for_update = 0x7f070067;
    public static final int choose_a_contact = 0x7f070068;
    public static final int choose_bank = 0x7f070069;
    public static final int choose_city = 0x7f07006a;
    public static final int choose_region = 0x7f07006b;
    public static final int click_to_add_bank_card = 0x7f07006c;
    /**
     * The four com_ prefixed entries, 0x6d through 0x70, sit between click_to_add_bank_card and
     * confirm purely by name order. Their prefix gives them no separate ID range; they follow the
     * same one-per-field rule as their neighbours.
     */
    public static final int com_taobao_tae_sdk_alert_message = 0x7f07006d;
    public static final int com_taobao_tae_sdk_loading_progress_message = 0x7f07006e;
    public static final int com_taobao_tae_sdk_network_not_available_message = 0x7f07006f;
    public static final int com_taobao_tae_sdk_system_exception = 0x7f070070;
    public static final int confirm = 0x7f070071;
    public static final int confirm_and_submit = 0x7f070072;
    public static final int confirm_get_cash = 0x7f070073;
    public static final int confirm_grabbing_order = 0x7f070074;
    public static final int confirm_to_quit_login_ma = 0x7f070075;
    public static final int confirm_upload = 0x7f070076;
    public static final int consignee = 0x7f070077;
    public static final int consignee_cash_pay = 0x7f070078;
    public static final int consignee_has_paid = 0x7f070079;
    public static final int contact_service = 0x7f07007a;
    public static final int count_as = 0x7f07007b;
    public static final int cun_ru_yu_e = 0x7f07007c;
    public static final int current_city = 0x7f07007d;
    public static final int daily_task = 0x7f07007e;
    public static final int deduction_fee = 0x7f07007f;
    public static final int delivery_order = 0x7f070080;
    public static final int discharge_fee = 0x7f070081;
    public static final int distance_allowance = 0x7f070082;
    public static final int distancefee = 0x7f070083;
    public static final int driver_avatar_hint = 0x7f070084;
    public static final int driver_fee = 0x7f070085;
    public static final int driver_guide = 0x7f070086;
    public static final int driver_id_hint = 0x7f070087;
    public static final int driver_info = 0x7f070088;
    public static final int driver_notice = 0x7f070089;
    public static final int driver_register = 0x7f07008a;
    public static final int driver_rule = 0x7f07008b;
    public static final int driver_subsidy = 0x7f07008c;
    public static final int driver_user_fee = 0x7f07008d;
    public static final int driving_license_hint = 0x7f07008e;
    public static final int estimated = 0x7f07008f;
    public static final int estimated_bill_details = 0x7f070090;
    public static final int estimated_distance = 0x7f070091;
    public static final int estimated_price = 0x7f070092;
    public static final int extra_fees = 0x7f070093;
    public static final int feedback = 0x7f070094;
    public static final int fetch_cash_from_consignee = 0x7f070095;
    public static final int fetch_cash_from_shipper = 0x7f070096;
    public static final int fixed_price = 0x7f070097;
    public static final int follow_vehicle = 0x7f070098;
    public static final int forget_password = 0x7f070099;
    public static final int get_captcha = 0x7f07009a;
    public static final int golden_cup = 0x7f07009b;
    public static final int got_cargo = 0x7f07009c;
    public static final int has_arrived_last_consignee = 0x7f07009d;
    public static final int has_arrived_shipper = 0x7f07009e;
    public static final int has_delivered_finish_order = 0x7f07009f;
    public static final int has_delivered_go_on = 0x7f0700a0;
    public static final int has_finished = 0x7f0700a1;
    public static final int has_get_cargo = 0x7f0700a2;
    public static final int has_got_cash = 0x7f0700a3;
    public static final int has_got_cash_and_go_on = 0x7f0700a4;
    public static final int has_grabbed_order = 0x7f0700a5;
    public static final int has_paid = 0x7f0700a6;
    public static final int hello_blank_fragment = 0x7f0700a7;
    public static final int hello_world = 0x7f0700a8;
    public static final int help = 0x7f0700a9;
    public static final int hint_choose_open_bank = 0x7f0700aa;
    public static final int hint_input_bank_card = 0x7f0700ab;
    public static final int hint_input_bank_city = 0x7f0700ac;
    public static final int hint_input_driver_location = 0x7f0700ad;
    public static final int hint_input_recommend_driver = 0x7f0700ae;
    public static final int hint_wechat_not_installed = 0x7f0700af;
    public static final int idling = 0x7f0700b0;
    public static final int include_extra_fees = 0x7f0700b1;
    public static final int income_price_detail = 0x7f0700b2;
    public static final int income_this_order = 0x7f0700b3;
    public static final int income_this_week = 0x7f0700b4;
    public static final int info_fee = 0x7f0700b5;
    public static final int input_address_hint = 0x7f0700b6;
    public static final int input_driver_info = 0x7f0700b7;
    public static final int input_vehicle_info = 0x7f0700b8;
    public static final int input_your_city = 0x7f0700b9;
    public static final int input_your_id_number = 0x7f0700ba;
    public static final int input_your_name = 0x7f0700bb;
    public static final int input_your_vehicle_id = 0x7f0700bc;
    public static final int input_your_vehicle_type = 0x7f0700bd;
    public static final int instant_order = 0x7f0700be;
    public static final int invite_shipper = 0x7f0700bf;
    public static final int is_receiving_cargo = 0x7f0700c0;
    /**
     * kilo_meters, at 0xc1, and kilometers, at 0xc2, are separate fields with separate IDs. Each
     * resolves on its own, so changing which one a caller uses changes which resource it reads.
     */
    public static final int kilo_meters = 0x7f0700c1;
    public static final int kilometers = 0x7f0700c2;
    public static final int loaded_volume = 0x7f0700c3;
    public static final int loading = 0x7f0700c4;
    public static final int loading_wait_a_second = 0x7f0700c5;
    public static final int login = 0x7f0700c6;
    public static final int login_now = 0x7f0700c7;
    public static final int login_title = 0x7f0700c8;
    public static final int long_distance_fee = 0x7f0700c9;
    public static final int m3 = 0x7f0700ca;
    public static final int manage_fee = 0x7f0700cb;
    public static final int manage_order = 0x7f0700cc;
    public static final int me_center = 0x7f0700cd;
    public static final int message = 0x7f0700ce;
    public static final int message_center = 0x7f0700cf;
    public static final int message_list = 0x7f0700d0;
    public static final int ming = 0x7f0700d1;
    public static final int minutes = 0x7f0700d2;
    public static final int money_to_withdraw = 0x7f0700d3;
    public static final int month = 0x7f0700d4;
    public static final int multi_address = 0x7f0700d5;
    public static final int my_data = 0x7f0700d6;
    public static final int my_orders = 0x7f0700d7;
    /**
     * nav_err has no numeric tie to the uppercase ERR_ block. Lowercase names sort after uppercase
     * ones, so it lands at 0xd8 inside the main run.
     */
    public static final int nav_err = 0x7f0700d8;
    public static final int navigation_drawer_close = 0x7f0700d9;
    public static final int navigation_drawer_open = 0x7f0700da;
    public static final int new_register = 0x7f0700db;
    public static final int next_step = 0x7f0700dc;
    public static final int night_fee = 0x7f0700dd;
    public static final int not_paid = 0x7f0700de;
    public static final int off_work = 0x7f0700df;
    public static final int order_allowance = 0x7f0700e0;
    public static final int order_detail = 0x7f0700e1;
    public static final int order_fee = 0x7f0700e2;
    public static final int order_finished = 0x7f0700e3;
    public static final int order_income = 0x7f0700e4;
    public static final int order_price = 0x7f0700e5;
    public static final int order_state = 0x7f0700e6;
    public static final int order_still_in_progress = 0x7f0700e7;
    public static final int order_total_fee = 0x7f0700e8;
    public static final int pass_multi_places = 0x7f0700e9;
    public static final int pay_action = 0x7f0700ea;
    public static final int pay_by_consignee_cash = 0x7f0700eb;
    public static final int pay_by_shipper_cash = 0x7f0700ec;
    public static final int pay_type = 0x7f0700ed;
    public static final int photo_frame_tip = 0x7f0700ee;
    public static final int please_input_sms_captcha = 0x7f0700ef;
    public static final int please_input_your_password = 0x7f0700f0;
    public static final int please_input_your_phone_number = 0x7f0700f1;
    public static final int pre_price = 0x7f0700f2;
    /**
     * The preference_ entries form families for pitch, speed and volume. Each of the three has a
     * default, a key and a title entry, but only speed and volume have a dialog title, and role
     * appears only as a default. Each member is its own constant, so renumbering or renaming one
     * leaves the others untouched.
     */
    public static final int preference_default_tts_pitch = 0x7f0700f3;
    public static final int preference_default_tts_role = 0x7f0700f4;
    public static final int preference_default_tts_speed = 0x7f0700f5;
    public static final int preference_default_tts_volume = 0x7f0700f6;
    public static final int preference_dialog_title_tts_speed = 0x7f0700f7;
    public static final int preference_dialog_title_tts_volume = 0x7f0700f8;
    public static final int preference_key_tts_pitch = 0x7f0700f9;
    public static final int preference_key_tts_speed = 0x7f0700fa;
    public static final int preference_key_tts_volume = 0x7f0700fb;
    public static final int preference_title_tts_pitch = 0x7f0700fc;
    public static final int preference_title_tts_speed = 0x7f0700fd;
    public static final int preference_title_tts_volume = 0x7f0700fe;
    public static final int ps = 0x7f0700ff;
    /**
     * The two pull_ entries, 0x100 and 0x101, and the two release_ entries, 0x10d and 0x10e, are
     * not adjacent even though their names pair up. The quit, ready, receipt, refresh and register
     * entries fall between them in name order.
     */
    public static final int pull_down_to_refresh = 0x7f070100;
    public static final int pull_up_to_load_more = 0x7f070101;
    public static final int qrcode_invite_driver = 0x7f070102;
    public static final int quit_login = 0x7f070103;
    public static final int ready_for_order = 0x7f070104;
    public static final int receipt = 0x7f070105;
    public static final int refreshing = 0x7f070106;
    public static final int register_congratulate = 0x7f070107;
    public static final int register_driver = 0x7f070108;
    public static final int register_step_one = 0x7f070109;
    public static final int register_step_two = 0x7f07010a;
    public static final int register_success = 0x7f07010b;
    public static final int register_title = 0x7f07010c;
    public static final int release_to_load_more = 0x7f07010d;
    public static final int release_to_refresh = 0x7f07010e;
    public static final int reset_password = 0x7f07010f;
    public static final int right_arrow = 0x7f070110;
    /**
     * The fifteen sample_ entries run from 0x111 through 0x11f in name order. sample_text comes
     * before sample_text_long and sample_text_shot because a name that is a prefix of another
     * sorts first.
     */
    public static final int sample_address = 0x7f070111;
    public static final int sample_address_simple = 0x7f070112;
    public static final int sample_bank = 0x7f070113;
    public static final int sample_checks = 0x7f070114;
    public static final int sample_date = 0x7f070115;
    public static final int sample_date_time = 0x7f070116;
    public static final int sample_floor = 0x7f070117;
    public static final int sample_name = 0x7f070118;
    public static final int sample_number = 0x7f070119;
    public static final int sample_order_number = 0x7f07011a;
    public static final int sample_score = 0x7f07011b;
    public static final int sample_text = 0x7f07011c;
    public static final int sample_text_long = 0x7f07011d;
    public static final int sample_text_shot = 0x7f07011e;
    public static final int sample_version_name = 0x7f07011f;
    public static final int scan_to_pay = 0x7f070120;
    public static final int send_grab_failed = 0x7f070121;
    public static final int send_grab_ok = 0x7f070122;
    public static final int servicer = 0x7f070123;
    public static final int setting = 0x7f070124;
    public static final int share_to_wechat = 0x7f070125;
    public static final int shipper = 0x7f070126;
    public static final int shipper_cash_pay = 0x7f070127;
    public static final int shipper_has_paid = 0x7f070128;
    public static final int sms_invite_driver = 0x7f070129;
    public static final int specify_order = 0x7f07012a;
    public static final int speech_app_id = 0x7f07012b;
    public static final int splash_desc = 0x7f07012c;
    public static final int start_receive_order = 0x7f07012d;
    public static final int startingfee = 0x7f07012e;
    /**
     * status_bar_notification_info_overflow is the one field in the lowercase stretch that breaks
     * ascending order. Its index 0x13, or 19, falls between the abc_ and ERR_ blocks, while its
     * neighbours startingfee and stop_receive_order are 0x12e and 0x12f. Code that assumes values
     * grow with declaration position will place this entry, the ERR_ block and the abc_ block
     * wrongly.
     */
    public static final int status_bar_notification_info_overflow = 0x7f070013;
    public static final int stop_receive_order = 0x7f07012f;
    public static final int submit = 0x7f070130;
    public static final int successful_invited = 0x7f070131;
    public static final int system_transfer = 0x7f070132;
    public static final int take_photo = 0x7f070133;
    public static final int task_record = 0x7f070134;
    /**
     * The title_activity_ entries take sixteen consecutive indices, 0x135 through 0x144, one per
     * field in the order shown.
     */
    public static final int title_activity_account = 0x7f070135;
    public static final int title_activity_demo = 0x7f070136;
    public static final int title_activity_driver_info = 0x7f070137;
    public static final int title_activity_feedback = 0x7f070138;
    public static final int title_activity_in_progress_order = 0x7f070139;
    public static final int title_activity_login = 0x7f07013a;
    public static final int title_activity_navi = 0x7f07013b;
    public static final int title_activity_order_detail = 0x7f07013c;
    public static final int title_activity_order_history = 0x7f07013d;
    public static final int title_activity_order_manager = 0x7f07013e;
    public static final int title_activity_pay = 0x7f07013f;
    public static final int title_activity_payment_snapshot = 0x7f070140;
    public static final int title_activity_portal = 0x7f070141;
    public static final int title_activity_register = 0x7f070142;
    public static final int title_activity_setting = 0x7f070143;
    public static final int title_activity_withdraw_deposits = 0x7f070144;
    public static final int total_invited = 0x7f070145;
    public static final int total_sum = 0x7f070146;
    public static final int unfinished_order = 0x7f070147;
    public static final int upload_image = 0x7f070148;
    public static final int uploading_wait_a_second = 0x7f070149;
    public static final int upstairs = 0x7f07014a;
    public static final int user_guide = 0x7f07014b;
    public static final int vehicle_info = 0x7f07014c;
    public static final int vehicle_license_hint = 0x7f07014d;
    public static final int vehicle_type = 0x7f07014e;
    public static final int vip = 0x7f07014f;
    public static final int wait_a_second = 0x7f070150;
    public static final int wait_for_consignee_to_pay = 0x7f070151;
    public static final int wait_for_shipper_to_pay = 0x7f070152;
    public static final int waiting_fee = 0x7f070153;
    public static final int waiting_for_ordering = 0x7f070154;
    public static final int waiting_for_pay = 0x7f070155;
    public static final int waiting_for_shipper_pay_online = 0x7f070156;
    public static final int waiting_for_shipper_to_pay_alipay = 0x7f070157;
    public static final int waiting_for_shipper_to_pay_wechat = 0x7f070158;
    public static final int warning_bank = 0x7f070159;
    public static final int web_nav = 0x7f07015a;
    public static final int week = 0x7f07015b;
    public static final int whole_distance = 0x7f07015c;
    public static final int withdrawable = 0x7f07015d;
    public static final int year = 0x7f07015e;
    public static final int yen = 0x7f07015f;
    public static final int you_got_a_new_order = 0x7f070160;
    public static final int you_have_arrive_final_dest = 0x7f070161;
    public static final int you_have_arrive_shipper = 0x7f070162;
    public static final int you_have_delivered_cargo = 0x7f070163;
    /**
     * you_have_receive_cargo has the highest index, 0x164, or 356. The lowercase stretch from 0x1b
     * to 0x164 therefore holds 330 fields. Adding the one at 0x13, the seven ERR_ entries and the
     * nineteen abc_ entries gives the 357 total.
     */
    public static final int you_have_receive_cargo = 0x7f070164;
}
