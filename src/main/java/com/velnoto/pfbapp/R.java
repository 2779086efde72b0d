package com.velnoto.pfbapp;

/**
 * Wrapper class for application resources.
 */
public final class R {
  private R() {}

  /**
   * Contains string resources.
   */
  public static final class string {
    public static int address_setting_hint = 2131558439;
    public static int address_setting_title = 2131558440;
    public static int afp_name = 2131558441;
    public static int afp_setting_title = 2131558442;
    public static int app_id_setting_hint = 2131558443;
    public static int app_name = 2131558444;
    public static int asr_correct_words_hint = 2131558445;
    public static int asr_engine = 2131558446;
    public static int asr_hotwords_hint = 2131558447;
    public static int asr_input_hint = 2131558448;
    public static int asr_language_hint = 2131558449;
    public static int asr_name = 2131558450;
    public static int asr_offline_name = 2131558451;
    public static int asr_online_name = 2131558452;
    public static int asr_setting_title = 2131558453;
    public static int asr_test_title = 2131558454;
    public static int assistant_name = 2131558455;
    public static int au_input_hint = 2131558456;
    public static int au_name = 2131558457;
    public static int au_section_name = 2131558458;
    public static int au_setting_title = 2131558459;
    public static int audio_fadeout_duration_hint = 2131558460;
    public static int authenticate_credential_setting_hint = 2131558461;
    public static int authenticate_secret_setting_hint = 2131558462;
    public static int authentication_type = 2131558463;
    public static int backend_cluster_setting_hint = 2131558464;
    public static int business_key_setting_hint = 2131558465;
    public static int bv_section_name = 2131558466;
    public static int capt_core_type_title = 2131558467;
    public static int capt_engine = 2131558468;
    public static int capt_input_difficulty_hint = 2131558469;
    public static int capt_input_refer_text_hint = 2131558470;
    public static int capt_name = 2131558471;
    public static int capt_pause_timeout_hint = 2131558472;
    public static int capt_setting_title = 2131558473;
    public static int capt_silence_threshold_hint = 2131558474;
    public static int check_env_title = 2131558475;
    public static int check_rec_permission = 2131558476;
    public static int choose_engine_title = 2131558477;
    public static int cluster_setting_hint = 2131558478;
    public static int cluster_setting_title = 2131558479;
    public static int cn_refer_default = 2131558480;
    public static int cn_sent_raw_title = 2131558481;
    public static int common_setting_title = 2131558482;
    public static int complexity = 2131558483;
    public static int complexity_hint = 2131558484;
    public static int compression_rate = 2131558485;
    public static int compression_rate_hint = 2131558486;
    public static int concurrency_setting_title = 2131558487;
    public static int config_address = 2131558488;
    public static int config_app_id = 2131558489;
    public static int config_asr_auto_stop = 2131558490;
    public static int config_asr_correct_words = 2131558491;
    public static int config_asr_disable_end_punctuation = 2131558492;
    public static int config_asr_enable_ddc = 2131558493;
    public static int config_asr_enable_itn = 2131558494;
    public static int config_asr_enable_nlu_punctuation = 2131558495;
    public static int config_asr_hotwords = 2131558496;
    public static int config_asr_keep_recording = 2131558497;
    public static int config_asr_language = 2131558498;
    public static int config_asr_max_retry_times = 2131558499;
    public static int config_asr_rec_save = 2131558500;
    public static int config_asr_result_type = 2131558501;
    public static int config_asr_scenario_type = 2131558502;
    public static int config_asr_show_lang = 2131558503;
    public static int config_asr_vad_end_silence_time = 2131558504;
    public static int config_asr_vad_mode = 2131558505;
    public static int config_asr_vad_start_silence_time = 2131558506;
    public static int config_asr_work_mode = 2131558507;
    public static int config_au_ability = 2131558508;
    public static int config_au_audio_packet_duration = 2131558509;
    public static int config_au_empty_packet_interval = 2131558510;
    public static int config_au_process_timeout = 2131558511;
    public static int config_au_rec_save = 2131558512;
    public static int config_audio_fadeout_duration = 2131558513;
    public static int config_authenticate_credential = 2131558514;
    public static int config_authenticate_secret = 2131558515;
    public static int config_authenticate_type = 2131558516;
    public static int config_authentication_type = 2131558517;
    public static int config_backend_cluster = 2131558518;
    public static int config_business_key = 2131558519;
    public static int config_capt_core_type = 2131558520;
    public static int config_capt_difficulty = 2131558521;
    public static int config_capt_offline = 2131558522;
    public static int config_capt_rec_save = 2131558523;
    public static int config_capt_streaming = 2131558524;
    public static int config_channel = 2131558525;
    public static int config_cluster = 2131558526;
    public static int config_complexity = 2131558527;
    public static int config_compression_rate = 2131558528;
    public static int config_device_type = 2131558529;
    public static int config_dialog_clothes_type = 2131558530;
    public static int config_dialog_id = 2131558531;
    public static int config_dialog_role = 2131558532;
    public static int config_dialog_tta_voice_type = 2131558533;
    public static int config_disable_auto_play = 2131558534;
    public static int config_disable_check_record_permission = 2131558535;
    public static int config_disable_recorder_reuse = 2131558536;
    public static int config_disable_semantic_vad = 2131558537;
    public static int config_disable_send_asr_info_to_signal = 2131558538;
    public static int config_disable_signal = 2131558539;
    public static int config_disable_tts = 2131558540;
    public static int config_disable_upload_client_vad = 2131558541;
    public static int config_dump_novel_tts_detail = 2131558542;
    public static int config_enable_client_cache = 2131558543;
    public static int config_enable_ppe_env = 2131558544;
    public static int config_enable_resume_from_breakpoint = 2131558545;
    public static int config_engine_title = 2131558546;
    public static int config_file_or_directory_name = 2131558547;
    public static int config_fulllink_engine_type = 2131558548;
    public static int config_get_volume = 2131558549;
    public static int config_kws_dump = 2131558550;
    public static int config_kws_work_mode = 2131558551;
    public static int config_kws_worker_num = 2131558552;
    public static int config_license_busi_id = 2131558553;
    public static int config_license_name = 2131558554;
    public static int config_max_valid_speech_duration = 2131558555;
    public static int config_night_mode = 2131558556;
    public static int config_no_variable_bitrate = 2131558557;
    public static int config_only_asr = 2131558558;
    public static int config_rec_dump = 2131558559;
    public static int config_rec_file_type = 2131558560;
    public static int config_rec_save = 2131558561;
    public static int config_recorder_preset = 2131558562;
    public static int config_recorder_type = 2131558563;
    public static int config_resource_location = 2131558564;
    public static int config_sample_rate = 2131558565;
    public static int config_scene_id = 2131558566;
    public static int config_signal_thread_priority = 2131558567;
    public static int config_stream_package_duration = 2131558568;
    public static int config_token = 2131558569;
    public static int config_traffic_for_test = 2131558570;
    public static int config_tts_audio_pitch = 2131558571;
    public static int config_tts_audio_volume = 2131558572;
    public static int config_tts_cache = 2131558573;
    public static int config_tts_cache_renewal_duration = 2131558574;
    public static int config_tts_concurrency = 2131558575;
    public static int config_tts_data_callback = 2131558576;
    public static int config_tts_dump = 2131558577;
    public static int config_tts_emotion = 2131558578;
    public static int config_tts_instance_num = 2131558579;
    public static int config_tts_language_offline = 2131558580;
    public static int config_tts_language_online = 2131558581;
    public static int config_tts_max_audio_cache_num = 2131558582;
    public static int config_tts_model_name = 2131558583;
    public static int config_tts_player = 2131558584;
    public static int config_tts_sample_rate = 2131558585;
    public static int config_tts_scenario_type = 2131558586;
    public static int config_tts_silence_duration = 2131558587;
    public static int config_tts_speak_speed = 2131558588;
    public static int config_tts_use_voiceclone = 2131558589;
    public static int config_tts_with_intent = 2131558590;
    public static int config_tts_work_mode = 2131558591;
    public static int config_uri = 2131558592;
    public static int config_vad_audio_save = 2131558593;
    public static int config_vad_head_silence_threshold = 2131558594;
    public static int config_vad_head_wait_time = 2131558595;
    public static int config_vad_max_music_duration = 2131558596;
    public static int config_vad_max_speech_duration = 2131558597;
    public static int config_vad_tail_silence_threshold = 2131558598;
    public static int config_voice = 2131558599;
    public static int config_voice_offline = 2131558600;
    public static int config_voice_online = 2131558601;
    public static int config_voice_type = 2131558602;
    public static int config_voice_type_offline = 2131558603;
    public static int config_voice_type_online = 2131558604;
    public static int config_voiceclone_address = 2131558605;
    public static int config_voiceclone_gender = 2131558606;
    public static int config_voiceclone_query_uids = 2131558607;
    public static int config_voiceclone_stream_address = 2131558608;
    public static int config_voiceclone_task_id = 2131558609;
    public static int config_voiceclone_uid = 2131558610;
    public static int config_voiceclone_voice_type = 2131558611;
    public static int config_voiceconv_enable_record_dump = 2131558612;
    public static int config_voiceconv_enable_result_dump = 2131558613;
    public static int config_voiceconv_request_interval = 2131558614;
    public static int config_voiceconv_result_sample_rate = 2131558615;
    public static int config_wakeup_mode = 2131558616;
    public static int config_wakeup_words = 2131558617;
    public static int core_type_title = 2131558618;
    public static int create_connection_title = 2131558619;
    public static int del_train_data_title = 2131558915;
    public static int device_type_title = 2131558916;
    public static int dialog_clothes_type_setting_hint = 2131558917;
    public static int dialog_engine = 2131558918;
    public static int dialog_id_setting_hint = 2131558919;
    public static int dialog_name = 2131558920;
    public static int dialog_role_setting_hint = 2131558921;
    public static int dialog_setting_title = 2131558922;
    public static int dialog_tta_voice_type_setting_hint = 2131558923;
    public static int difficulty_level = 2131558924;
    public static int disable_grammar_correction = 2131558925;
    public static int disable_grammar_threshold_title = 2131558926;
    public static int disable_player_title = 2131558927;
    public static int disable_recorder_reuse_title = 2131558928;
    public static int disable_signal_title = 2131558929;
    public static int disable_tts_title = 2131558930;
    public static int en_refer_default = 2131558931;
    public static int en_sent_score_title = 2131558932;
    public static int en_word_pron_title = 2131558933;
    public static int en_word_score_title = 2131558934;
    public static int enable_cache = 2131558935;
    public static int enable_concurrency = 2131558936;
    public static int enable_dump_title = 2131558937;
    public static int enable_progress_title = 2131558938;
    public static int fetch_result_title = 2131558939;
    public static int file_or_directory_name_title = 2131558940;
    public static int finish_talking_title = 2131558941;
    public static int force_wakeup_title = 2131558942;
    public static int fulllink_engine = 2131558943;
    public static int fulllink_engine_type = 2131558944;
    public static int fulllink_input_hint = 2131558945;
    public static int fulllink_name = 2131558946;
    public static int fulllink_setting_title = 2131558947;
    public static int get_task_title = 2131558948;
    public static int get_train_status_title = 2131558949;
    public static int get_volume_title = 2131558950;
    public static int hint_check_environment = 2131558951;
    public static int hint_dialog_init_cb = 2131558952;
    public static int hint_dialog_join_cb = 2131558953;
    public static int hint_dialog_start_cb = 2131558954;
    public static int hint_dialog_stop_cb = 2131558955;
    public static int hint_engine_busy = 2131558956;
    public static int hint_network_failure = 2131558957;
    public static int hint_ready = 2131558958;
    public static int hint_setup_failure = 2131558959;
    public static int hint_start_cb = 2131558960;
    public static int hint_stop_cb = 2131558961;
    public static int hint_unsupport_engine = 2131558962;
    public static int hint_waiting_init = 2131558963;
    public static int hotwords_input_hint = 2131558964;
    public static int hotwords_input_sample = 2131558965;
    public static int ie_section_name = 2131558967;
    public static int init_engine_title = 2131558969;
    public static int kws_dump_title = 2131558971;
    public static int long_press_title = 2131558972;
    public static int main_display_1 = 2131558973;
    public static int main_display_2 = 2131558974;
    public static int max_client_cache_num_hint = 2131558975;
    public static int next_record_task = 2131558977;
    public static int no_hint = 2131558978;
    public static int offline_title = 2131558979;
    public static int only_asr_title = 2131558980;
    public static int pause_talking_title = 2131558981;
    public static int pause_timeout = 2131558982;
    public static int pause_title = 2131558983;
    public static int play_last_result_title = 2131558984;
    public static int playback_rate_title = 2131558985;
    public static int rec_dump_title = 2131558986;
    public static int rec_save_title = 2131558987;
    public static int recorder_setting_title = 2131558988;
    public static int recorder_type_title = 2131558989;
    public static int response_mode_title = 2131558990;
    public static int resume_talking_title = 2131558991;
    public static int resume_title = 2131558992;
    public static int signal_thread_priority_title = 2131558994;
    public static int silence_threshold = 2131558995;
    public static int start_dialog_title = 2131558996;
    public static int start_engine_title = 2131558997;
    public static int start_play_title = 2131558998;
    public static int stop_dialog_title = 2131559000;
    public static int stop_engine_title = 2131559001;
    public static int submit_task_title = 2131559003;
    public static int synthesis_title = 2131559004;
    public static int thread_priority_hint = 2131559005;
    public static int title_activity_settings = 2131559006;
    public static int token_setting_hint = 2131559007;
    public static int tpl_error_message = 2131559008;
    public static int tts_audio_pitch_hint = 2131559009;
    public static int tts_audio_volume = 2131559010;
    public static int tts_audio_volume_hint = 2131559011;
    public static int tts_cache_renewal_duration_hint = 2131559012;
    public static int tts_emotion_hint = 2131559013;
    public static int tts_engine = 2131559014;
    public static int tts_input_hint = 2131559015;
    public static int tts_language_offline_setting_hint = 2131559016;
    public static int tts_language_online_setting_hint = 2131559017;
    public static int tts_license_busi_id_hint = 2131559018;
    public static int tts_license_name_hint = 2131559019;
    public static int tts_limit_cpu_usage = 2131559020;
    public static int tts_model_name_setting_hint = 2131559021;
    public static int tts_multi_name = 2131559022;
    public static int tts_name = 2131559023;
    public static int tts_offline_resource_format_title = 2131559024;
    public static int tts_one_name = 2131559025;
    public static int tts_sample_rate_hint = 2131559026;
    public static int tts_scenario_type_title = 2131559027;
    public static int tts_setting_title = 2131559028;
    public static int tts_silence_duration_hint = 2131559029;
    public static int tts_speak_speed = 2131559030;
    public static int tts_speak_speed_hint = 2131559031;
    public static int tts_text_type_title = 2131559032;
    public static int tts_work_mode = 2131559033;
    public static int tts_work_mode_title = 2131559034;
    public static int uninit_engine_title = 2131559035;
    public static int update_hotwords_title = 2131559036;
    public static int upload_rawdata_title = 2131559037;
    public static int uri_setting_hint = 2131559038;
    public static int use_voiceclone = 2131559039;
    public static int vad_head_silence_threshold_hint = 2131559040;
    public static int vad_input_hint = 2131559041;
    public static int vad_name = 2131559042;
    public static int vad_setting_title = 2131559043;
    public static int vad_tail_silence_threshold_hint = 2131559044;
    public static int vbr_title = 2131559045;
    public static int vi_section_name = 2131559046;
    public static int voice_offline_setting_hint = 2131559047;
    public static int voice_online_setting_hint = 2131559048;
    public static int voice_record_title = 2131559049;
    public static int voice_type_offline_setting_hint = 2131559050;
    public static int voice_type_online_setting_hint = 2131559051;
    public static int voiceclone_engine = 2131559052;
    public static int voiceclone_gender_title = 2131559053;
    public static int voiceclone_name = 2131559054;
    public static int voiceclone_query_uids_hint = 2131559055;
    public static int voiceclone_setting_title = 2131559056;
    public static int voiceclone_task_id = 2131559057;
    public static int voiceclone_uid_hint = 2131559058;
    public static int voiceclone_voice_type_hint = 2131559059;
    public static int voiceconv_input_hint = 2131559060;
    public static int voiceconv_name = 2131559061;
    public static int voiceconv_setting_title = 2131559062;
    public static int wakeup_mode = 2131559063;
    public static int wakeup_words = 2131559064;

    private string() {}
  }

  /**
   * Contains style resources.
   */
  public static final class style {
    public static int AppTheme = 2131623944;
    public static int AppTheme_AppBarOverlay = 2131623945;
    public static int AppTheme_NoActionBar = 2131623946;
    public static int AppTheme_PopupOverlay = 2131623947;
    public static int SpinnerDividerStyle = 2131624145;
    public static int SpinnerTextStyle = 2131624146;
    public static int TextViewStyle = 2131624208;
    public static int Theme_Velnoto_android = 2131624230;
    public static int ToolbarTheme = 2131624239;

    private style() {}
  }

  /**
   * Contains xml resources.
   */
  public static final class xml {
    public static int backup_rules = 2131755008;
    public static int data_extraction_rules = 2131755009;

    private xml() {}
  }

  /**
   * Contains layout resources.
   */
  public static final class layout {
    public static int activity_afp = 2131361820;
    public static int activity_asr = 2131361821;
    public static int activity_asr_long = 2131361822;
    public static int activity_asr_test = 2131361823;
    public static int activity_au = 2131361824;
    public static int activity_base = 2131361825;
    public static int activity_capt = 2131361826;
    public static int activity_dialog = 2131361827;
    public static int activity_fulllink = 2131361828;
    public static int activity_main = 2131361829;
    public static int activity_normal_tts = 2131361830;
    public static int activity_novel_tts = 2131361831;
    public static int activity_vad = 2131361832;
    public static int activity_voiceclone = 2131361833;
    public static int activity_voiceconv = 2131361834;
    public static int main_section_header = 2131361886;
    public static int main_section_item = 2131361887;
    public static int settings_item_bool = 2131361907;
    public static int settings_item_group = 2131361908;
    public static int settings_item_int = 2131361909;
    public static int settings_item_options = 2131361910;
    public static int settings_item_string = 2131361911;
    public static int settings_main = 2131361912;

    private layout() {}
  }

  /**
   * Contains color resources.
   */
  public static final class color {
    public static int black = 2131034142;
    public static int colorAccent = 2131034151;
    public static int colorBlack = 2131034152;
    public static int colorPrimary = 2131034153;
    public static int colorPrimaryDark = 2131034154;
    public static int colorWhite = 2131034155;
    public static int purple_200 = 2131034214;
    public static int purple_500 = 2131034215;
    public static int purple_700 = 2131034216;
    public static int teal_200 = 2131034229;
    public static int teal_700 = 2131034230;
    public static int white = 2131034233;

    private color() {}
  }

  /**
   * Contains array resources.
   */
  public static final class array {
    public static int asr_result_type = 2130837504;
    public static int asr_scenario_type = 2130837505;
    public static int asr_work_mode = 2130837506;
    public static int au_ability = 2130837507;
    public static int authentication_type = 2130837508;
    public static int capt_core_type = 2130837509;
    public static int device_type = 2130837510;
    public static int engines = 2130837511;
    public static int fulllink_engine_type = 2130837512;
    public static int kws_work_mode = 2130837513;
    public static int play_speed = 2130837514;
    public static int rec_file_type = 2130837515;
    public static int recorder_type = 2130837516;
    public static int reply_entries = 2130837517;
    public static int reply_values = 2130837518;
    public static int resource_location = 2130837519;
    public static int tts_offline_resource_formats = 2130837520;
    public static int tts_scenario_type = 2130837521;
    public static int tts_text_type = 2130837522;
    public static int tts_work_mode = 2130837523;
    public static int wakeup_mode = 2130837524;
    public static int wakeup_words = 2130837525;

    private array() {}
  }

  /**
   * Contains drawable resources.
   */
  public static final class drawable {
    public static int btn_active_background = 2131165272;
    public static int btn_negative_background = 2131165273;
    public static int btn_setting_background = 2131165274;
    public static int ic_launcher_background = 2131165367;
    public static int ic_launcher_foreground = 2131165368;

    private drawable() {}
  }

  /**
   * Contains id resources.
   */
  public static final class id {
    public static int activity_afp = 2131230778;
    public static int activity_asr = 2131230779;
    public static int activity_au = 2131230780;
    public static int activity_avatar = 2131230781;
    public static int activity_capt = 2131230782;
    public static int activity_fulllink = 2131230784;
    public static int activity_main = 2131230785;
    public static int activity_normal_tts = 2131230786;
    public static int activity_novel_tts = 2131230787;
    public static int activity_tts = 2131230788;
    public static int activity_vad = 2131230789;
    public static int btn_init = 2131230818;
    public static int btn_start = 2131230821;
    public static int btn_stop = 2131230822;
    public static int cancel_dialog = 2131230828;
    public static int check_env_btn = 2131230838;
    public static int create_connection_button = 2131230855;
    public static int del_train_data_btn = 2131230901;
    public static int engine_config = 2131230910;
    public static int engine_status = 2131230911;
    public static int engine_switch = 2131230912;
    public static int fetch_result = 2131230917;
    public static int finish_talking_btn = 2131230921;
    public static int force_wakeup = 2131230929;
    public static int get_task_btn = 2131230932;
    public static int get_train_status_btn = 2131230933;
    public static int init_engine_button = 2131230954;
    public static int item_key_text_view = 2131230958;
    public static int item_options_spinner = 2131230959;
    public static int item_switch = 2131230960;
    public static int item_text_view = 2131230961;
    public static int item_value_edit_text = 2131230963;
    public static int long_press = 2131230980;
    public static int main_listview = 2131230981;
    public static int main_section_header = 2131230982;
    public static int main_section_item = 2131230983;
    public static int main_toolbar = 2131230984;
    public static int next_record_task = 2131230995;
    public static int pause_resume_button = 2131231005;
    public static int refer_text = 2131231019;
    public static int remote_view_fl = 2131231021;
    public static int result_text = 2131231022;
    public static int root_container = 2131231030;
    public static int setting_button = 2131231050;
    public static int settings_container = 2131231051;
    public static int settings_main = 2131231052;
    public static int start_button = 2131231073;
    public static int start_dialog_button = 2131231074;
    public static int start_engin_button = 2131231075;
    public static int start_engine_button = 2131231076;
    public static int start_play = 2131231078;
    public static int stop_button = 2131231081;
    public static int stop_dialog_button = 2131231082;
    public static int stop_engine_button = 2131231083;
    public static int submit_task_btn = 2131231086;
    public static int switch_engine_button = 2131231088;
    public static int synthesis_button = 2131231089;
    public static int tv_result = 2131231128;
    public static int tv_status = 2131231131;
    public static int uninit_engine_button = 2131231133;
    public static int update_hotwords_btn = 2131231135;
    public static int upload_rawdata = 2131231136;
    public static int voice_record_btn = 2131231140;

    private id() {}
  }

  /**
   * Contains mipmap resources.
   */
  public static final class mipmap {
    public static int asr = 2131492864;
    public static int capt = 2131492865;
    public static int fulllink = 2131492875;
    public static int ic_launcher = 2131492876;
    public static int settings = 2131492881;
    public static int tts = 2131492882;
    public static int vad = 2131492883;

    private mipmap() {}
  }
}
