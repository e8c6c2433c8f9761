package com.valbelio.valbelio_android;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static final int bb_remarks_array = 2130903040;
  }

  public static final class color {
    private color() {}

    public static final int app_background = 2131099677;

    public static final int black = 2131099682;

    public static final int black_board = 2131099683;

    public static final int button_gray = 2131099690;

    public static final int button_yellow = 2131099693;

    public static final int dark_blue = 2131099698;

    public static final int gradient_end = 2131099745;

    public static final int gradient_start = 2131099746;

    public static final int gray = 2131099747;

    public static final int header_background = 2131099748;

    public static final int high_light_gray = 2131099749;

    public static final int high_shallow_blue = 2131099750;

    public static final int light_blue = 2131099753;

    public static final int light_gray = 2131099754;

    public static final int plot_black = 2131100243;

    public static final int plot_blue = 2131100244;

    public static final int plot_green = 2131100245;

    public static final int plot_orange = 2131100246;

    public static final int plot_red = 2131100247;

    public static final int purple_200 = 2131100256;

    public static final int purple_500 = 2131100257;

    public static final int purple_700 = 2131100258;

    public static final int red = 2131100259;

    public static final int scrollbar_thumb = 2131100262;

    public static final int scrollbar_track = 2131100263;

    public static final int shallow_blue = 2131100268;

    public static final int shallow_gray = 2131100269;

    public static final int shallow_yellow = 2131100270;

    public static final int tab_divider = 2131100277;

    public static final int tab_title = 2131100278;

    public static final int teal_200 = 2131100279;

    public static final int teal_700 = 2131100280;

    public static final int text_blue = 2131100281;

    public static final int transparent = 2131100284;

    public static final int white = 2131100285;
  }

  public static final class drawable {
    private drawable() {}

    public static final int batu = 2131230836;

    public static final int camera = 2131230845;

    public static final int exclamation_mark = 2131230853;

    public static final int gif_progress_indicator = 2131230854;

    public static final int ic_group = 2131230856;

    public static final int ic_launcher_background = 2131230858;

    public static final int ic_launcher_foreground = 2131230859;

    public static final int icon_allow_up = 2131230867;

    public static final int icon_arrow_right = 2131230868;

    public static final int icon_calendar = 2131230870;

    public static final int icon_company = 2131230871;

    public static final int icon_delete_box = 2131230872;

    public static final int icon_download = 2131230873;

    public static final int icon_help = 2131230874;

    public static final int icon_image = 2131230875;

    public static final int icon_location = 2131230876;

    public static final int icon_menu_button = 2131230877;

    public static final int icon_valbelio = 2131230878;

    public static final int icon_shutter = 2131230879;

    public static final int icon_spinner_selected = 2131230880;

    public static final int icon_user_account = 2131230881;

    public static final int layout_button_blackboard = 2131230882;

    public static final int layout_button_blue = 2131230883;

    public static final int layout_button_blue_line_radius = 2131230884;

    public static final int layout_button_blue_line_radius10 = 2131230885;

    public static final int layout_button_blue_line_radius_bold = 2131230886;

    public static final int layout_button_blue_radius50 = 2131230887;

    public static final int layout_button_gray_radius = 2131230888;

    public static final int layout_button_gray_radius_under = 2131230889;

    public static final int layout_button_red_line_radius = 2131230890;

    public static final int layout_button_red_line_radius_bold = 2131230891;

    public static final int layout_button_red_radius = 2131230892;

    public static final int layout_button_select_blue = 2131230893;

    public static final int layout_button_select_yellow = 2131230894;

    public static final int layout_button_white_radius = 2131230895;

    public static final int layout_button_yellow = 2131230896;

    public static final int layout_button_yellow_line = 2131230897;

    public static final int layout_button_yellow_line_radius = 2131230898;

    public static final int layout_button_yellow_radius = 2131230899;

    public static final int layout_construction_list = 2131230900;

    public static final int layout_construction_list_item = 2131230901;

    public static final int layout_construction_white_radius = 2131230902;

    public static final int layout_dialog_background_white = 2131230903;

    public static final int layout_divider_gray_line = 2131230904;

    public static final int layout_divider_white_line = 2131230905;

    public static final int layout_edittext_black_line = 2131230906;

    public static final int layout_header_background = 2131230907;

    public static final int layout_header_background_radius = 2131230908;

    public static final int layout_investigation_image_btn = 2131230909;

    public static final int layout_investigation_list = 2131230910;

    public static final int layout_investigation_list_item = 2131230911;

    public static final int layout_line_white = 2131230912;

    public static final int layout_plan_white_radius = 2131230913;

    public static final int layout_plot = 2131230914;

    public static final int layout_scrollbar_thumb = 2131230915;

    public static final int layout_scrollbar_track = 2131230916;

    public static final int layout_search_edittext = 2131230917;

    public static final int layout_spinner_background = 2131230918;

    public static final int layout_spinner_line_background = 2131230919;

    public static final int layout_square_black_line = 2131230920;

    public static final int layout_surveyed_yellow_line = 2131230921;

    public static final int layout_tab_button_yellow = 2131230922;

    public static final int layout_tab_select = 2131230923;

    public static final int layout_white_radius = 2131230924;

    public static final int minus_red = 2131230943;

    public static final int plus_blue = 2131230994;
  }

  public static final class id {
    private id() {}

    public static final int base_info_address = 2131296344;

    public static final int base_info_analysis_company = 2131296345;

    public static final int base_info_analysis_company_phone = 2131296346;

    public static final int base_info_anti_fire = 2131296347;

    public static final int base_info_area = 2131296348;

    public static final int base_info_building_name = 2131296349;

    public static final int base_info_etc = 2131296350;

    public static final int base_info_fragment = 2131296351;

    public static final int base_info_info = 2131296352;

    public static final int base_info_info_btn = 2131296353;

    public static final int base_info_manager = 2131296354;

    public static final int base_info_overview_btn = 2131296355;

    public static final int base_info_owner = 2131296356;

    public static final int base_info_person_address = 2131296357;

    public static final int base_info_person_name = 2131296358;

    public static final int base_info_renovation = 2131296359;

    public static final int base_info_span = 2131296360;

    public static final int base_info_start_date = 2131296361;

    public static final int base_info_steps = 2131296362;

    public static final int base_info_structure = 2131296363;

    public static final int base_info_title = 2131296364;

    public static final int base_info_workpiece = 2131296365;

    public static final int bb_activity_back = 2131296367;

    public static final int bb_activity_list_tab = 2131296368;

    public static final int bb_activity_list_viewPager = 2131296369;

    public static final int bb_activity_tab_relative = 2131296370;

    public static final int bb_activity_title = 2131296371;

    public static final int bb_building = 2131296372;

    public static final int bb_building_title = 2131296373;

    public static final int bb_cancel_btn = 2131296374;

    public static final int bb_company = 2131296375;

    public static final int bb_company_title = 2131296376;

    public static final int bb_date = 2131296377;

    public static final int bb_date_title = 2131296378;

    public static final int bb_floor = 2131296379;

    public static final int bb_floor_title = 2131296380;

    public static final int bb_format_cancel_btn = 2131296381;

    public static final int bb_format_delete_btn = 2131296382;

    public static final int bb_format_list_add_btn = 2131296383;

    public static final int bb_format_list_application_btn = 2131296384;

    public static final int bb_format_list_button_layout = 2131296385;

    public static final int bb_format_list_cancel = 2131296386;

    public static final int bb_format_list_edit_btn = 2131296387;

    public static final int bb_format_list_recyclerview = 2131296388;

    public static final int bb_format_list_title1 = 2131296389;

    public static final int bb_format_list_title2 = 2131296390;

    public static final int bb_format_save_btn = 2131296391;

    public static final int bb_format_title1 = 2131296392;

    public static final int bb_format_title2 = 2131296393;

    public static final int bb_layout = 2131296394;

    public static final int bb_list_tab = 2131296395;

    public static final int bb_list_viewPager = 2131296396;

    public static final int bb_material_name = 2131296397;

    public static final int bb_material_name_title = 2131296398;

    public static final int bb_name = 2131296399;

    public static final int bb_overwrite_save_btn = 2131296400;

    public static final int bb_part = 2131296401;

    public static final int bb_part_title = 2131296402;

    public static final int bb_place = 2131296403;

    public static final int bb_position = 2131296404;

    public static final int bb_register_checkbox_company = 2131296405;

    public static final int bb_register_checkbox_date = 2131296406;

    public static final int bb_register_checkbox_layout = 2131296407;

    public static final int bb_register_company = 2131296408;

    public static final int bb_register_date = 2131296409;

    public static final int bb_register_name = 2131296410;

    public static final int bb_register_remarks1 = 2131296411;

    public static final int bb_register_remarks2 = 2131296412;

    public static final int bb_register_remarks_edittext = 2131296413;

    public static final int bb_register_remarks_spinner = 2131296414;

    public static final int bb_register_title1 = 2131296415;

    public static final int bb_register_title2 = 2131296416;

    public static final int bb_register_title3 = 2131296417;

    public static final int bb_remarks = 2131296418;

    public static final int bb_remarks_title = 2131296419;

    public static final int bb_room = 2131296420;

    public static final int bb_room_title = 2131296421;

    public static final int bb_title1 = 2131296422;

    public static final int bb_title2 = 2131296423;

    public static final int camera_black_board = 2131296436;

    public static final int camera_black_bord_button = 2131296437;

    public static final int camera_black_bord_gone_button = 2131296438;

    public static final int camera_close_button = 2131296439;

    public static final int camera_flame_layout = 2131296440;

    public static final int camera_light_button = 2131296441;

    public static final int camera_menu_btn = 2131296442;

    public static final int camera_menu_close = 2131296443;

    public static final int camera_menu_layout = 2131296444;

    public static final int camera_relativelayout1 = 2131296445;

    public static final int camera_relativelayout2 = 2131296446;

    public static final int camera_shutter_btn = 2131296447;

    public static final int construction_address_layout = 2131296471;

    public static final int construction_constraint_layout = 2131296472;

    public static final int construction_image_address = 2131296473;

    public static final int construction_image_arrow = 2131296474;

    public static final int construction_image_button = 2131296475;

    public static final int construction_image_image1 = 2131296476;

    public static final int construction_image_image2 = 2131296477;

    public static final int construction_image_name = 2131296478;

    public static final int construction_image_term = 2131296479;

    public static final int construction_item_address = 2131296480;

    public static final int construction_item_address_image = 2131296481;

    public static final int construction_item_id = 2131296482;

    public static final int construction_item_image = 2131296483;

    public static final int construction_item_layout = 2131296484;

    public static final int construction_item_linearlayout = 2131296485;

    public static final int construction_item_name = 2131296486;

    public static final int construction_item_term = 2131296487;

    public static final int construction_item_term_image = 2131296488;

    public static final int construction_term_layout = 2131296489;

    public static final int construction_title = 2131296490;

    public static final int copy_dialog_close_btn = 2131296497;

    public static final int copy_dialog_copy_btn = 2131296498;

    public static final int copy_dialog_spinner = 2131296499;

    public static final int custom_bb_cancel_btn = 2131296506;

    public static final int custom_bb_default_setting = 2131296507;

    public static final int custom_bb_delete_btn = 2131296508;

    public static final int custom_bb_layout = 2131296509;

    public static final int custom_bb_list_add_btn = 2131296510;

    public static final int custom_bb_list_button_layout = 2131296511;

    public static final int custom_bb_list_cancel = 2131296512;

    public static final int custom_bb_list_construction_name = 2131296513;

    public static final int custom_bb_list_construction_place = 2131296514;

    public static final int custom_bb_list_construction_title1 = 2131296515;

    public static final int custom_bb_list_construction_title2 = 2131296516;

    public static final int custom_bb_list_edit_btn = 2131296517;

    public static final int custom_bb_list_mini_bb_layout = 2131296518;

    public static final int custom_bb_list_position = 2131296519;

    public static final int custom_bb_list_put_take_btn = 2131296520;

    public static final int custom_bb_list_recyclerview = 2131296521;

    public static final int custom_bb_list_remarks = 2131296522;

    public static final int custom_bb_list_text = 2131296523;

    public static final int custom_bb_new_format_btn = 2131296524;

    public static final int custom_bb_overwrite_save_btn = 2131296525;

    public static final int custom_bb_register_name = 2131296526;

    public static final int custom_bb_register_place = 2131296527;

    public static final int custom_bb_register_position = 2131296528;

    public static final int custom_bb_register_remarks = 2131296529;

    public static final int custom_bb_register_title1 = 2131296530;

    public static final int custom_bb_register_title2 = 2131296531;

    public static final int custom_bb_save_btn = 2131296532;

    public static final int data_edit_building_building = 2131296534;

    public static final int data_edit_building_cancel = 2131296535;

    public static final int data_edit_building_error1 = 2131296536;

    public static final int data_edit_building_explanation = 2131296537;

    public static final int data_edit_building_register = 2131296538;

    public static final int data_edit_floor_building = 2131296539;

    public static final int data_edit_floor_cancel = 2131296540;

    public static final int data_edit_floor_error1 = 2131296541;

    public static final int data_edit_floor_error2 = 2131296542;

    public static final int data_edit_floor_explanation = 2131296543;

    public static final int data_edit_floor_floor = 2131296544;

    public static final int data_edit_floor_register = 2131296545;

    public static final int data_edit_room_building = 2131296546;

    public static final int data_edit_room_cancel = 2131296547;

    public static final int data_edit_room_error1 = 2131296548;

    public static final int data_edit_room_error2 = 2131296549;

    public static final int data_edit_room_error3 = 2131296550;

    public static final int data_edit_room_explanation = 2131296551;

    public static final int data_edit_room_floor = 2131296552;

    public static final int data_edit_room_register = 2131296553;

    public static final int data_edit_room_room = 2131296554;

    public static final int data_setting_add_building = 2131296555;

    public static final int data_setting_add_floor = 2131296556;

    public static final int data_setting_add_room = 2131296557;

    public static final int data_setting_back_btn = 2131296558;

    public static final int data_setting_building_spinner = 2131296559;

    public static final int data_setting_recyclerview = 2131296560;

    public static final int default_bb_cancel_btn = 2131296566;

    public static final int default_bb_default_setting = 2131296567;

    public static final int default_bb_delete_btn = 2131296568;

    public static final int default_bb_edittext_company = 2131296569;

    public static final int default_bb_layout = 2131296570;

    public static final int default_bb_list_add_btn = 2131296571;

    public static final int default_bb_list_button_layout = 2131296572;

    public static final int default_bb_list_cancel = 2131296573;

    public static final int default_bb_list_construction_name = 2131296574;

    public static final int default_bb_list_edit_btn = 2131296575;

    public static final int default_bb_list_mini_bb_layout = 2131296576;

    public static final int default_bb_list_put_take_btn = 2131296577;

    public static final int default_bb_list_recyclerview = 2131296578;

    public static final int default_bb_list_remarks = 2131296579;

    public static final int default_bb_list_text = 2131296580;

    public static final int default_bb_overwrite_save_btn = 2131296581;

    public static final int default_bb_register_name = 2131296582;

    public static final int default_bb_register_remarks = 2131296583;

    public static final int default_bb_save_btn = 2131296584;

    public static final int default_bb_setting_cancel_btn = 2131296585;

    public static final int default_bb_setting_checkbox_company = 2131296586;

    public static final int default_bb_setting_checkbox_date = 2131296587;

    public static final int default_bb_setting_checkbox_show_first = 2131296588;

    public static final int default_bb_setting_radio1 = 2131296589;

    public static final int default_bb_setting_radio2 = 2131296590;

    public static final int default_bb_setting_radio3 = 2131296591;

    public static final int default_bb_setting_radio4 = 2131296592;

    public static final int default_bb_setting_radio5 = 2131296593;

    public static final int default_bb_setting_radio6 = 2131296594;

    public static final int default_bb_setting_radio_group1 = 2131296595;

    public static final int default_bb_setting_radio_group2 = 2131296596;

    public static final int default_bb_setting_scale1 = 2131296597;

    public static final int default_bb_setting_scale2 = 2131296598;

    public static final int default_bb_setting_scale3 = 2131296599;

    public static final int default_bb_setting_scale4 = 2131296600;

    public static final int default_bb_setting_scale5 = 2131296601;

    public static final int default_bb_setting_scale_layout = 2131296602;

    public static final int default_bb_setting_set_btn = 2131296603;

    public static final int dialog_bb_position_cancel_btn = 2131296611;

    public static final int dialog_bb_position_put_btn = 2131296612;

    public static final int dialog_bb_position_radio1 = 2131296613;

    public static final int dialog_bb_position_radio2 = 2131296614;

    public static final int dialog_bb_position_radio3 = 2131296615;

    public static final int dialog_bb_position_radio4 = 2131296616;

    public static final int dialog_bb_position_radio5 = 2131296617;

    public static final int dialog_bb_position_radio6 = 2131296618;

    public static final int dialog_bb_position_radio_group1 = 2131296619;

    public static final int dialog_bb_position_radio_group2 = 2131296620;

    public static final int dialog_bb_position_scale1 = 2131296621;

    public static final int dialog_bb_position_scale2 = 2131296622;

    public static final int dialog_bb_position_scale3 = 2131296623;

    public static final int dialog_bb_position_scale4 = 2131296624;

    public static final int dialog_bb_position_scale5 = 2131296625;

    public static final int dialog_bb_position_scale_layout = 2131296626;

    public static final int dialog_narrow_down_btn = 2131296628;

    public static final int dialog_narrow_down_building = 2131296629;

    public static final int dialog_narrow_down_cancel_btn = 2131296630;

    public static final int dialog_narrow_down_company = 2131296631;

    public static final int dialog_narrow_down_floors = 2131296632;

    public static final int dialog_narrow_down_myself = 2131296633;

    public static final int dialog_narrow_down_plot = 2131296634;

    public static final int dialog_narrow_down_release_btn = 2131296635;

    public static final int dialog_narrow_down_specimen_id = 2131296636;

    public static final int dialog_narrow_down_staff = 2131296637;

    public static final int dialog_narrow_down_step = 2131296638;

    public static final int dialog_setting_frame = 2131296639;

    public static final int dialog_setting_image = 2131296640;

    public static final int dialog_setting_plot_radio1 = 2131296641;

    public static final int dialog_setting_plot_radio2 = 2131296642;

    public static final int dialog_setting_plot_radio3 = 2131296643;

    public static final int dialog_setting_plot_radio4 = 2131296644;

    public static final int dialog_setting_plot_radio5 = 2131296645;

    public static final int dialog_setting_plot_radio_group = 2131296646;

    public static final int dialog_setting_plot_setting_btn = 2131296647;

    public static final int dialog_setting_plot_setting_cancel = 2131296648;

    public static final int dialog_setting_position_title = 2131296649;

    public static final int dialog_system_image = 2131296650;

    public static final int dialog_system_negative_btn = 2131296651;

    public static final int dialog_system_positive_btn = 2131296652;

    public static final int dialog_system_text = 2131296653;

    public static final int dialog_system_title = 2131296654;

    public static final int drawing_detail_back = 2131296670;

    public static final int drawing_detail_fragment = 2131296671;

    public static final int drawing_detail_fragment_layout = 2131296672;

    public static final int drawing_detail_header = 2131296673;

    public static final int drawing_detail_list_id = 2131296674;

    public static final int drawing_detail_list_image = 2131296675;

    public static final int drawing_detail_list_material_name = 2131296676;

    public static final int drawing_detail_list_part = 2131296677;

    public static final int drawing_detail_list_title = 2131296678;

    public static final int drawing_detail_recyclerview = 2131296679;

    public static final int drawing_detail_title = 2131296680;

    public static final int drawing_large_back_btn = 2131296681;

    public static final int drawing_large_frame = 2131296682;

    public static final int drawing_large_image = 2131296683;

    public static final int drawing_large_layout = 2131296684;

    public static final int drawing_large_title = 2131296685;

    public static final int drawing_recyclerview = 2131296686;

    public static final int drawing_room_image = 2131296687;

    public static final int drawing_room_room = 2131296688;

    public static final int drawing_setting_back = 2131296689;

    public static final int drawing_setting_fragment = 2131296690;

    public static final int drawing_setting_header = 2131296691;

    public static final int drawing_setting_position_frame = 2131296692;

    public static final int drawing_setting_position_image = 2131296693;

    public static final int drawing_setting_position_layout = 2131296694;

    public static final int drawing_setting_recyclerview = 2131296695;

    public static final int drawing_setting_title = 2131296696;

    public static final int forget_back_btn = 2131296726;

    public static final int forget_btn = 2131296727;

    public static final int forget_email = 2131296728;

    public static final int forget_email_error = 2131296729;

    public static final int investigation_add_image_btn = 2131296759;

    public static final int investigation_building_spinner = 2131296760;

    public static final int investigation_close_btn = 2131296761;

    public static final int investigation_company = 2131296762;

    public static final int investigation_complete_btn = 2131296763;

    public static final int investigation_copy_btn = 2131296764;

    public static final int investigation_date = 2131296765;

    public static final int investigation_dialog_camera_btn = 2131296766;

    public static final int investigation_dialog_close_btn = 2131296767;

    public static final int investigation_dialog_delete_btn = 2131296768;

    public static final int investigation_dialog_folder_btn = 2131296769;

    public static final int investigation_drawing_btn = 2131296770;

    public static final int investigation_drawing_cancel_btn = 2131296771;

    public static final int investigation_drawing_dialog_back = 2131296772;

    public static final int investigation_drawing_dialog_cancel = 2131296773;

    public static final int investigation_drawing_frame = 2131296774;

    public static final int investigation_drawing_image = 2131296775;

    public static final int investigation_drawing_text = 2131296776;

    public static final int investigation_floor_spinner = 2131296777;

    public static final int investigation_id = 2131296778;

    public static final int investigation_id_no = 2131296779;

    public static final int investigation_image = 2131296780;

    public static final int investigation_image_recyclerview = 2131296781;

    public static final int investigation_investigate_checkbox = 2131296782;

    public static final int investigation_judge_spinner = 2131296783;

    public static final int investigation_layout = 2131296784;

    public static final int investigation_level = 2131296785;

    public static final int investigation_material_name = 2131296786;

    public static final int investigation_materials = 2131296787;

    public static final int investigation_menu_btn = 2131296788;

    public static final int investigation_no_input1 = 2131296789;

    public static final int investigation_no_input2 = 2131296790;

    public static final int investigation_part = 2131296791;

    public static final int investigation_reason = 2131296792;

    public static final int investigation_remarks = 2131296793;

    public static final int investigation_room_spinner = 2131296794;

    public static final int investigation_sample_btn = 2131296795;

    public static final int investigation_sample_id = 2131296796;

    public static final int investigation_sample_layout = 2131296797;

    public static final int investigation_sample_taken = 2131296798;

    public static final int investigation_save_btn = 2131296799;

    public static final int investigation_scrollview = 2131296800;

    public static final int investigation_side_menu_view = 2131296801;

    public static final int investigation_staff = 2131296802;

    public static final int investigation_title = 2131296803;

    public static final int investigation_title_layout = 2131296804;

    public static final int large_image_back = 2131296812;

    public static final int large_image_delete = 2131296813;

    public static final int large_image_image = 2131296814;

    public static final int login_btn = 2131296824;

    public static final int login_forget_btn = 2131296825;

    public static final int login_help_btn = 2131296826;

    public static final int login_id = 2131296827;

    public static final int login_offline_btn = 2131296828;

    public static final int login_password = 2131296829;

    public static final int main_company_account = 2131296830;

    public static final int main_date = 2131296831;

    public static final int main_fragment1 = 2131296832;

    public static final int main_fragment2 = 2131296833;

    public static final int main_header = 2131296834;

    public static final int main_header_title = 2131296835;

    public static final int main_layout = 2131296836;

    public static final int main_menu_btn = 2131296837;

    public static final int main_recyclerview = 2131296838;

    public static final int main_search = 2131296839;

    public static final int main_side_menu_view = 2131296840;

    public static final int main_user_account = 2131296841;

    public static final int nav_item_backup = 2131296899;

    public static final int nav_item_base_data = 2131296900;

    public static final int nav_item_logout = 2131296901;

    public static final int nav_item_materials_database = 2131296902;

    public static final int nav_item_password_reset = 2131296903;

    public static final int offline_address = 2131296923;

    public static final int offline_address_image = 2131296924;

    public static final int offline_back = 2131296925;

    public static final int offline_construction_address_layout = 2131296926;

    public static final int offline_construction_item_layout = 2131296927;

    public static final int offline_construction_term_layout = 2131296928;

    public static final int offline_date = 2131296929;

    public static final int offline_delete_fortification_btn = 2131296930;

    public static final int offline_fragment = 2131296931;

    public static final int offline_header_layout = 2131296932;

    public static final int offline_recyclerview = 2131296933;

    public static final int offline_select_fortification_btn = 2131296934;

    public static final int offline_select_recyclerview = 2131296935;

    public static final int offline_select_save_btn = 2131296936;

    public static final int offline_select_text = 2131296937;

    public static final int offline_selected_title = 2131296938;

    public static final int offline_sync_btn = 2131296939;

    public static final int offline_term_image = 2131296940;

    public static final int other_analysis_company = 2131296943;

    public static final int other_asbestos_date1 = 2131296944;

    public static final int other_asbestos_date2 = 2131296945;

    public static final int other_asbestos_disposal1 = 2131296946;

    public static final int other_asbestos_disposal2 = 2131296947;

    public static final int other_asbestos_info1 = 2131296948;

    public static final int other_asbestos_info2 = 2131296949;

    public static final int other_completion_date = 2131296950;

    public static final int other_history = 2131296951;

    public static final int other_information = 2131296952;

    public static final int other_report = 2131296953;

    public static final int other_research_organization = 2131296954;

    public static final int other_survey_period = 2131296955;

    public static final int pass_change_back_btn = 2131296965;

    public static final int pass_change_btn = 2131296966;

    public static final int pass_change_error = 2131296967;

    public static final int pass_change_new_pass = 2131296968;

    public static final int pass_change_re_pass = 2131296969;

    public static final int plan_item_building = 2131296976;

    public static final int plan_item_contact = 2131296977;

    public static final int plan_item_drawing = 2131296978;

    public static final int plan_item_floor = 2131296979;

    public static final int plan_item_id = 2131296980;

    public static final int plan_item_judge = 2131296981;

    public static final int plan_item_material_name = 2131296982;

    public static final int plan_item_part = 2131296983;

    public static final int plan_item_room = 2131296984;

    public static final int plan_item_specimen_id = 2131296985;

    public static final int plan_item_survey_schedule = 2131296986;

    public static final int progress_bar = 2131296990;

    public static final int progress_text = 2131296993;

    public static final int project_list_btn = 2131296994;

    public static final int reconstruction_date1 = 2131296997;

    public static final int reconstruction_date2 = 2131296998;

    public static final int reconstruction_info1 = 2131296999;

    public static final int reconstruction_info2 = 2131297000;

    public static final int reset_back_btn = 2131297002;

    public static final int reset_btn = 2131297003;

    public static final int reset_completed_back_btn = 2131297004;

    public static final int reset_password = 2131297005;

    public static final int reset_password_error = 2131297006;

    public static final int reset_password_re = 2131297007;

    public static final int setting_item_building = 2131297038;

    public static final int setting_item_edit_btn = 2131297039;

    public static final int setting_item_explanation = 2131297040;

    public static final int setting_item_floor = 2131297041;

    public static final int setting_item_room = 2131297042;

    public static final int shutter_result_image = 2131297049;

    public static final int shutter_result_no = 2131297050;

    public static final int shutter_result_yes = 2131297051;

    public static final int tab_layout = 2131297086;

    public static final int tab_relative = 2131297087;

    public static final int tab_title = 2131297088;

    public static final int texture_view = 2131297118;

    public static final int view_pager = 2131297142;

    public static final int web_view = 2131297150;

    public static final int work_plan_add_survey_btn = 2131297155;

    public static final int work_plan_building = 2131297156;

    public static final int work_plan_date = 2131297157;

    public static final int work_plan_floor = 2131297158;

    public static final int work_plan_id = 2131297159;

    public static final int work_plan_judge = 2131297160;

    public static final int work_plan_material_name = 2131297161;

    public static final int work_plan_narrow_down_btn = 2131297162;

    public static final int work_plan_part = 2131297163;

    public static final int work_plan_plot = 2131297164;

    public static final int work_plan_recyclerview = 2131297165;

    public static final int work_plan_room = 2131297166;

    public static final int work_plan_setting_bb_btn = 2131297167;

    public static final int work_plan_specimen_id = 2131297168;

    public static final int work_plan_staff = 2131297169;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_base_data_setting = 2131492892;

    public static final int activity_black_board_setting = 2131492893;

    public static final int activity_camera_mode = 2131492894;

    public static final int activity_construction_detail = 2131492895;

    public static final int activity_drawing_large_image = 2131492896;

    public static final int activity_drawing_setting = 2131492897;

    public static final int activity_investigation_additional = 2131492898;

    public static final int activity_login = 2131492899;

    public static final int activity_main = 2131492900;

    public static final int activity_offline = 2131492901;

    public static final int activity_password_change = 2131492902;

    public static final int activity_password_forget = 2131492903;

    public static final int activity_password_reset = 2131492904;

    public static final int activity_password_reset_completed = 2131492905;

    public static final int activity_web_view = 2131492906;

    public static final int component_base_info_building_overview = 2131492907;

    public static final int component_base_info_construction_info = 2131492908;

    public static final int component_bb_custom_list_item = 2131492909;

    public static final int component_bb_default_list_item = 2131492910;

    public static final int component_black_board_custom = 2131492911;

    public static final int component_black_board_default = 2131492912;

    public static final int component_black_board_format_list_item = 2131492913;

    public static final int component_construction_item = 2131492914;

    public static final int component_drawing_detail = 2131492915;

    public static final int component_drawing_room_list_item = 2131492916;

    public static final int component_investigation_image = 2131492917;

    public static final int component_mini_black_board_custom = 2131492918;

    public static final int component_mini_black_board_default = 2131492919;

    public static final int component_offline_selected_item = 2131492920;

    public static final int component_plan_list_item = 2131492921;

    public static final int data_setting_list_item = 2131492923;

    public static final int data_setting_spinner_item = 2131492924;

    public static final int dialog_black_board_custom_register = 2131492940;

    public static final int dialog_black_board_default_register = 2131492941;

    public static final int dialog_black_board_format_list = 2131492942;

    public static final int dialog_black_board_format_register = 2131492943;

    public static final int dialog_black_board_list = 2131492944;

    public static final int dialog_black_board_position = 2131492945;

    public static final int dialog_black_board_register = 2131492946;

    public static final int dialog_copy_confirmation = 2131492947;

    public static final int dialog_data_edit_building = 2131492948;

    public static final int dialog_data_edit_floor = 2131492949;

    public static final int dialog_data_edit_room = 2131492950;

    public static final int dialog_delete_image = 2131492951;

    public static final int dialog_large_image = 2131492952;

    public static final int dialog_narrow_down_search = 2131492953;

    public static final int dialog_plot_cancellation = 2131492954;

    public static final int dialog_progress = 2131492955;

    public static final int dialog_select_camera_or_folder = 2131492956;

    public static final int dialog_setting_plot = 2131492957;

    public static final int dialog_shutter_result = 2131492958;

    public static final int dialog_system = 2131492959;

    public static final int fragment_construction_base_info = 2131492960;

    public static final int fragment_construction_drawing = 2131492961;

    public static final int fragment_construction_image = 2131492962;

    public static final int fragment_construction_list = 2131492963;

    public static final int fragment_construction_other_info = 2131492964;

    public static final int fragment_construction_work_plan = 2131492965;

    public static final int fragment_custom_bb_list = 2131492966;

    public static final int fragment_default_bb_list = 2131492967;

    public static final int fragment_default_bb_setting = 2131492968;

    public static final int fragment_drawing_detail = 2131492969;

    public static final int fragment_drawing_position_setting = 2131492970;

    public static final int fragment_drawing_setting = 2131492971;

    public static final int fragment_offline_menu = 2131492972;

    public static final int fragment_offline_select_construction = 2131492973;

    public static final int investigation_spinner_item = 2131492974;

    public static final int tab_item_divider = 2131493034;
  }

  public static final class menu {
    private menu() {}

    public static final int investigation_nav_items = 2131623936;

    public static final int main_nav_items = 2131623937;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131689472;

    public static final int ic_launcher_round = 2131689473;
  }

  public static final class string {
    private string() {}

    public static final int api_error_connect = 2131820572;

    public static final int api_error_request = 2131820573;

    public static final int api_error_request_text = 2131820574;

    public static final int api_error_title = 2131820575;

    public static final int api_not_token_error = 2131820576;

    public static final int api_not_token_error_message = 2131820577;

    public static final int app_connecting = 2131820578;

    public static final int app_name = 2131820579;

    public static final int back = 2131820581;

    public static final int baseInfo_analysis_company = 2131820582;

    public static final int baseInfo_analysis_company_phone = 2131820583;

    public static final int baseInfo_building_name = 2131820584;

    public static final int baseInfo_building_overview = 2131820585;

    public static final int baseInfo_building_owner = 2131820586;

    public static final int baseInfo_construction_address = 2131820587;

    public static final int baseInfo_construction_info = 2131820588;

    public static final int baseInfo_construction_overview = 2131820589;

    public static final int baseInfo_construction_span = 2131820590;

    public static final int baseInfo_construction_start_date = 2131820591;

    public static final int baseInfo_construction_title = 2131820592;

    public static final int baseInfo_extension_or_renovation = 2131820593;

    public static final int baseInfo_fire_resistant = 2131820594;

    public static final int baseInfo_floors = 2131820595;

    public static final int baseInfo_manager = 2131820596;

    public static final int baseInfo_other_workpiece = 2131820597;

    public static final int baseInfo_person_address = 2131820598;

    public static final int baseInfo_person_name = 2131820599;

    public static final int baseInfo_structure = 2131820600;

    public static final int baseInfo_total_floor_area = 2131820601;

    public static final int bb_activity_title = 2131820602;

    public static final int bb_add_setting = 2131820603;

    public static final int bb_cancel = 2131820604;

    public static final int bb_company = 2131820605;

    public static final int bb_construction_name = 2131820606;

    public static final int bb_construction_place = 2131820607;

    public static final int bb_date = 2131820608;

    public static final int bb_default = 2131820609;

    public static final int bb_delete = 2131820610;

    public static final int bb_error = 2131820611;

    public static final int bb_format_default_title1 = 2131820612;

    public static final int bb_format_default_title2 = 2131820613;

    public static final int bb_format_list_application = 2131820614;

    public static final int bb_format_list_title1 = 2131820615;

    public static final int bb_format_list_title2 = 2131820616;

    public static final int bb_format_title1 = 2131820617;

    public static final int bb_format_title2 = 2131820618;

    public static final int bb_list_company = 2131820619;

    public static final int bb_list_construction_name = 2131820620;

    public static final int bb_list_construction_place = 2131820621;

    public static final int bb_list_date = 2131820622;

    public static final int bb_list_edit_button = 2131820623;

    public static final int bb_list_position = 2131820624;

    public static final int bb_list_put_and_take = 2131820625;

    public static final int bb_list_remarks = 2131820626;

    public static final int bb_list_tab1 = 2131820627;

    public static final int bb_list_tab2 = 2131820628;

    public static final int bb_list_tab3 = 2131820629;

    public static final int bb_list_text = 2131820630;

    public static final int bb_new_format = 2131820631;

    public static final int bb_overwrite_save = 2131820632;

    public static final int bb_position = 2131820633;

    public static final int bb_reflect = 2131820634;

    public static final int bb_remarks = 2131820635;

    public static final int bb_save = 2131820636;

    public static final int camera_black_bord = 2131820643;

    public static final int camera_black_bord_gone = 2131820644;

    public static final int camera_close = 2131820645;

    public static final int camera_light = 2131820646;

    public static final int camera_permission_cancel = 2131820647;

    public static final int camera_permission_ok = 2131820648;

    public static final int camera_permission_text = 2131820649;

    public static final int camera_show_pictures = 2131820650;

    public static final int cancel = 2131820651;

    public static final int confirm = 2131820656;

    public static final int construction_basic_info = 2131820657;

    public static final int construction_drawing = 2131820658;

    public static final int construction_other_info = 2131820659;

    public static final int construction_project_list = 2131820660;

    public static final int construction_work_plan = 2131820661;

    public static final int data_setting_add_building = 2131820662;

    public static final int data_setting_add_floor = 2131820663;

    public static final int data_setting_add_room = 2131820664;

    public static final int data_setting_all = 2131820665;

    public static final int data_setting_building = 2131820666;

    public static final int data_setting_edit = 2131820667;

    public static final int data_setting_error = 2131820668;

    public static final int data_setting_explanation = 2131820669;

    public static final int data_setting_floor = 2131820670;

    public static final int data_setting_please_select = 2131820671;

    public static final int data_setting_register = 2131820672;

    public static final int data_setting_room = 2131820673;

    public static final int data_setting_title = 2131820674;

    public static final int default_bb_confirm = 2131820675;

    public static final int default_bb_setting_btn = 2131820676;

    public static final int default_bb_setting_title = 2131820677;

    public static final int dialog_bb_position_bottom_center = 2131820678;

    public static final int dialog_bb_position_bottom_end = 2131820679;

    public static final int dialog_bb_position_bottom_start = 2131820680;

    public static final int dialog_bb_position_company_hint = 2131820681;

    public static final int dialog_bb_position_content = 2131820682;

    public static final int dialog_bb_position_content_company = 2131820683;

    public static final int dialog_bb_position_content_date = 2131820684;

    public static final int dialog_bb_position_isShowFirst = 2131820685;

    public static final int dialog_bb_position_position = 2131820686;

    public static final int dialog_bb_position_put = 2131820687;

    public static final int dialog_bb_position_scale = 2131820688;

    public static final int dialog_bb_position_title = 2131820689;

    public static final int dialog_bb_position_top_center = 2131820690;

    public static final int dialog_bb_position_top_end = 2131820691;

    public static final int dialog_bb_position_top_start = 2131820692;

    public static final int dialog_select_plot_text = 2131820693;

    public static final int dialog_select_plot_title = 2131820694;

    public static final int dialog_setting_plot_black = 2131820695;

    public static final int dialog_setting_plot_blue = 2131820696;

    public static final int dialog_setting_plot_color = 2131820697;

    public static final int dialog_setting_plot_green = 2131820698;

    public static final int dialog_setting_plot_orange = 2131820699;

    public static final int dialog_setting_plot_positive_btn = 2131820700;

    public static final int dialog_setting_plot_red = 2131820701;

    public static final int dialog_setting_plot_text = 2131820702;

    public static final int dialog_setting_plot_title = 2131820703;

    public static final int drawing_connected_alert_text = 2131820704;

    public static final int drawing_list_back = 2131820705;

    public static final int drawing_list_title = 2131820706;

    public static final int drawing_pos_dialog_text = 2131820707;

    public static final int drawing_pos_dialog_title = 2131820708;

    public static final int drawing_pos_title = 2131820709;

    public static final int error_bb_create_message = 2131820711;

    public static final int error_bb_format_no_text_message = 2131820712;

    public static final int error_bb_format_no_text_title = 2131820713;

    public static final int error_bb_no_text_title = 2131820714;

    public static final int error_offline_mode_text = 2131820716;

    public static final int error_shutter_text = 2131820717;

    public static final int error_shutter_title = 2131820718;

    public static final int forget_back_btn = 2131820722;

    public static final int forget_btn = 2131820723;

    public static final int forget_mail = 2131820724;

    public static final int forget_miss_password = 2131820725;

    public static final int forget_send_mail_text = 2131820726;

    public static final int forget_send_mail_title = 2131820727;

    public static final int forget_text1 = 2131820728;

    public static final int forget_title = 2131820729;

    public static final int help = 2131820730;

    public static final int investigation_asterisk = 2131820733;

    public static final int investigation_building = 2131820734;

    public static final int investigation_company = 2131820735;

    public static final int investigation_complete = 2131820736;

    public static final int investigation_copy = 2131820737;

    public static final int investigation_copy_btn = 2131820738;

    public static final int investigation_copy_confirmation = 2131820739;

    public static final int investigation_copy_id = 2131820740;

    public static final int investigation_date = 2131820741;

    public static final int investigation_dialog_back = 2131820742;

    public static final int investigation_dialog_camera_btn = 2131820743;

    public static final int investigation_dialog_delete_btn = 2131820744;

    public static final int investigation_dialog_delete_text = 2131820745;

    public static final int investigation_dialog_folder_btn = 2131820746;

    public static final int investigation_dialog_image_error = 2131820747;

    public static final int investigation_dialog_image_text = 2131820748;

    public static final int investigation_dialog_no_input = 2131820749;

    public static final int investigation_dialog_save_comp = 2131820750;

    public static final int investigation_dialog_save_failed = 2131820751;

    public static final int investigation_drawing = 2131820752;

    public static final int investigation_drawing_already = 2131820753;

    public static final int investigation_drawing_cancel = 2131820754;

    public static final int investigation_drawing_cancellation = 2131820755;

    public static final int investigation_drawing_dialog_title = 2131820756;

    public static final int investigation_drawing_not = 2131820757;

    public static final int investigation_drawing_setting = 2131820758;

    public static final int investigation_floor = 2131820759;

    public static final int investigation_id = 2131820760;

    public static final int investigation_id_new = 2131820761;

    public static final int investigation_judge = 2131820762;

    public static final int investigation_level = 2131820763;

    public static final int investigation_material_name = 2131820764;

    public static final int investigation_materials = 2131820765;

    public static final int investigation_my_company = 2131820766;

    public static final int investigation_not = 2131820767;

    public static final int investigation_part = 2131820768;

    public static final int investigation_photo = 2131820769;

    public static final int investigation_reason = 2131820770;

    public static final int investigation_remarks = 2131820771;

    public static final int investigation_required_item = 2131820772;

    public static final int investigation_room = 2131820773;

    public static final int investigation_sample_id = 2131820774;

    public static final int investigation_save = 2131820775;

    public static final int investigation_select_sample = 2131820776;

    public static final int investigation_staff = 2131820777;

    public static final int investigation_taken_sample = 2131820778;

    public static final int investigation_title = 2131820779;

    public static final int investigation_title2 = 2131820780;

    public static final int key_store_alias = 2131820782;

    public static final int login_forget = 2131820783;

    public static final int login_help_text = 2131820784;

    public static final int login_login = 2131820785;

    public static final int login_login_id = 2131820786;

    public static final int login_offline = 2131820787;

    public static final int login_offline_error_text = 2131820788;

    public static final int login_offline_error_title = 2131820789;

    public static final int login_password = 2131820790;

    public static final int login_subtitle = 2131820791;

    public static final int login_title = 2131820792;

    public static final int main_detail_button = 2131820804;

    public static final int main_search = 2131820805;

    public static final int main_search_date = 2131820806;

    public static final int main_search_hint = 2131820807;

    public static final int menu = 2131820828;

    public static final int nav_close = 2131820885;

    public static final int nav_open = 2131820886;

    public static final int no = 2131820887;

    public static final int offline_comp_text = 2131820888;

    public static final int offline_continue = 2131820889;

    public static final int offline_delete_all_dialog_text = 2131820890;

    public static final int offline_delete_dialog_text = 2131820891;

    public static final int offline_delete_dialog_title = 2131820892;

    public static final int offline_delete_failed_text = 2131820893;

    public static final int offline_delete_fortification = 2131820894;

    public static final int offline_failed_text = 2131820895;

    public static final int offline_saving_items = 2131820896;

    public static final int offline_select_fortification = 2131820897;

    public static final int offline_select_over_3_text = 2131820898;

    public static final int offline_select_save_btn = 2131820899;

    public static final int offline_select_text = 2131820900;

    public static final int offline_sync_failed_text = 2131820901;

    public static final int offline_sync_text = 2131820902;

    public static final int offline_synchronize = 2131820903;

    public static final int offline_title = 2131820904;

    public static final int otherInfo_analysis_company = 2131820905;

    public static final int otherInfo_asbestos_history = 2131820906;

    public static final int otherInfo_completion = 2131820907;

    public static final int otherInfo_investigation_history = 2131820908;

    public static final int otherInfo_necessary_info = 2131820909;

    public static final int otherInfo_processing_method = 2131820910;

    public static final int otherInfo_renovation_history = 2131820911;

    public static final int otherInfo_report_answer = 2131820912;

    public static final int otherInfo_research_company = 2131820913;

    public static final int otherInfo_survey_season = 2131820914;

    public static final int otherInfo_title = 2131820915;

    public static final int pass_change_back = 2131820916;

    public static final int pass_change_btn = 2131820917;

    public static final int pass_change_comp_text = 2131820918;

    public static final int pass_change_comp_title = 2131820919;

    public static final int pass_change_current_password = 2131820920;

    public static final int pass_change_error1 = 2131820921;

    public static final int pass_change_error2 = 2131820922;

    public static final int pass_change_text = 2131820923;

    public static final int pass_change_title = 2131820924;

    public static final int plan_add_survey = 2131820930;

    public static final int plan_building_floor = 2131820931;

    public static final int plan_company = 2131820932;

    public static final int plan_day_search = 2131820933;

    public static final int plan_decision = 2131820934;

    public static final int plan_id = 2131820935;

    public static final int plan_level = 2131820936;

    public static final int plan_narrow_down = 2131820937;

    public static final int plan_narrow_down_release = 2131820938;

    public static final int plan_narrow_down_search = 2131820939;

    public static final int plan_no_register = 2131820940;

    public static final int plan_not_narrow_down = 2131820941;

    public static final int plan_part = 2131820942;

    public static final int plan_plot = 2131820943;

    public static final int plan_responsibility = 2131820944;

    public static final int plan_responsible = 2131820945;

    public static final int plan_surveyed = 2131820946;

    public static final int progress_dialog_text = 2131820947;

    public static final int progress_dialog_text_sync = 2131820948;

    public static final int reset_back_btn = 2131820949;

    public static final int reset_btn = 2131820950;

    public static final int reset_completed_btn = 2131820951;

    public static final int reset_completed_text = 2131820952;

    public static final int reset_completed_title = 2131820953;

    public static final int reset_error = 2131820954;

    public static final int reset_password = 2131820955;

    public static final int reset_password_re = 2131820956;

    public static final int reset_text = 2131820957;

    public static final int reset_title = 2131820958;

    public static final int shutter_result_text = 2131820960;

    public static final int side_backup = 2131820961;

    public static final int side_logout = 2131820962;

    public static final int side_materials_database = 2131820963;

    public static final int side_pass_change = 2131820964;

    public static final int token1 = 2131820966;

    public static final int user_company = 2131820967;

    public static final int user_name = 2131820968;

    public static final int user_parent_company = 2131820969;

    public static final int yes = 2131820970;
  }

  public static final class style {
    private style() {}

    public static final int CheckBox = 2131886360;

    public static final int DefaultCheckBox = 2131886361;

    public static final int SplashScreen = 2131886457;

    public static final int Theme_Valbelio_android = 2131886674;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 2132017152;

    public static final int data_extraction_rules = 2132017153;

    public static final int provider_paths = 2132017154;
  }
}
