/*
 * Holds a table of named int constants, grouped in the nested Id class, with no methods. Every
 * field except one is a compile-time constant.
 */
package com.kwai.modules.imageloader.impl.strategy.fresco;

/**
 * Final class, and no code here creates an instance of it. Callers read the static fields of Id
 * directly.
 */
public final class FrescoResourceIds {

  /**
   * All fields are public static final ints. Except for fresco_request_option, each has a constant
   * initializer, so javac copies the value into every class that reads the field. Changing a value
   * here therefore takes effect only in readers that are recompiled as well.
   */
  public static final class Id {
    public static final int BOTTOM_END = 2131296260;
    public static final int BOTTOM_START = 2131296261;
    public static final int TOP_END = 2131296282;
    public static final int TOP_START = 2131296283;
    public static final int accessibility_action_clickable_span = 2131296289;
    public static final int accessibility_custom_action_0 = 2131296291;
    public static final int accessibility_custom_action_1 = 2131296292;
    public static final int accessibility_custom_action_10 = 2131296293;
    public static final int accessibility_custom_action_11 = 2131296294;
    public static final int accessibility_custom_action_12 = 2131296295;
    public static final int accessibility_custom_action_13 = 2131296296;
    public static final int accessibility_custom_action_14 = 2131296297;
    public static final int accessibility_custom_action_15 = 2131296298;
    public static final int accessibility_custom_action_16 = 2131296299;
    public static final int accessibility_custom_action_17 = 2131296300;
    public static final int accessibility_custom_action_18 = 2131296301;
    public static final int accessibility_custom_action_19 = 2131296302;
    public static final int accessibility_custom_action_2 = 2131296303;
    public static final int accessibility_custom_action_20 = 2131296304;
    public static final int accessibility_custom_action_21 = 2131296305;
    public static final int accessibility_custom_action_22 = 2131296306;
    public static final int accessibility_custom_action_23 = 2131296307;
    public static final int accessibility_custom_action_24 = 2131296308;
    public static final int accessibility_custom_action_25 = 2131296309;
    public static final int accessibility_custom_action_26 = 2131296310;
    public static final int accessibility_custom_action_27 = 2131296311;
    public static final int accessibility_custom_action_28 = 2131296312;
    public static final int accessibility_custom_action_29 = 2131296313;
    public static final int accessibility_custom_action_3 = 2131296314;
    public static final int accessibility_custom_action_30 = 2131296315;
    public static final int accessibility_custom_action_31 = 2131296316;
    public static final int accessibility_custom_action_4 = 2131296317;
    public static final int accessibility_custom_action_5 = 2131296318;
    public static final int accessibility_custom_action_6 = 2131296319;
    public static final int accessibility_custom_action_7 = 2131296320;
    public static final int accessibility_custom_action_8 = 2131296321;
    public static final int accessibility_custom_action_9 = 2131296322;
    public static final int action_bar = 2131296331;
    public static final int action_bar_activity_content = 2131296332;
    public static final int action_bar_container = 2131296333;
    public static final int action_bar_root = 2131296334;
    public static final int action_bar_spinner = 2131296335;
    public static final int action_bar_subtitle = 2131296336;
    public static final int action_bar_title = 2131296337;
    public static final int action_container = 2131296338;
    public static final int action_context_bar = 2131296339;
    public static final int action_divider = 2131296340;
    public static final int action_image = 2131296341;
    public static final int action_menu_divider = 2131296342;
    public static final int action_menu_presenter = 2131296343;
    public static final int action_mode_bar = 2131296344;
    public static final int action_mode_bar_stub = 2131296345;
    public static final int action_mode_close_button = 2131296346;
    public static final int action_text = 2131296347;
    public static final int actions = 2131296348;
    public static final int activity_chooser_view_content = 2131296349;
    public static final int add = 2131296354;
    public static final int alertTitle = 2131296379;
    public static final int async = 2131296398;
    public static final int auto = 2131296407;
    public static final int blocking = 2131296427;
    public static final int bottom = 2131296432;
    public static final int buttonPanel = 2131296474;
    public static final int cancel_button = 2131296478;
    public static final int center = 2131296483;
    public static final int centerCrop = 2131296484;
    public static final int centerInside = 2131296485;
    public static final int checkbox = 2131296493;
    public static final int checked = 2131296494;
    public static final int chip = 2131296496;
    public static final int chip_group = 2131296500;
    public static final int chronometer = 2131296504;
    public static final int clear_text = 2131296513;
    public static final int confirm_button = 2131296526;
    public static final int container = 2131296528;
    public static final int content = 2131296530;
    public static final int contentPanel = 2131296534;
    public static final int coordinator = 2131296545;
    public static final int custom = 2131296565;
    public static final int customPanel = 2131296566;
    public static final int cut = 2131296571;
    public static final int date_picker_actions = 2131296573;
    public static final int decor_content_parent = 2131296576;
    public static final int default_activity_button = 2131296577;
    public static final int design_bottom_sheet = 2131296581;
    public static final int design_menu_item_action_area = 2131296582;
    public static final int design_menu_item_action_area_stub = 2131296583;
    public static final int design_menu_item_text = 2131296584;
    public static final int design_navigation_view = 2131296585;
    public static final int dialog_button = 2131296590;
    public static final int dropdown_menu = 2131296618;
    public static final int edit_query = 2131296623;
    public static final int end = 2131296638;
    public static final int expand_activities_button = 2131296681;
    public static final int expanded_menu = 2131296682;
    public static final int fade = 2131296702;
    public static final int fill = 2131296710;
    public static final int filled = 2131296713;
    public static final int fitBottomStart = 2131296719;
    public static final int fitCenter = 2131296720;
    public static final int fitEnd = 2131296721;
    public static final int fitStart = 2131296722;
    public static final int fitXY = 2131296724;
    public static final int fixed = 2131296729;
    public static final int focusCrop = 2131296738;
    public static final int forever = 2131296743;
    /**
     * A blank final, so it is not a compile-time constant. Readers load it from this class at run
     * time, which triggers Id's static initializer, instead of having the value copied into their
     * own code.
     */
    public static final int fresco_request_option;
    public static final int ghost_view = 2131296778;
    public static final int ghost_view_holder = 2131296779;
    public static final int group_divider = 2131296788;
    public static final int home = 2131296808;
    public static final int icon = 2131296814;
    public static final int icon_group = 2131296815;
    public static final int image = 2131296821;
    public static final int info = 2131296913;
    public static final int italic = 2131296923;
    public static final int item_touch_helper_previous_elevation = 2131296977;
    public static final int labeled = 2131297041;
    public static final int largeLabel = 2131297042;
    public static final int left = 2131297146;
    public static final int line1 = 2131297152;
    public static final int line3 = 2131297153;
    public static final int listMode = 2131297160;
    public static final int list_item = 2131297161;
    public static final int masked = 2131297239;
    public static final int message = 2131297278;
    public static final int mini = 2131297288;
    public static final int month_grid = 2131297295;
    public static final int month_navigation_bar = 2131297296;
    public static final int month_navigation_fragment_toggle = 2131297297;
    public static final int month_navigation_next = 2131297298;
    public static final int month_navigation_previous = 2131297299;
    public static final int month_title = 2131297301;
    public static final int mtrl_calendar_day_selector_frame = 2131297305;
    public static final int mtrl_calendar_days_of_week = 2131297306;
    public static final int mtrl_calendar_frame = 2131297307;
    public static final int mtrl_calendar_main_pane = 2131297308;
    public static final int mtrl_calendar_months = 2131297309;
    public static final int mtrl_calendar_selection_frame = 2131297310;
    public static final int mtrl_calendar_text_input_frame = 2131297311;
    public static final int mtrl_calendar_year_selector_frame = 2131297312;
    public static final int mtrl_card_checked_layer_id = 2131297313;
    public static final int mtrl_child_content_container = 2131297314;
    public static final int mtrl_internal_children_alpha_tag = 2131297315;
    public static final int mtrl_picker_fullscreen = 2131297316;
    public static final int mtrl_picker_header = 2131297317;
    public static final int mtrl_picker_header_selection_text = 2131297318;
    public static final int mtrl_picker_header_title_and_selection = 2131297319;
    public static final int mtrl_picker_header_toggle = 2131297320;
    public static final int mtrl_picker_text_input_date = 2131297321;
    public static final int mtrl_picker_text_input_range_end = 2131297322;
    public static final int mtrl_picker_text_input_range_start = 2131297323;
    public static final int mtrl_picker_title_text = 2131297324;
    public static final int multiply = 2131297327;
    public static final int navigation_header_container = 2131297337;
    public static final int none = 2131297348;
    public static final int normal = 2131297350;
    public static final int notification_background = 2131297351;
    public static final int notification_main_column = 2131297352;
    public static final int notification_main_column_container = 2131297353;
    public static final int off = 2131297356;
    public static final int on = 2131297357;
    public static final int outline = 2131297365;
    public static final int parallax = 2131297369;
    public static final int parentPanel = 2131297372;
    public static final int parent_matrix = 2131297373;
    public static final int password_toggle = 2131297374;
    public static final int pin = 2131297423;
    public static final int progress_circular = 2131297468;
    public static final int progress_horizontal = 2131297469;
    public static final int radio = 2131297499;
    public static final int right = 2131297517;
    public static final int right_icon = 2131297521;
    public static final int right_side = 2131297522;
    public static final int rounded = 2131297554;
    public static final int save_non_transition_alpha = 2131297567;
    public static final int save_overlay_view = 2131297568;
    public static final int scale = 2131297569;
    public static final int screen = 2131297574;
    public static final int scrollIndicatorDown = 2131297578;
    public static final int scrollIndicatorUp = 2131297579;
    public static final int scrollView = 2131297580;
    public static final int scrollable = 2131297584;
    public static final int search_badge = 2131297595;
    public static final int search_bar = 2131297596;
    public static final int search_button = 2131297597;
    public static final int search_close_btn = 2131297598;
    public static final int search_edit_frame = 2131297599;
    public static final int search_go_btn = 2131297600;
    public static final int search_mag_icon = 2131297602;
    public static final int search_plate = 2131297603;
    public static final int search_src_text = 2131297604;
    public static final int search_voice_btn = 2131297605;
    public static final int select_dialog_listview = 2131297609;
    public static final int selected = 2131297611;
    public static final int shortcut = 2131297628;
    public static final int slide = 2131297636;
    public static final int smallLabel = 2131297637;
    public static final int snackbar_action = 2131297642;
    public static final int snackbar_text = 2131297643;
    public static final int spacer = 2131297650;
    public static final int split_action_bar = 2131297654;
    public static final int src_atop = 2131297657;
    public static final int src_in = 2131297658;
    public static final int src_over = 2131297659;
    public static final int start = 2131297662;
    public static final int stretch = 2131297670;
    public static final int submenuarrow = 2131297672;
    public static final int submit_area = 2131297673;
    public static final int tabMode = 2131297684;
    public static final int tag_accessibility_actions = 2131297707;
    public static final int tag_accessibility_clickable_spans = 2131297708;
    public static final int tag_accessibility_heading = 2131297709;
    public static final int tag_accessibility_pane_title = 2131297710;
    public static final int tag_screen_reader_focusable = 2131297730;
    public static final int tag_transition_group = 2131297736;
    public static final int tag_unhandled_key_event_manager = 2131297737;
    public static final int tag_unhandled_key_listeners = 2131297738;
    public static final int test_checkbox_android_button_tint = 2131297749;
    public static final int test_checkbox_app_button_tint = 2131297750;
    public static final int text = 2131297753;
    public static final int text2 = 2131297754;
    public static final int textSpacerNoButtons = 2131297756;
    public static final int textSpacerNoTitle = 2131297757;
    public static final int text_input_end_icon = 2131297774;
    public static final int text_input_start_icon = 2131297775;
    public static final int textinput_counter = 2131297781;
    public static final int textinput_error = 2131297782;
    public static final int textinput_helper_text = 2131297783;
    public static final int time = 2131297795;
    public static final int title = 2131297798;
    public static final int titleDividerNoCustom = 2131297799;
    public static final int title_template = 2131297805;
    public static final int top = 2131297813;
    public static final int topPanel = 2131297814;
    public static final int touch_outside = 2131297822;
    public static final int transition_current_scene = 2131297830;
    public static final int transition_layout_save = 2131297832;
    public static final int transition_position = 2131297833;
    public static final int transition_scene_layoutid_cache = 2131297834;
    public static final int transition_transform = 2131297835;
    public static final int unchecked = 2131298086;
    public static final int uniform = 2131298087;
    public static final int unlabeled = 2131298088;
    public static final int up = 2131298089;
    public static final int view_offset_helper = 2131298140;
    public static final int visible = 2131298167;
    public static final int wrap_content = 2131298189;

    static {
      // The only assignment to fresco_request_option. Java requires it to run exactly once, during
      // Id's class initialization.
      fresco_request_option = 2131296774;
    }
  }
}
