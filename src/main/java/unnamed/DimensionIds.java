/*
 * Holds one table of named int values as public static fields of an abstract class with no
 * methods, so other code reads a value by naming its field, as in DimensionIds.m3_fab_corner_size.
 * The field names fall into seven prefix groups: appcompat, clock, default, design, m3, material
 * and mtrl. They run in order of their character codes, and the values rise strictly in that same
 * order, so no two fields hold the same number. All fields are set together by the class's static
 * initializer when the class is first initialized, and nothing in the class assigns them again.
 */
package unnamed;

/**
 * Being abstract, the class cannot be created with new. A subclass would compile, but it inherits
 * these static fields rather than getting copies, so Sub.m3_fab_size reads the value stored here.
 * No field is final, so none is a constant expression: a field cannot be a switch case label or an
 * annotation element value. Each use compiles to a field read at run time, so editing a number
 * here reaches callers without recompiling them.
 */
public abstract class DimensionIds {
    /**
     * The smallest value in the table. Because values strictly rise down the class, a value can be
     * found by binary search over the fields taken in this order, and the gap between two fields
     * is a plain subtraction: 2131165278 minus 2131165266 gives 12 for the next field. Every value
     * is positive and below Integer.MAX_VALUE, 2147483647, so subtracting any two of them cannot
     * overflow an int.
     */
    public static int appcompat_dialog_background_inset = 2131165266;
    /**
     * Its value is 12 above the previous field, so the eleven integers 2131165267 to 2131165277
     * belong to no field in this class. A reverse lookup from number to name has to treat such an
     * in-range number as nameless instead of matching it to a neighbour. This field is separate
     * from material_clock_face_margin_bottom and material_clock_face_margin_top, which hold
     * 2131166045 and 2131166046.
     */
    public static int clock_face_margin_start = 2131165278;

    /**
     * The value jumps by 19 from 2131165278, so 2131165279 to 2131165296 hold no field here. The
     * two default_navigation fields then take adjacent values, with active_text_size at 2131165297
     * ahead of text_size at 2131165298 because 'a' precedes 't'.
     */
    public static int default_navigation_active_text_size = 2131165297;
    public static int default_navigation_text_size = 2131165298;
    /**
     * The step from 2131165298 to 2131165300 leaves 2131165299 with no field. From here the design
     * group runs with no skipped value through design_textinput_caption_translate_y at 2131165347,
     * 48 fields. Within it a field's value equals 2131165300 plus its position counted from zero
     * at this field; design_fab_elevation, at position 17, holds 2131165317.
     */
    public static int design_appbar_elevation = 2131165300;
    /**
     * Entries starting with active_ come first in the bottom navigation set because 'a' sorts
     * before 'e', 'h' and 'i'. So active_item_max_width (2131165301) and the plain item_max_width
     * (2131165307) end up six apart, the min_width pair also six apart, but active_text_size
     * (2131165303) and text_size (2131165312) nine apart. Code that pairs an active entry with its
     * plain one has to name both fields rather than add one offset.
     */
    public static int design_bottom_navigation_active_item_max_width = 2131165301;
    public static int design_bottom_navigation_active_item_min_width = 2131165302;
    public static int design_bottom_navigation_active_text_size = 2131165303;
    public static int design_bottom_navigation_elevation = 2131165304;
    public static int design_bottom_navigation_height = 2131165305;
    public static int design_bottom_navigation_icon_size = 2131165306;
    public static int design_bottom_navigation_item_max_width = 2131165307;
    public static int design_bottom_navigation_item_min_width = 2131165308;
    public static int design_bottom_navigation_label_padding = 2131165309;
    public static int design_bottom_navigation_margin = 2131165310;
    public static int design_bottom_navigation_shadow_height = 2131165311;
    public static int design_bottom_navigation_text_size = 2131165312;
    /**
     * The bottom sheet entries follow every bottom_navigation entry because "navigation" and
     * "sheet" differ at their first letter, 'n' against 's'. The modal elevation at 2131165314
     * sits one above the plain elevation at 2131165313, since "elevation" sorts before
     * "modal_elevation".
     */
    public static int design_bottom_sheet_elevation = 2131165313;
    public static int design_bottom_sheet_modal_elevation = 2131165314;
    public static int design_bottom_sheet_peek_height_min = 2131165315;
    /**
     * Within the fab entries size_mini (2131165319) precedes size_normal (2131165320), and the two
     * translation_z entries close the set at 2131165321 and 2131165322. The order follows spelling
     * alone: 'm' before 'n', and 'h' of hovered before 'p' of pressed.
     */
    public static int design_fab_border_width = 2131165316;
    public static int design_fab_elevation = 2131165317;
    public static int design_fab_image_size = 2131165318;
    public static int design_fab_size_mini = 2131165319;
    public static int design_fab_size_normal = 2131165320;
    public static int design_fab_translation_z_hovered_focused = 2131165321;
    public static int design_fab_translation_z_pressed = 2131165322;
    public static int design_navigation_elevation = 2131165323;
    public static int design_navigation_icon_padding = 2131165324;
    public static int design_navigation_icon_size = 2131165325;
    public static int design_navigation_item_horizontal_padding = 2131165326;
    public static int design_navigation_item_icon_padding = 2131165327;
    public static int design_navigation_item_vertical_padding = 2131165328;
    public static int design_navigation_max_width = 2131165329;
    public static int design_navigation_padding_bottom = 2131165330;
    public static int design_navigation_separator_vertical_padding = 2131165331;
    /**
     * The snackbar set, 2131165332 to 2131165342, puts extra_spacing_horizontal ahead of max_width
     * and min_width because 'e' precedes 'm', and max_width ahead of min_width because 'a'
     * precedes 'i'.
     */
    public static int design_snackbar_action_inline_max_width = 2131165332;
    /**
     * Three fields share this suffix under different prefixes: this one at 2131165333,
     * m3_snackbar_action_text_color_alpha at 2131165969 and mtrl_snackbar_action_text_color_alpha
     * at 2131166260. The values differ, so a comparison against one of them does not match the
     * other two, and the caller must pick the field by its full name. Whatever the name's alpha
     * refers to, the field stores only this int.
     */
    public static int design_snackbar_action_text_color_alpha = 2131165333;
    public static int design_snackbar_background_corner_radius = 2131165334;
    public static int design_snackbar_elevation = 2131165335;
    public static int design_snackbar_extra_spacing_horizontal = 2131165336;
    public static int design_snackbar_max_width = 2131165337;
    public static int design_snackbar_min_width = 2131165338;
    public static int design_snackbar_padding_horizontal = 2131165339;
    public static int design_snackbar_padding_vertical = 2131165340;
    /**
     * A name that is a prefix of a longer one sorts before it, so padding_vertical_2lines takes
     * 2131165341, one above padding_vertical at 2131165340. The same rule puts
     * design_tab_text_size_2line at 2131165346 just after design_tab_text_size at 2131165345.
     */
    public static int design_snackbar_padding_vertical_2lines = 2131165341;
    public static int design_snackbar_text_size = 2131165342;
    public static int design_tab_max_width = 2131165343;
    public static int design_tab_scrollable_min_width = 2131165344;
    public static int design_tab_text_size = 2131165345;
    public static int design_tab_text_size_2line = 2131165346;
    /**
     * Last field of the design group and its highest value. The textinput name sorts after every
     * tab name because their second letters differ, 'a' against 'e'.
     */
    public static int design_textinput_caption_translate_y = 2131165347;
    /**
     * A jump of 80, from 2131165347 to 2131165427, separates the design group from this first m3
     * field, so the 79 integers between have no field here. From this field the values rise by
     * exactly one per field for 631 fields, up to material_cursor_width at 2131166057. That run
     * crosses from the m3 group into the material group with no gap.
     */
    public static int m3_alert_dialog_action_bottom_padding = 2131165427;
    public static int m3_alert_dialog_action_top_padding = 2131165428;
    public static int m3_alert_dialog_corner_size = 2131165429;
    public static int m3_alert_dialog_elevation = 2131165430;
    public static int m3_alert_dialog_icon_margin = 2131165431;
    public static int m3_alert_dialog_icon_size = 2131165432;
    public static int m3_alert_dialog_title_bottom_margin = 2131165433;
    public static int m3_appbar_expanded_title_margin_bottom = 2131165434;
    public static int m3_appbar_expanded_title_margin_horizontal = 2131165435;
    public static int m3_appbar_scrim_height_trigger = 2131165436;
    public static int m3_appbar_scrim_height_trigger_large = 2131165437;
    public static int m3_appbar_scrim_height_trigger_medium = 2131165438;
    /**
     * The appbar sizes run compact, large, large_with_subtitle, medium, medium_with_subtitle, from
     * 2131165439 to 2131165443. Each with_subtitle field lands one above its base size because a
     * prefix sorts first, and compact leads only because 'c' precedes 'l'.
     */
    public static int m3_appbar_size_compact = 2131165439;
    public static int m3_appbar_size_large = 2131165440;
    public static int m3_appbar_size_large_with_subtitle = 2131165441;
    public static int m3_appbar_size_medium = 2131165442;
    public static int m3_appbar_size_medium_with_subtitle = 2131165443;
    /**
     * The seven back_progress fields, 2131165444 to 2131165450, order the bottom, main and side
     * containers by spelling. In the side set max_scale_x_distance_grow (2131165448) precedes
     * _shrink (2131165449) since 'g' precedes 's', and the y distance follows both.
     */
    public static int m3_back_progress_bottom_container_max_scale_x_distance = 2131165444;
    public static int m3_back_progress_bottom_container_max_scale_y_distance = 2131165445;
    public static int m3_back_progress_main_container_max_translation_y = 2131165446;
    public static int m3_back_progress_main_container_min_edge_gap = 2131165447;
    public static int m3_back_progress_side_container_max_scale_x_distance_grow = 2131165448;
    public static int m3_back_progress_side_container_max_scale_x_distance_shrink = 2131165449;
    public static int m3_back_progress_side_container_max_scale_y_distance = 2131165450;
    /**
     * Every plain badge entry comes before every with_text entry because 'h', 'o', 's' and 'v' all
     * precede 'w'. Each with_text entry sits exactly 4 above its plain counterpart: size is
     * 2131165453 and with_text_size is 2131165457. with_text_vertical_padding at 2131165459 has no
     * plain counterpart in this set.
     */
    public static int m3_badge_horizontal_offset = 2131165451;
    public static int m3_badge_offset = 2131165452;
    public static int m3_badge_size = 2131165453;
    public static int m3_badge_vertical_offset = 2131165454;
    public static int m3_badge_with_text_horizontal_offset = 2131165455;
    public static int m3_badge_with_text_offset = 2131165456;
    public static int m3_badge_with_text_size = 2131165457;
    public static int m3_badge_with_text_vertical_offset = 2131165458;
    public static int m3_badge_with_text_vertical_padding = 2131165459;
    /**
     * The bottom_nav_item entries, 2131165460 to 2131165465, precede bottom_nav_min_height at
     * 2131165466 because "item" sorts before "min".
     */
    public static int m3_bottom_nav_item_active_indicator_height = 2131165460;
    public static int m3_bottom_nav_item_active_indicator_margin_horizontal = 2131165461;
    public static int m3_bottom_nav_item_active_indicator_width = 2131165462;
    public static int m3_bottom_nav_item_expanded_active_indicator_height = 2131165463;
    public static int m3_bottom_nav_item_padding_bottom = 2131165464;
    public static int m3_bottom_nav_item_padding_top = 2131165465;
    public static int m3_bottom_nav_min_height = 2131165466;
    public static int m3_bottom_sheet_drag_handle_bottom_padding = 2131165467;
    public static int m3_bottom_sheet_elevation = 2131165468;
    public static int m3_bottom_sheet_modal_elevation = 2131165469;
    /**
     * The bottomappbar entries start at 2131165470, right after m3_bottom_sheet_modal_elevation at
     * 2131165469. The underscore in "bottom_" has code 95 and the 'a' in "bottoma" has code 97, so
     * every bottom_ name here sorts ahead of every bottomappbar name.
     */
    public static int m3_bottomappbar_fab_cradle_margin = 2131165470;
    public static int m3_bottomappbar_fab_cradle_rounded_corner_radius = 2131165471;
    public static int m3_bottomappbar_fab_cradle_vertical_offset = 2131165472;
    public static int m3_bottomappbar_fab_end_margin = 2131165473;
    public static int m3_bottomappbar_height = 2131165474;
    public static int m3_bottomappbar_horizontal_padding = 2131165475;
    /**
     * The m3_btn set spans 2131165476 to 2131165500, 25 fields. Where a stem holds only a left and
     * a right entry, the pair takes adjacent values because 'l' precedes 'r'. For example,
     * icon_btn_padding_left is 2131165482 and icon_btn_padding_right is 2131165483, and
     * text_btn_padding_left and text_btn_padding_right are 2131165497 and 2131165498.
     */
    public static int m3_btn_dialog_btn_min_width = 2131165476;
    public static int m3_btn_dialog_btn_spacing = 2131165477;
    public static int m3_btn_disabled_elevation = 2131165478;
    public static int m3_btn_disabled_translation_z = 2131165479;
    public static int m3_btn_elevated_translation_z_hovered = 2131165480;
    public static int m3_btn_elevation = 2131165481;
    public static int m3_btn_icon_btn_padding_left = 2131165482;
    public static int m3_btn_icon_btn_padding_right = 2131165483;
    public static int m3_btn_icon_only_default_padding = 2131165484;
    public static int m3_btn_icon_only_default_size = 2131165485;
    public static int m3_btn_icon_only_icon_padding = 2131165486;
    public static int m3_btn_icon_only_min_width = 2131165487;
    public static int m3_btn_inset = 2131165488;
    public static int m3_btn_max_width = 2131165489;
    public static int m3_btn_padding_bottom = 2131165490;
    public static int m3_btn_padding_left = 2131165491;
    public static int m3_btn_padding_right = 2131165492;
    public static int m3_btn_padding_top = 2131165493;
    public static int m3_btn_stroke_size = 2131165494;
    public static int m3_btn_text_btn_icon_padding_left = 2131165495;
    public static int m3_btn_text_btn_icon_padding_right = 2131165496;
    public static int m3_btn_text_btn_padding_left = 2131165497;
    public static int m3_btn_text_btn_padding_right = 2131165498;
    public static int m3_btn_translation_z_base = 2131165499;
    public static int m3_btn_translation_z_hovered = 2131165500;
    /**
     * The card set places every elevated_ entry, 2131165503 to 2131165506, between dragged_z at
     * 2131165502 and the plain elevation at 2131165507. "elevated" and "elevation" agree through
     * "elevat", and then 'e' precedes 'i'. So disabled_z (2131165501) and elevated_disabled_z
     * (2131165503) are two apart, while elevated_hovered_z (2131165506) sits below the plain
     * hovered_z (2131165508).
     */
    public static int m3_card_disabled_z = 2131165501;
    public static int m3_card_dragged_z = 2131165502;
    public static int m3_card_elevated_disabled_z = 2131165503;
    public static int m3_card_elevated_dragged_z = 2131165504;
    public static int m3_card_elevated_elevation = 2131165505;
    public static int m3_card_elevated_hovered_z = 2131165506;
    public static int m3_card_elevation = 2131165507;
    public static int m3_card_hovered_z = 2131165508;
    public static int m3_card_stroke_width = 2131165509;
    /**
     * The carousel entries, 2131165510 to 2131165515, end with small_item_size_max before
     * small_item_size_min, because 'a' precedes 'i' after the shared "m".
     */
    public static int m3_carousel_debug_keyline_width = 2131165510;
    public static int m3_carousel_extra_small_item_size = 2131165511;
    public static int m3_carousel_gone_size = 2131165512;
    public static int m3_carousel_small_item_default_corner_size = 2131165513;
    public static int m3_carousel_small_item_size_max = 2131165514;
    public static int m3_carousel_small_item_size_min = 2131165515;
    public static int m3_chip_checked_hovered_translation_z = 2131165516;
    public static int m3_chip_corner_size = 2131165517;
    public static int m3_chip_disabled_translation_z = 2131165518;
    public static int m3_chip_dragged_translation_z = 2131165519;
    public static int m3_chip_elevated_elevation = 2131165520;
    public static int m3_chip_hovered_translation_z = 2131165521;
    public static int m3_chip_icon_size = 2131165522;
    /**
     * First m3_comp field, at 2131165523. The m3_comp set runs without a gap to
     * m3_comp_toolbar_vibrant_disabled_label_text_opacity at 2131165872, 350 fields. It sits after
     * m3_chip and before m3_datepicker because "chip", "comp" and "datepicker" differ at their
     * first or second letter.
     */
    public static int m3_comp_app_bar_container_elevation = 2131165523;
    public static int m3_comp_app_bar_large_container_height = 2131165524;
    public static int m3_comp_app_bar_large_flexible_container_height = 2131165525;
    public static int m3_comp_app_bar_medium_container_height = 2131165526;
    public static int m3_comp_app_bar_medium_flexible_container_height = 2131165527;
    public static int m3_comp_app_bar_on_scroll_container_elevation = 2131165528;
    public static int m3_comp_app_bar_small_container_height = 2131165529;
    public static int m3_comp_assist_chip_container_height = 2131165530;
    public static int m3_comp_assist_chip_elevated_container_elevation = 2131165531;
    public static int m3_comp_assist_chip_flat_container_elevation = 2131165532;
    public static int m3_comp_assist_chip_flat_outline_width = 2131165533;
    public static int m3_comp_assist_chip_with_icon_icon_size = 2131165534;
    public static int m3_comp_badge_large_size = 2131165535;
    public static int m3_comp_badge_size = 2131165536;
    public static int m3_comp_bottom_app_bar_container_elevation = 2131165537;
    public static int m3_comp_bottom_app_bar_container_height = 2131165538;
    public static int m3_comp_button_elevated_container_elevation = 2131165539;
    public static int m3_comp_button_elevated_disabled_container_elevation = 2131165540;
    public static int m3_comp_button_filled_container_elevation = 2131165541;
    public static int m3_comp_button_filled_disabled_container_elevation = 2131165542;
    public static int m3_comp_button_group_connected_small_between_space = 2131165543;
    public static int m3_comp_button_group_standard_small_between_space = 2131165544;
    /**
     * The button sizes run large, medium, small, xlarge and xsmall, which is spelling order. Each
     * size holds five entries in the same order: icon_label_space, icon_size, leading_space,
     * outlined_outline_width, trailing_space. Large begins at 2131165545, medium at 2131165550,
     * small at 2131165558, xlarge at 2131165567 and xsmall at 2131165572. In every size icon_size
     * is the second entry, as with small's at 2131165559.
     */
    public static int m3_comp_button_large_icon_label_space = 2131165545;
    public static int m3_comp_button_large_icon_size = 2131165546;
    public static int m3_comp_button_large_leading_space = 2131165547;
    public static int m3_comp_button_large_outlined_outline_width = 2131165548;
    public static int m3_comp_button_large_trailing_space = 2131165549;
    public static int m3_comp_button_medium_icon_label_space = 2131165550;
    public static int m3_comp_button_medium_icon_size = 2131165551;
    public static int m3_comp_button_medium_leading_space = 2131165552;
    public static int m3_comp_button_medium_outlined_outline_width = 2131165553;
    public static int m3_comp_button_medium_trailing_space = 2131165554;
    /**
     * These three opacity entries, 2131165555 to 2131165557, belong to no size; they sit between
     * medium and small only because "outlined" sorts between those words. Likewise the text
     * entries take 2131165563 to 2131165565 and tonal_container_elevation takes 2131165566. That
     * is why the step from one size's first field to the next runs 5, 8, 9 and 5.
     */
    public static int m3_comp_button_outlined_focused_state_layer_opacity = 2131165555;
    public static int m3_comp_button_outlined_hovered_state_layer_opacity = 2131165556;
    public static int m3_comp_button_outlined_pressed_state_layer_opacity = 2131165557;
    public static int m3_comp_button_small_icon_label_space = 2131165558;
    public static int m3_comp_button_small_icon_size = 2131165559;
    public static int m3_comp_button_small_leading_space = 2131165560;
    public static int m3_comp_button_small_outlined_outline_width = 2131165561;
    public static int m3_comp_button_small_trailing_space = 2131165562;
    public static int m3_comp_button_text_focused_state_layer_opacity = 2131165563;
    public static int m3_comp_button_text_hovered_state_layer_opacity = 2131165564;
    public static int m3_comp_button_text_pressed_state_layer_opacity = 2131165565;
    public static int m3_comp_button_tonal_container_elevation = 2131165566;
    public static int m3_comp_button_xlarge_icon_label_space = 2131165567;
    public static int m3_comp_button_xlarge_icon_size = 2131165568;
    public static int m3_comp_button_xlarge_leading_space = 2131165569;
    public static int m3_comp_button_xlarge_outlined_outline_width = 2131165570;
    public static int m3_comp_button_xlarge_trailing_space = 2131165571;
    public static int m3_comp_button_xsmall_icon_label_space = 2131165572;
    public static int m3_comp_button_xsmall_icon_size = 2131165573;
    public static int m3_comp_button_xsmall_leading_space = 2131165574;
    public static int m3_comp_button_xsmall_outlined_outline_width = 2131165575;
    public static int m3_comp_button_xsmall_trailing_space = 2131165576;
    public static int m3_comp_checkbox_selected_disabled_container_opacity = 2131165577;
    public static int m3_comp_date_picker_modal_date_today_container_outline_width = 2131165578;
    public static int m3_comp_date_picker_modal_header_container_height = 2131165579;

    /**
     * The value continues at 2131165580, one above the header entry at 2131165579, despite the
     * spacing in the source. The range_selection entry follows the header entry because 'h'
     * precedes 'r'.
     */
    public static int m3_comp_date_picker_modal_range_selection_header_container_height = 2131165580;
    public static int m3_comp_divider_thickness = 2131165581;
    public static int m3_comp_elevated_card_container_elevation = 2131165582;
    public static int m3_comp_elevated_card_icon_size = 2131165583;
    /**
     * The extended fab sizes follow the large, medium, small spelling order, five entries each.
     * The seven primary_container entries, 2131165594 to 2131165600, fall between medium and small
     * since 'p' lies between 'm' and 's'. So large starts at 2131165584, medium at 2131165589 and
     * small at 2131165601, a step of 5 then 12.
     */
    public static int m3_comp_extended_fab_large_container_height = 2131165584;
    public static int m3_comp_extended_fab_large_icon_label_space = 2131165585;
    public static int m3_comp_extended_fab_large_icon_size = 2131165586;
    public static int m3_comp_extended_fab_large_leading_space = 2131165587;
    public static int m3_comp_extended_fab_large_trailing_space = 2131165588;
    public static int m3_comp_extended_fab_medium_container_height = 2131165589;
    public static int m3_comp_extended_fab_medium_icon_label_space = 2131165590;
    public static int m3_comp_extended_fab_medium_icon_size = 2131165591;
    public static int m3_comp_extended_fab_medium_leading_space = 2131165592;
    public static int m3_comp_extended_fab_medium_trailing_space = 2131165593;
    public static int m3_comp_extended_fab_primary_container_container_elevation = 2131165594;
    public static int m3_comp_extended_fab_primary_container_focused_container_elevation = 2131165595;
    public static int m3_comp_extended_fab_primary_container_focused_state_layer_opacity = 2131165596;
    public static int m3_comp_extended_fab_primary_container_hovered_container_elevation = 2131165597;
    public static int m3_comp_extended_fab_primary_container_hovered_state_layer_opacity = 2131165598;
    public static int m3_comp_extended_fab_primary_container_pressed_container_elevation = 2131165599;
    public static int m3_comp_extended_fab_primary_container_pressed_state_layer_opacity = 2131165600;
    public static int m3_comp_extended_fab_small_container_height = 2131165601;
    public static int m3_comp_extended_fab_small_icon_label_space = 2131165602;
    public static int m3_comp_extended_fab_small_icon_size = 2131165603;
    public static int m3_comp_extended_fab_small_leading_space = 2131165604;
    public static int m3_comp_extended_fab_small_trailing_space = 2131165605;
    /**
     * The unsized fab entries, container_height at 2131165606 and icon_size at 2131165607, come
     * before the sized ones because "container" and "icon" sort before "large". Each sized pair
     * repeats container_height then icon_size, so a size's icon_size is one above its
     * container_height, as with large at 2131165608 and 2131165609.
     */
    public static int m3_comp_fab_container_height = 2131165606;
    public static int m3_comp_fab_icon_size = 2131165607;
    public static int m3_comp_fab_large_container_height = 2131165608;
    public static int m3_comp_fab_large_icon_size = 2131165609;
    public static int m3_comp_fab_medium_container_height = 2131165610;
    public static int m3_comp_fab_medium_icon_size = 2131165611;
    /**
     * In the primary_container set each state lists its container_elevation and then its
     * state_layer_opacity, adjacent because "container" sorts before "state". For example, focused
     * holds 2131165613 and 2131165614, and pressed holds 2131165617 and 2131165618. The plain
     * container_elevation at 2131165612 leads because "container" precedes "focused".
     */
    public static int m3_comp_fab_primary_container_container_elevation = 2131165612;
    public static int m3_comp_fab_primary_container_focused_container_elevation = 2131165613;
    public static int m3_comp_fab_primary_container_focused_state_layer_opacity = 2131165614;
    public static int m3_comp_fab_primary_container_hovered_container_elevation = 2131165615;
    public static int m3_comp_fab_primary_container_hovered_state_layer_opacity = 2131165616;
    public static int m3_comp_fab_primary_container_pressed_container_elevation = 2131165617;
    public static int m3_comp_fab_primary_container_pressed_state_layer_opacity = 2131165618;
    public static int m3_comp_fab_small_container_height = 2131165619;
    public static int m3_comp_fab_small_icon_size = 2131165620;
    public static int m3_comp_filled_autocomplete_menu_container_elevation = 2131165621;
    public static int m3_comp_filled_card_container_elevation = 2131165622;
    public static int m3_comp_filled_card_dragged_state_layer_opacity = 2131165623;
    public static int m3_comp_filled_card_focus_state_layer_opacity = 2131165624;
    public static int m3_comp_filled_card_hover_state_layer_opacity = 2131165625;
    public static int m3_comp_filled_card_icon_size = 2131165626;
    public static int m3_comp_filled_card_pressed_state_layer_opacity = 2131165627;
    public static int m3_comp_filled_text_field_disabled_active_indicator_opacity = 2131165628;
    public static int m3_comp_filter_chip_container_height = 2131165629;
    public static int m3_comp_filter_chip_elevated_container_elevation = 2131165630;
    public static int m3_comp_filter_chip_flat_container_elevation = 2131165631;
    public static int m3_comp_filter_chip_flat_unselected_outline_width = 2131165632;
    public static int m3_comp_filter_chip_with_icon_icon_size = 2131165633;
    /**
     * The icon button set holds 40 fields, 2131165634 to 2131165673, in five size groups of eight
     * ordered large, medium, small, xlarge, xsmall. Each group lists the default leading and
     * trailing spaces, icon_size, the narrow pair, outlined_outline_width and the wide pair. So a
     * group's start plus 2 gives its icon_size: medium starts at 2131165642 and its icon_size
     * holds 2131165644.
     */
    public static int m3_comp_icon_button_large_default_leading_space = 2131165634;
    public static int m3_comp_icon_button_large_default_trailing_space = 2131165635;
    public static int m3_comp_icon_button_large_icon_size = 2131165636;
    public static int m3_comp_icon_button_large_narrow_leading_space = 2131165637;
    public static int m3_comp_icon_button_large_narrow_trailing_space = 2131165638;
    public static int m3_comp_icon_button_large_outlined_outline_width = 2131165639;
    public static int m3_comp_icon_button_large_wide_leading_space = 2131165640;
    public static int m3_comp_icon_button_large_wide_trailing_space = 2131165641;
    public static int m3_comp_icon_button_medium_default_leading_space = 2131165642;
    public static int m3_comp_icon_button_medium_default_trailing_space = 2131165643;
    public static int m3_comp_icon_button_medium_icon_size = 2131165644;
    public static int m3_comp_icon_button_medium_narrow_leading_space = 2131165645;
    public static int m3_comp_icon_button_medium_narrow_trailing_space = 2131165646;
    public static int m3_comp_icon_button_medium_outlined_outline_width = 2131165647;
    public static int m3_comp_icon_button_medium_wide_leading_space = 2131165648;
    public static int m3_comp_icon_button_medium_wide_trailing_space = 2131165649;
    public static int m3_comp_icon_button_small_default_leading_space = 2131165650;
    public static int m3_comp_icon_button_small_default_trailing_space = 2131165651;
    public static int m3_comp_icon_button_small_icon_size = 2131165652;
    public static int m3_comp_icon_button_small_narrow_leading_space = 2131165653;
    public static int m3_comp_icon_button_small_narrow_trailing_space = 2131165654;
    public static int m3_comp_icon_button_small_outlined_outline_width = 2131165655;
    public static int m3_comp_icon_button_small_wide_leading_space = 2131165656;
    public static int m3_comp_icon_button_small_wide_trailing_space = 2131165657;
    public static int m3_comp_icon_button_xlarge_default_leading_space = 2131165658;
    public static int m3_comp_icon_button_xlarge_default_trailing_space = 2131165659;
    public static int m3_comp_icon_button_xlarge_icon_size = 2131165660;
    public static int m3_comp_icon_button_xlarge_narrow_leading_space = 2131165661;
    public static int m3_comp_icon_button_xlarge_narrow_trailing_space = 2131165662;
    public static int m3_comp_icon_button_xlarge_outlined_outline_width = 2131165663;
    public static int m3_comp_icon_button_xlarge_wide_leading_space = 2131165664;
    public static int m3_comp_icon_button_xlarge_wide_trailing_space = 2131165665;
    public static int m3_comp_icon_button_xsmall_default_leading_space = 2131165666;
    public static int m3_comp_icon_button_xsmall_default_trailing_space = 2131165667;
    public static int m3_comp_icon_button_xsmall_icon_size = 2131165668;
    public static int m3_comp_icon_button_xsmall_narrow_leading_space = 2131165669;
    public static int m3_comp_icon_button_xsmall_narrow_trailing_space = 2131165670;
    public static int m3_comp_icon_button_xsmall_outlined_outline_width = 2131165671;
    public static int m3_comp_icon_button_xsmall_wide_leading_space = 2131165672;
    public static int m3_comp_icon_button_xsmall_wide_trailing_space = 2131165673;
    /**
     * The input chip entries, 2131165674 to 2131165678, put container_elevation before
     * container_height ('e' before 'h'). They end with the two with_ entries, with_avatar before
     * with_leading_icon ('a' before 'l').
     */
    public static int m3_comp_input_chip_container_elevation = 2131165674;
    public static int m3_comp_input_chip_container_height = 2131165675;
    public static int m3_comp_input_chip_unselected_outline_width = 2131165676;
    public static int m3_comp_input_chip_with_avatar_avatar_size = 2131165677;
    public static int m3_comp_input_chip_with_leading_icon_leading_icon_size = 2131165678;
    public static int m3_comp_loading_indicator_container_height = 2131165679;
    public static int m3_comp_loading_indicator_container_width = 2131165680;
    public static int m3_comp_menu_container_elevation = 2131165681;
    /**
     * The nav_bar entries, 2131165682 to 2131165689, precede the nav_rail entries from 2131165690,
     * and both precede navigation_drawer from 2131165714. "nav_b" comes before "nav_r" by 'b'
     * against 'r'. "nav_" comes before "navi" because the underscore, code 95, is below 'i', code
     * 105.
     */
    public static int m3_comp_nav_bar_container_elevation = 2131165682;
    public static int m3_comp_nav_bar_container_height = 2131165683;
    public static int m3_comp_nav_bar_item_active_indicator_icon_label_space = 2131165684;
    public static int m3_comp_nav_bar_item_horizontal_active_indicator_height = 2131165685;
    public static int m3_comp_nav_bar_item_icon_size = 2131165686;
    public static int m3_comp_nav_bar_item_vertical_active_indicator_height = 2131165687;
    public static int m3_comp_nav_bar_item_vertical_active_indicator_width = 2131165688;
    public static int m3_comp_nav_bar_item_vertical_container_between_space = 2131165689;
    public static int m3_comp_nav_rail_collapsed_container_elevation = 2131165690;
    public static int m3_comp_nav_rail_collapsed_container_width = 2131165691;
    public static int m3_comp_nav_rail_collapsed_item_vertical_space = 2131165692;
    public static int m3_comp_nav_rail_collapsed_narrow_container_width = 2131165693;
    public static int m3_comp_nav_rail_collapsed_top_space = 2131165694;
    /**
     * maximum (2131165695) precedes minimum (2131165696) because 'a' precedes 'i' after the shared
     * "m". The two expanded width fields therefore appear in that order rather than smallest name
     * first.
     */
    public static int m3_comp_nav_rail_expanded_container_width_maximum = 2131165695;
    public static int m3_comp_nav_rail_expanded_container_width_minimum = 2131165696;
    public static int m3_comp_nav_rail_item_active_focused_state_layer_opacity = 2131165697;
    public static int m3_comp_nav_rail_item_active_hovered_state_layer_opacity = 2131165698;
    public static int m3_comp_nav_rail_item_active_pressed_state_layer_opacity = 2131165699;
    public static int m3_comp_nav_rail_item_container_height = 2131165700;
    public static int m3_comp_nav_rail_item_container_vertical_space = 2131165701;
    public static int m3_comp_nav_rail_item_header_space_minimum = 2131165702;
    public static int m3_comp_nav_rail_item_horizontal_active_indicator_height = 2131165703;
    public static int m3_comp_nav_rail_item_horizontal_full_width_leading_space = 2131165704;
    public static int m3_comp_nav_rail_item_horizontal_full_width_trailing_space = 2131165705;
    public static int m3_comp_nav_rail_item_horizontal_icon_label_space = 2131165706;
    public static int m3_comp_nav_rail_item_icon_size = 2131165707;
    public static int m3_comp_nav_rail_item_short_container_height = 2131165708;
    public static int m3_comp_nav_rail_item_vertical_active_indicator_height = 2131165709;
    public static int m3_comp_nav_rail_item_vertical_active_indicator_width = 2131165710;
    public static int m3_comp_nav_rail_item_vertical_icon_label_space = 2131165711;
    public static int m3_comp_nav_rail_item_vertical_leading_space = 2131165712;
    public static int m3_comp_nav_rail_item_vertical_trailing_space = 2131165713;
    /**
     * The drawer's state layer opacities are split by other entries: focus (2131165715) and hover
     * (2131165716) come before icon_size and the modal elevation. pressed lands at 2131165719, and
     * the standard elevation closes the set at 2131165720.
     */
    public static int m3_comp_navigation_drawer_container_width = 2131165714;
    public static int m3_comp_navigation_drawer_focus_state_layer_opacity = 2131165715;
    public static int m3_comp_navigation_drawer_hover_state_layer_opacity = 2131165716;
    public static int m3_comp_navigation_drawer_icon_size = 2131165717;
    public static int m3_comp_navigation_drawer_modal_container_elevation = 2131165718;
    public static int m3_comp_navigation_drawer_pressed_state_layer_opacity = 2131165719;
    public static int m3_comp_navigation_drawer_standard_container_elevation = 2131165720;
    public static int m3_comp_outlined_autocomplete_menu_container_elevation = 2131165721;
    public static int m3_comp_outlined_card_container_elevation = 2131165722;
    public static int m3_comp_outlined_card_disabled_outline_opacity = 2131165723;
    public static int m3_comp_outlined_card_icon_size = 2131165724;
    public static int m3_comp_outlined_card_outline_width = 2131165725;
    public static int m3_comp_outlined_text_field_disabled_input_text_opacity = 2131165726;
    public static int m3_comp_outlined_text_field_disabled_label_text_opacity = 2131165727;
    public static int m3_comp_outlined_text_field_disabled_supporting_text_opacity = 2131165728;
    public static int m3_comp_outlined_text_field_focus_outline_width = 2131165729;
    public static int m3_comp_outlined_text_field_outline_width = 2131165730;
    public static int m3_comp_primary_navigation_tab_active_focus_state_layer_opacity = 2131165731;
    public static int m3_comp_primary_navigation_tab_active_hover_state_layer_opacity = 2131165732;
    public static int m3_comp_primary_navigation_tab_active_indicator_height = 2131165733;
    public static int m3_comp_primary_navigation_tab_active_pressed_state_layer_opacity = 2131165734;
    public static int m3_comp_primary_navigation_tab_inactive_focus_state_layer_opacity = 2131165735;
    public static int m3_comp_primary_navigation_tab_inactive_hover_state_layer_opacity = 2131165736;
    public static int m3_comp_primary_navigation_tab_inactive_pressed_state_layer_opacity = 2131165737;
    public static int m3_comp_primary_navigation_tab_with_icon_icon_size = 2131165738;
    /**
     * The progress indicator entries group circular, 2131165739 to 2131165744, before linear, from
     * 2131165745. In the circular set with_wave_size (2131165744) comes last, after
     * track_thickness, because 'w' follows 't'. It is therefore three away from size at
     * 2131165741.
     */
    public static int m3_comp_progress_indicator_circular_active_indicator_wave_amplitude = 2131165739;
    public static int m3_comp_progress_indicator_circular_active_indicator_wave_wavelength = 2131165740;
    public static int m3_comp_progress_indicator_circular_size = 2131165741;
    public static int m3_comp_progress_indicator_circular_track_active_indicator_space = 2131165742;
    public static int m3_comp_progress_indicator_circular_track_thickness = 2131165743;
    public static int m3_comp_progress_indicator_circular_with_wave_size = 2131165744;
    public static int m3_comp_progress_indicator_linear_active_indicator_wave_amplitude = 2131165745;
    public static int m3_comp_progress_indicator_linear_active_indicator_wave_wavelength = 2131165746;

    /**
     * The value continues at 2131165747 across the source spacing. The indeterminate entry lies
     * between the linear wave entries and stop_indicator_size because 'a', 'i' and 's' of
     * "active", "indeterminate" and "stop" sort in that order.
     */
    public static int m3_comp_progress_indicator_linear_indeterminate_active_indicator_wave_wavelength = 2131165747;
    public static int m3_comp_progress_indicator_linear_stop_indicator_size = 2131165748;
    public static int m3_comp_progress_indicator_linear_track_active_indicator_space = 2131165749;
    public static int m3_comp_progress_indicator_linear_track_thickness = 2131165750;
    /**
     * The radio button opacities run disabled, then selected, then unselected, and each selected
     * or unselected set lists focus, hover and pressed. Selected focus is 2131165753 and the
     * matching unselected focus is 2131165756, three above.
     */
    public static int m3_comp_radio_button_disabled_selected_icon_opacity = 2131165751;
    public static int m3_comp_radio_button_disabled_unselected_icon_opacity = 2131165752;
    public static int m3_comp_radio_button_selected_focus_state_layer_opacity = 2131165753;
    public static int m3_comp_radio_button_selected_hover_state_layer_opacity = 2131165754;
    public static int m3_comp_radio_button_selected_pressed_state_layer_opacity = 2131165755;
    public static int m3_comp_radio_button_unselected_focus_state_layer_opacity = 2131165756;
    public static int m3_comp_radio_button_unselected_hover_state_layer_opacity = 2131165757;
    public static int m3_comp_radio_button_unselected_pressed_state_layer_opacity = 2131165758;

    /**
     * The scrim opacity at 2131165759 opens a run ordered scrim, search_bar, search_view,
     * secondary_navigation_tab, sheet. "search_bar" precedes "search_view" by 'b' against 'v'.
     * "secondary" follows both "search" names because its third letter 'c' comes after 'a'.
     */
    public static int m3_comp_scrim_container_opacity = 2131165759;
    public static int m3_comp_search_bar_avatar_size = 2131165760;
    public static int m3_comp_search_bar_container_elevation = 2131165761;
    public static int m3_comp_search_bar_container_height = 2131165762;
    public static int m3_comp_search_bar_hover_state_layer_opacity = 2131165763;
    public static int m3_comp_search_bar_pressed_state_layer_opacity = 2131165764;
    public static int m3_comp_search_view_container_elevation = 2131165765;
    public static int m3_comp_search_view_docked_header_container_height = 2131165766;
    public static int m3_comp_search_view_full_screen_header_container_height = 2131165767;
    public static int m3_comp_secondary_navigation_tab_active_indicator_height = 2131165768;
    public static int m3_comp_secondary_navigation_tab_focus_state_layer_opacity = 2131165769;
    public static int m3_comp_secondary_navigation_tab_hover_state_layer_opacity = 2131165770;
    public static int m3_comp_secondary_navigation_tab_pressed_state_layer_opacity = 2131165771;
    /**
     * The sheet entries put bottom (2131165772 to 2131165775) before side (2131165776 to
     * 2131165778). In each, the modal elevation precedes the standard elevation ('m' before 's').
     */
    public static int m3_comp_sheet_bottom_docked_drag_handle_height = 2131165772;
    public static int m3_comp_sheet_bottom_docked_drag_handle_width = 2131165773;
    public static int m3_comp_sheet_bottom_docked_modal_container_elevation = 2131165774;
    public static int m3_comp_sheet_bottom_docked_standard_container_elevation = 2131165775;
    public static int m3_comp_sheet_side_docked_container_width = 2131165776;
    public static int m3_comp_sheet_side_docked_modal_container_elevation = 2131165777;
    public static int m3_comp_sheet_side_docked_standard_container_elevation = 2131165778;
    /**
     * The slider sizes do not repeat at a fixed stride. Large (2131165788), medium (2131165792)
     * and xlarge (2131165801) each hold four entries. Small (2131165796) and xsmall (2131165805)
     * each hold three: active_handle_height, active_track_height and active_track_shape_leading.
     * Two more fields fall between small and xlarge by spelling: stop_indicator_size and
     * value_indicator_active_bottom_space. So the step between size starts runs 4, 4, 5, 4, and a
     * size's icon_size has to be read by name.
     */
    public static int m3_comp_slider_active_handle_height = 2131165779;
    public static int m3_comp_slider_active_handle_leading_space = 2131165780;
    public static int m3_comp_slider_active_handle_width = 2131165781;
    public static int m3_comp_slider_active_stop_indicator_container_opacity = 2131165782;
    public static int m3_comp_slider_disabled_active_track_opacity = 2131165783;
    public static int m3_comp_slider_disabled_handle_opacity = 2131165784;
    public static int m3_comp_slider_disabled_inactive_track_opacity = 2131165785;
    public static int m3_comp_slider_inactive_stop_indicator_container_opacity = 2131165786;
    public static int m3_comp_slider_inactive_track_height = 2131165787;
    public static int m3_comp_slider_large_active_handle_height = 2131165788;
    public static int m3_comp_slider_large_active_track_height = 2131165789;
    public static int m3_comp_slider_large_active_track_shape_leading = 2131165790;
    public static int m3_comp_slider_large_icon_size = 2131165791;
    public static int m3_comp_slider_medium_active_handle_height = 2131165792;
    public static int m3_comp_slider_medium_active_track_height = 2131165793;
    public static int m3_comp_slider_medium_active_track_shape_leading = 2131165794;
    public static int m3_comp_slider_medium_icon_size = 2131165795;
    public static int m3_comp_slider_small_active_handle_height = 2131165796;
    public static int m3_comp_slider_small_active_track_height = 2131165797;
    public static int m3_comp_slider_small_active_track_shape_leading = 2131165798;
    public static int m3_comp_slider_stop_indicator_size = 2131165799;
    public static int m3_comp_slider_value_indicator_active_bottom_space = 2131165800;
    public static int m3_comp_slider_xlarge_active_handle_height = 2131165801;
    public static int m3_comp_slider_xlarge_active_track_height = 2131165802;
    public static int m3_comp_slider_xlarge_active_track_shape_leading = 2131165803;
    public static int m3_comp_slider_xlarge_icon_size = 2131165804;
    public static int m3_comp_slider_xsmall_active_handle_height = 2131165805;
    public static int m3_comp_slider_xsmall_active_track_height = 2131165806;
    public static int m3_comp_slider_xsmall_active_track_shape_leading = 2131165807;
    public static int m3_comp_snackbar_container_elevation = 2131165808;
    /**
     * The split button set holds 25 fields, 2131165809 to 2131165833, in five size groups of five
     * with a fixed stride. Large starts at 2131165809, medium at 2131165814, small at 2131165819,
     * xlarge at 2131165824 and xsmall at 2131165829. Each group lists the leading button's two
     * spaces, then the trailing button's icon_size, leading_space and trailing_space. So start
     * plus 2 gives the icon size, 2131165831 for xsmall.
     */
    public static int m3_comp_split_button_large_leading_button_leading_space = 2131165809;
    public static int m3_comp_split_button_large_leading_button_trailing_space = 2131165810;
    public static int m3_comp_split_button_large_trailing_button_icon_size = 2131165811;
    public static int m3_comp_split_button_large_trailing_button_leading_space = 2131165812;
    public static int m3_comp_split_button_large_trailing_button_trailing_space = 2131165813;
    public static int m3_comp_split_button_medium_leading_button_leading_space = 2131165814;
    public static int m3_comp_split_button_medium_leading_button_trailing_space = 2131165815;
    public static int m3_comp_split_button_medium_trailing_button_icon_size = 2131165816;
    public static int m3_comp_split_button_medium_trailing_button_leading_space = 2131165817;
    public static int m3_comp_split_button_medium_trailing_button_trailing_space = 2131165818;
    public static int m3_comp_split_button_small_leading_button_leading_space = 2131165819;
    public static int m3_comp_split_button_small_leading_button_trailing_space = 2131165820;
    public static int m3_comp_split_button_small_trailing_button_icon_size = 2131165821;
    public static int m3_comp_split_button_small_trailing_button_leading_space = 2131165822;
    public static int m3_comp_split_button_small_trailing_button_trailing_space = 2131165823;
    public static int m3_comp_split_button_xlarge_leading_button_leading_space = 2131165824;
    public static int m3_comp_split_button_xlarge_leading_button_trailing_space = 2131165825;
    public static int m3_comp_split_button_xlarge_trailing_button_icon_size = 2131165826;
    public static int m3_comp_split_button_xlarge_trailing_button_leading_space = 2131165827;
    public static int m3_comp_split_button_xlarge_trailing_button_trailing_space = 2131165828;
    public static int m3_comp_split_button_xsmall_leading_button_leading_space = 2131165829;
    public static int m3_comp_split_button_xsmall_leading_button_trailing_space = 2131165830;
    public static int m3_comp_split_button_xsmall_trailing_button_icon_size = 2131165831;
    public static int m3_comp_split_button_xsmall_trailing_button_leading_space = 2131165832;
    public static int m3_comp_split_button_xsmall_trailing_button_trailing_space = 2131165833;
    public static int m3_comp_suggestion_chip_container_height = 2131165834;
    public static int m3_comp_suggestion_chip_elevated_container_elevation = 2131165835;
    public static int m3_comp_suggestion_chip_flat_container_elevation = 2131165836;
    public static int m3_comp_suggestion_chip_flat_outline_width = 2131165837;
    public static int m3_comp_suggestion_chip_with_leading_icon_leading_icon_size = 2131165838;
    /**
     * The switch entries put track_height (2131165847) and track_width (2131165848) between the
     * selected and unselected state opacities, since 't' falls between 's' and 'u'. Selected focus
     * is 2131165844 and unselected focus is 2131165849, five apart.
     */
    public static int m3_comp_switch_disabled_selected_handle_opacity = 2131165839;
    public static int m3_comp_switch_disabled_selected_icon_opacity = 2131165840;
    public static int m3_comp_switch_disabled_track_opacity = 2131165841;
    public static int m3_comp_switch_disabled_unselected_handle_opacity = 2131165842;
    public static int m3_comp_switch_disabled_unselected_icon_opacity = 2131165843;
    public static int m3_comp_switch_selected_focus_state_layer_opacity = 2131165844;
    public static int m3_comp_switch_selected_hover_state_layer_opacity = 2131165845;
    public static int m3_comp_switch_selected_pressed_state_layer_opacity = 2131165846;
    public static int m3_comp_switch_track_height = 2131165847;
    public static int m3_comp_switch_track_width = 2131165848;
    public static int m3_comp_switch_unselected_focus_state_layer_opacity = 2131165849;
    public static int m3_comp_switch_unselected_hover_state_layer_opacity = 2131165850;
    public static int m3_comp_switch_unselected_pressed_state_layer_opacity = 2131165851;
    public static int m3_comp_time_input_time_input_field_focus_outline_width = 2131165852;
    public static int m3_comp_time_picker_container_elevation = 2131165853;
    /**
     * In the period selector set outline_width (2131165856) falls between hover and pressed
     * because 'o' sorts between 'h' and 'p'. The time_selector set after it holds only focus,
     * hover and pressed, 2131165858 to 2131165860.
     */
    public static int m3_comp_time_picker_period_selector_focus_state_layer_opacity = 2131165854;
    public static int m3_comp_time_picker_period_selector_hover_state_layer_opacity = 2131165855;
    public static int m3_comp_time_picker_period_selector_outline_width = 2131165856;
    public static int m3_comp_time_picker_period_selector_pressed_state_layer_opacity = 2131165857;
    public static int m3_comp_time_picker_time_selector_focus_state_layer_opacity = 2131165858;
    public static int m3_comp_time_picker_time_selector_hover_state_layer_opacity = 2131165859;
    public static int m3_comp_time_picker_time_selector_pressed_state_layer_opacity = 2131165860;
    /**
     * The toolbar set runs docked (2131165861 to 2131165863), floating (2131165864 to 2131165868),
     * then standard and vibrant. The floating_container entries precede floating_horizontal and
     * floating_vertical since 'c' precedes 'h' and 'v'.
     */
    public static int m3_comp_toolbar_docked_container_height = 2131165861;
    public static int m3_comp_toolbar_docked_container_leading_space = 2131165862;
    public static int m3_comp_toolbar_docked_container_trailing_space = 2131165863;
    public static int m3_comp_toolbar_floating_container_elevation = 2131165864;
    public static int m3_comp_toolbar_floating_container_leading_space = 2131165865;
    public static int m3_comp_toolbar_floating_container_trailing_space = 2131165866;
    public static int m3_comp_toolbar_floating_horizontal_container_height = 2131165867;
    public static int m3_comp_toolbar_floating_vertical_container_width = 2131165868;
    public static int m3_comp_toolbar_standard_disabled_icon_opacity = 2131165869;
    public static int m3_comp_toolbar_standard_disabled_label_text_opacity = 2131165870;
    public static int m3_comp_toolbar_vibrant_disabled_icon_opacity = 2131165871;
    public static int m3_comp_toolbar_vibrant_disabled_label_text_opacity = 2131165872;
    /**
     * This field follows the whole m3_comp set because "comp" and "datepicker" differ at their
     * first letter, 'c' against 'd'. So m3_comp_date_picker_* near 2131165578 and this field at
     * 2131165873 lie far apart.
     */
    public static int m3_datepicker_elevation = 2131165873;
    public static int m3_divider_heavy_thickness = 2131165874;
    /**
     * This extended fab set, 2131165875 to 2131165886, and m3_comp_extended_fab_*, 2131165584 to
     * 2131165605, are separate fields with distinct values. Its four translation_z entries run
     * base, focused, hovered, pressed. Each is 8 below the m3_fab translation_z entry of the same
     * state, 2131165891 to 2131165894.
     */
    public static int m3_extended_fab_bottom_padding = 2131165875;
    public static int m3_extended_fab_disabled_elevation = 2131165876;
    public static int m3_extended_fab_disabled_translation_z = 2131165877;
    public static int m3_extended_fab_end_padding = 2131165878;
    public static int m3_extended_fab_icon_padding = 2131165879;
    public static int m3_extended_fab_min_height = 2131165880;
    public static int m3_extended_fab_start_padding = 2131165881;
    public static int m3_extended_fab_top_padding = 2131165882;
    public static int m3_extended_fab_translation_z_base = 2131165883;
    public static int m3_extended_fab_translation_z_focused = 2131165884;
    public static int m3_extended_fab_translation_z_hovered = 2131165885;
    public static int m3_extended_fab_translation_z_pressed = 2131165886;
    public static int m3_fab_border_width = 2131165887;
    public static int m3_fab_corner_size = 2131165888;
    public static int m3_fab_disabled_elevation = 2131165889;
    public static int m3_fab_disabled_translation_z = 2131165890;
    public static int m3_fab_translation_z_base = 2131165891;
    public static int m3_fab_translation_z_focused = 2131165892;
    public static int m3_fab_translation_z_hovered = 2131165893;
    public static int m3_fab_translation_z_pressed = 2131165894;
    public static int m3_floatingtoolbar_min_height = 2131165895;
    public static int m3_floatingtoolbar_min_width = 2131165896;
    /**
     * Both fab size pairs list max_image_size before size ('m' before 's'): large at 2131165897
     * and 2131165898, small at 2131165967 and 2131165968. The large pair follows
     * m3_floatingtoolbar because 'f' precedes 'l'.
     */
    public static int m3_large_fab_max_image_size = 2131165897;
    public static int m3_large_fab_size = 2131165898;
    public static int m3_large_text_vertical_offset_adjustment = 2131165899;
    /**
     * m3_loading_indicator_container_size (2131165900) is a separate field from
     * m3_comp_loading_indicator_container_height and _width (2131165679, 2131165680).
     */
    public static int m3_loading_indicator_container_size = 2131165900;
    public static int m3_loading_indicator_shape_size = 2131165901;
    public static int m3_menu_elevation = 2131165902;
    public static int m3_multiline_hint_filled_text_extra_space = 2131165903;
    public static int m3_nav_badge_with_text_vertical_offset = 2131165904;
    public static int m3_navigation_content_horizontal_margin = 2131165905;
    public static int m3_navigation_divider_bottom_margin = 2131165906;
    public static int m3_navigation_divider_top_margin = 2131165907;
    public static int m3_navigation_drawer_layout_corner_size = 2131165908;
    public static int m3_navigation_item_active_indicator_label_padding = 2131165909;
    public static int m3_navigation_item_expanded_active_indicator_height_default = 2131165910;
    public static int m3_navigation_item_horizontal_padding = 2131165911;
    public static int m3_navigation_item_icon_padding = 2131165912;
    public static int m3_navigation_item_leading_trailing_space = 2131165913;
    public static int m3_navigation_item_shape_inset_bottom = 2131165914;
    public static int m3_navigation_item_shape_inset_end = 2131165915;
    public static int m3_navigation_item_shape_inset_start = 2131165916;
    public static int m3_navigation_item_shape_inset_top = 2131165917;
    public static int m3_navigation_item_vertical_padding = 2131165918;
    public static int m3_navigation_menu_divider_horizontal_padding = 2131165919;
    public static int m3_navigation_menu_headline_horizontal_padding = 2131165920;
    /**
     * The navigation_rail entries, 2131165921 to 2131165939, are distinct from
     * mtrl_navigation_rail_*. For example, this field holds 2131165921 while
     * mtrl_navigation_rail_default_width holds 2131166225. Within the set each _with_large_font
     * entry sits one above its base padding entry by the prefix rule: padding_bottom at
     * 2131165933, padding_bottom_with_large_font at 2131165934.
     */
    public static int m3_navigation_rail_default_width = 2131165921;
    public static int m3_navigation_rail_elevation = 2131165922;
    public static int m3_navigation_rail_expanded_active_indicator_height = 2131165923;
    public static int m3_navigation_rail_expanded_item_spacing = 2131165924;
    public static int m3_navigation_rail_expanded_leading_trailing_space = 2131165925;
    public static int m3_navigation_rail_icon_label_horizontal_padding = 2131165926;
    public static int m3_navigation_rail_icon_label_padding = 2131165927;
    public static int m3_navigation_rail_icon_size = 2131165928;
    public static int m3_navigation_rail_item_active_indicator_height = 2131165929;
    public static int m3_navigation_rail_item_active_indicator_margin_horizontal = 2131165930;
    public static int m3_navigation_rail_item_active_indicator_width = 2131165931;
    public static int m3_navigation_rail_item_min_height = 2131165932;
    public static int m3_navigation_rail_item_padding_bottom = 2131165933;
    public static int m3_navigation_rail_item_padding_bottom_with_large_font = 2131165934;
    public static int m3_navigation_rail_item_padding_top = 2131165935;
    public static int m3_navigation_rail_item_padding_top_with_large_font = 2131165936;
    public static int m3_navigation_rail_label_padding_horizontal = 2131165937;
    public static int m3_navigation_rail_max_expanded_width = 2131165938;
    public static int m3_navigation_rail_min_expanded_width = 2131165939;
    public static int m3_navigation_subheader_horizontal_padding = 2131165940;
    public static int m3_navigation_subheader_top_margin = 2131165941;
    public static int m3_navigation_subheader_vertical_padding = 2131165942;
    /**
     * The ripple alphas run default, focused, hovered, pressed, then selectable_pressed at
     * 2131165947, which follows pressed because 'p' precedes 's'. The mtrl high and low ripple
     * alphas, 2131166206 to 2131166213, are other fields with other values.
     */
    public static int m3_ripple_default_alpha = 2131165943;
    public static int m3_ripple_focused_alpha = 2131165944;
    public static int m3_ripple_hovered_alpha = 2131165945;
    public static int m3_ripple_pressed_alpha = 2131165946;
    public static int m3_ripple_selectable_pressed_alpha = 2131165947;
    public static int m3_searchbar_elevation = 2131165948;
    public static int m3_searchbar_height = 2131165949;
    public static int m3_searchbar_margin_horizontal = 2131165950;
    public static int m3_searchbar_margin_vertical = 2131165951;
    public static int m3_searchbar_outlined_stroke_width = 2131165952;
    public static int m3_searchbar_padding_start = 2131165953;
    public static int m3_searchbar_text_margin_start_no_navigation_icon = 2131165954;
    public static int m3_searchbar_text_size = 2131165955;
    public static int m3_searchview_divider_size = 2131165956;
    public static int m3_searchview_elevation = 2131165957;
    public static int m3_searchview_height = 2131165958;
    /**
     * The side sheet entries, 2131165959 to 2131165962, run margin_detached, modal_elevation,
     * standard_elevation, width in spelling order.
     */
    public static int m3_side_sheet_margin_detached = 2131165959;
    public static int m3_side_sheet_modal_elevation = 2131165960;
    public static int m3_side_sheet_standard_elevation = 2131165961;
    public static int m3_side_sheet_width = 2131165962;
    public static int m3_simple_item_color_hovered_alpha = 2131165963;
    public static int m3_simple_item_color_selected_alpha = 2131165964;
    public static int m3_slider_thumb_elevation = 2131165965;
    public static int m3_slider_track_icon_padding = 2131165966;
    public static int m3_small_fab_max_image_size = 2131165967;
    public static int m3_small_fab_size = 2131165968;
    public static int m3_snackbar_action_text_color_alpha = 2131165969;
    public static int m3_snackbar_margin = 2131165970;
    /**
     * The six elevation levels take 2131165971 to 2131165976 in digit order, so level n holds
     * 2131165971 plus n for n from 0 to 5; level3 holds 2131165974. A level outside 0 to 5 has no
     * field. Adding 6 to the level0 value lands on
     * m3_sys_motion_easing_emphasized_accelerate_control_x1 at 2131165977.
     */
    public static int m3_sys_elevation_level0 = 2131165971;
    public static int m3_sys_elevation_level1 = 2131165972;
    public static int m3_sys_elevation_level2 = 2131165973;
    public static int m3_sys_elevation_level3 = 2131165974;
    public static int m3_sys_elevation_level4 = 2131165975;
    public static int m3_sys_elevation_level5 = 2131165976;

    /**
     * The easing set holds nine curves of four entries each, 2131165977 to 2131166012, every curve
     * listed x1, x2, y1, y2. So a curve's y1 is its x1 plus 2, not plus 1. Curves appear in
     * spelling order, which puts plain legacy (x1 at 2131165989) between legacy_accelerate (from
     * 2131165985) and legacy_decelerate (from 2131165993). Standard sits the same way between its
     * accelerate and decelerate forms.
     */
    public static int m3_sys_motion_easing_emphasized_accelerate_control_x1 = 2131165977;
    public static int m3_sys_motion_easing_emphasized_accelerate_control_x2 = 2131165978;
    public static int m3_sys_motion_easing_emphasized_accelerate_control_y1 = 2131165979;
    public static int m3_sys_motion_easing_emphasized_accelerate_control_y2 = 2131165980;
    public static int m3_sys_motion_easing_emphasized_decelerate_control_x1 = 2131165981;
    public static int m3_sys_motion_easing_emphasized_decelerate_control_x2 = 2131165982;
    public static int m3_sys_motion_easing_emphasized_decelerate_control_y1 = 2131165983;
    public static int m3_sys_motion_easing_emphasized_decelerate_control_y2 = 2131165984;
    public static int m3_sys_motion_easing_legacy_accelerate_control_x1 = 2131165985;
    public static int m3_sys_motion_easing_legacy_accelerate_control_x2 = 2131165986;
    public static int m3_sys_motion_easing_legacy_accelerate_control_y1 = 2131165987;
    public static int m3_sys_motion_easing_legacy_accelerate_control_y2 = 2131165988;
    public static int m3_sys_motion_easing_legacy_control_x1 = 2131165989;
    public static int m3_sys_motion_easing_legacy_control_x2 = 2131165990;
    public static int m3_sys_motion_easing_legacy_control_y1 = 2131165991;
    public static int m3_sys_motion_easing_legacy_control_y2 = 2131165992;
    public static int m3_sys_motion_easing_legacy_decelerate_control_x1 = 2131165993;
    public static int m3_sys_motion_easing_legacy_decelerate_control_x2 = 2131165994;
    public static int m3_sys_motion_easing_legacy_decelerate_control_y1 = 2131165995;
    public static int m3_sys_motion_easing_legacy_decelerate_control_y2 = 2131165996;
    public static int m3_sys_motion_easing_linear_control_x1 = 2131165997;
    public static int m3_sys_motion_easing_linear_control_x2 = 2131165998;
    public static int m3_sys_motion_easing_linear_control_y1 = 2131165999;
    public static int m3_sys_motion_easing_linear_control_y2 = 2131166000;
    public static int m3_sys_motion_easing_standard_accelerate_control_x1 = 2131166001;
    public static int m3_sys_motion_easing_standard_accelerate_control_x2 = 2131166002;
    public static int m3_sys_motion_easing_standard_accelerate_control_y1 = 2131166003;
    public static int m3_sys_motion_easing_standard_accelerate_control_y2 = 2131166004;
    public static int m3_sys_motion_easing_standard_control_x1 = 2131166005;
    public static int m3_sys_motion_easing_standard_control_x2 = 2131166006;
    public static int m3_sys_motion_easing_standard_control_y1 = 2131166007;
    public static int m3_sys_motion_easing_standard_control_y2 = 2131166008;
    public static int m3_sys_motion_easing_standard_decelerate_control_x1 = 2131166009;
    public static int m3_sys_motion_easing_standard_decelerate_control_x2 = 2131166010;
    public static int m3_sys_motion_easing_standard_decelerate_control_y1 = 2131166011;
    public static int m3_sys_motion_easing_standard_decelerate_control_y2 = 2131166012;
    /**
     * The spring set holds twelve entries, 2131166013 to 2131166024, grouped default, fast, slow.
     * Within each speed, effects come before spatial, each with damping before stiffness. A
     * speed's block of four starts at 2131166013 plus 4 times its index 0, 1 or 2, and spatial
     * stiffness is that start plus 3: 2131166020 for fast.
     */
    public static int m3_sys_motion_standard_spring_default_effects_damping = 2131166013;
    public static int m3_sys_motion_standard_spring_default_effects_stiffness = 2131166014;
    public static int m3_sys_motion_standard_spring_default_spatial_damping = 2131166015;
    public static int m3_sys_motion_standard_spring_default_spatial_stiffness = 2131166016;
    public static int m3_sys_motion_standard_spring_fast_effects_damping = 2131166017;
    public static int m3_sys_motion_standard_spring_fast_effects_stiffness = 2131166018;
    public static int m3_sys_motion_standard_spring_fast_spatial_damping = 2131166019;
    public static int m3_sys_motion_standard_spring_fast_spatial_stiffness = 2131166020;
    public static int m3_sys_motion_standard_spring_slow_effects_damping = 2131166021;
    public static int m3_sys_motion_standard_spring_slow_effects_stiffness = 2131166022;
    public static int m3_sys_motion_standard_spring_slow_spatial_damping = 2131166023;
    public static int m3_sys_motion_standard_spring_slow_spatial_stiffness = 2131166024;
    /**
     * The corner values run extra_extra_large, extra_large, extra_large_increased, extra_small,
     * large, large_increased, medium, none, small, from 2131166025 to 2131166033. So none sits
     * between medium and small, and each increased variant is one above its base by the prefix
     * rule.
     */
    public static int m3_sys_shape_corner_value_extra_extra_large = 2131166025;
    public static int m3_sys_shape_corner_value_extra_large = 2131166026;
    public static int m3_sys_shape_corner_value_extra_large_increased = 2131166027;
    public static int m3_sys_shape_corner_value_extra_small = 2131166028;
    public static int m3_sys_shape_corner_value_large = 2131166029;
    public static int m3_sys_shape_corner_value_large_increased = 2131166030;
    public static int m3_sys_shape_corner_value_medium = 2131166031;
    public static int m3_sys_shape_corner_value_none = 2131166032;
    public static int m3_sys_shape_corner_value_small = 2131166033;
    /**
     * These four opacities, dragged, focus, hover, pressed at 2131166034 to 2131166037, are
     * separate fields from the per-component state_layer_opacity entries. For example,
     * m3_comp_fab_primary_container_focused_state_layer_opacity holds 2131165614.
     */
    public static int m3_sys_state_dragged_state_layer_opacity = 2131166034;
    public static int m3_sys_state_focus_state_layer_opacity = 2131166035;
    public static int m3_sys_state_hover_state_layer_opacity = 2131166036;
    public static int m3_sys_state_pressed_state_layer_opacity = 2131166037;
    /**
     * The timepicker pair (2131166038, 2131166039) and the toolbar title size (2131166040) close
     * the m3 group.
     */
    public static int m3_timepicker_display_stroke_width = 2131166038;
    public static int m3_timepicker_window_elevation = 2131166039;
    public static int m3_toolbar_text_size_title = 2131166040;
    /**
     * First material field, at 2131166041, directly after m3_toolbar_text_size_title at
     * 2131166040. The digit '3' (code 51) sorts below every lowercase letter, so every m3 name
     * precedes every material name. "material" precedes "mtrl" because 'a' precedes 't'.
     */
    public static int material_bottom_sheet_max_width = 2131166041;
    public static int material_clock_display_height = 2131166042;
    public static int material_clock_display_padding = 2131166043;
    public static int material_clock_display_width = 2131166044;
    public static int material_clock_face_margin_bottom = 2131166045;
    public static int material_clock_face_margin_top = 2131166046;

    /**
     * The clock set continues at 2131166047 across the source spacing. The display entries
     * (2131166042 to 2131166044) and face margins come first, then the hand entries,
     * number_text_size and the four period_toggle entries. material_clock_size comes last at
     * 2131166055 because 's' follows 'p'.
     */
    public static int material_clock_hand_center_dot_radius = 2131166047;
    public static int material_clock_hand_padding = 2131166048;
    public static int material_clock_hand_stroke_width = 2131166049;
    public static int material_clock_number_text_size = 2131166050;
    public static int material_clock_period_toggle_height = 2131166051;
    public static int material_clock_period_toggle_horizontal_gap = 2131166052;
    public static int material_clock_period_toggle_vertical_gap = 2131166053;
    public static int material_clock_period_toggle_width = 2131166054;
    public static int material_clock_size = 2131166055;

    /**
     * The two cursor fields take 2131166056 and 2131166057; "cursor" follows every "clock" name
     * because 'u' follows 'l'.
     */
    public static int material_cursor_inset = 2131166056;
    public static int material_cursor_width = 2131166057;

    /**
     * The step from material_cursor_width at 2131166057 to this field at 2131166059 leaves
     * 2131166058 with no field. Apart from that, the material group from 2131166041 to 2131166079
     * moves by one per field.
     */
    public static int material_divider_thickness = 2131166059;
    /**
     * disabled_background (2131166061) sits one above disabled (2131166060) by the prefix rule,
     * ahead of high_type and medium.
     */
    public static int material_emphasis_disabled = 2131166060;
    public static int material_emphasis_disabled_background = 2131166061;
    public static int material_emphasis_high_type = 2131166062;
    public static int material_emphasis_medium = 2131166063;
    /**
     * The font_1_3 entries precede font_2_0 because '1' precedes '2', and each filled_edittext
     * pair lists padding_bottom before padding_top. The box_collapsed pair at 2131166068 and
     * 2131166069 comes after both pairs because "filled" sorts before "font" ('i' before 'o').
     */
    public static int material_filled_edittext_font_1_3_padding_bottom = 2131166064;
    public static int material_filled_edittext_font_1_3_padding_top = 2131166065;
    public static int material_filled_edittext_font_2_0_padding_bottom = 2131166066;
    public static int material_filled_edittext_font_2_0_padding_top = 2131166067;
    public static int material_font_1_3_box_collapsed_padding_top = 2131166068;
    public static int material_font_2_0_box_collapsed_padding_top = 2131166069;
    public static int material_helper_text_default_padding_top = 2131166070;
    public static int material_helper_text_font_1_3_padding_horizontal = 2131166071;
    public static int material_helper_text_font_1_3_padding_top = 2131166072;
    public static int material_input_text_to_prefix_suffix_padding = 2131166073;
    /**
     * The textinput widths run default, max, min, min_with_label, 2131166074 to 2131166077, with
     * the with_label entry one above min_width by the prefix rule.
     */
    public static int material_textinput_default_width = 2131166074;
    public static int material_textinput_max_width = 2131166075;
    public static int material_textinput_min_width = 2131166076;
    public static int material_textinput_min_width_with_label = 2131166077;
    public static int material_time_picker_minimum_screen_height = 2131166078;
    public static int material_time_picker_minimum_screen_width = 2131166079;
    /**
     * The jump from material_time_picker_minimum_screen_width at 2131166079 to this field at
     * 2131166091 leaves 2131166080 to 2131166090 with no field here. From this first mtrl field
     * the values rise by one per field with no break to the last field, 2131166287, 197 fields in
     * all.
     */
    public static int mtrl_alert_dialog_background_inset_bottom = 2131166091;
    public static int mtrl_alert_dialog_background_inset_end = 2131166092;
    public static int mtrl_alert_dialog_background_inset_start = 2131166093;
    public static int mtrl_alert_dialog_background_inset_top = 2131166094;
    public static int mtrl_alert_dialog_picker_background_inset = 2131166095;
    public static int mtrl_badge_horizontal_edge_offset = 2131166096;
    public static int mtrl_badge_long_text_horizontal_padding = 2131166097;
    public static int mtrl_badge_size = 2131166098;
    public static int mtrl_badge_text_horizontal_edge_offset = 2131166099;
    public static int mtrl_badge_text_size = 2131166100;
    public static int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131166101;
    public static int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131166102;
    public static int mtrl_badge_with_text_size = 2131166103;
    /**
     * The comparison is case-sensitive: fabOffsetEndMode (2131166104) precedes fab_bottom_margin
     * (2131166105) because 'O', code 79, is below '_', code 95. A case-insensitive comparison
     * would read 'O' as 'o', code 111, and place this name after the underscore names. So a name
     * search over this table has to compare raw character codes.
     */
    public static int mtrl_bottomappbar_fabOffsetEndMode = 2131166104;
    public static int mtrl_bottomappbar_fab_bottom_margin = 2131166105;
    public static int mtrl_bottomappbar_fab_cradle_margin = 2131166106;
    public static int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166107;
    public static int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166108;
    public static int mtrl_bottomappbar_height = 2131166109;
    public static int mtrl_btn_corner_radius = 2131166110;
    public static int mtrl_btn_dialog_btn_min_width = 2131166111;
    public static int mtrl_btn_disabled_elevation = 2131166112;
    public static int mtrl_btn_disabled_z = 2131166113;
    public static int mtrl_btn_elevation = 2131166114;

    /**
     * The values run by one across the source spacing: elevation 2131166114, focused_z 2131166115,
     * hovered_z 2131166116.
     */
    public static int mtrl_btn_focused_z = 2131166115;

    public static int mtrl_btn_hovered_z = 2131166116;
    public static int mtrl_btn_icon_btn_padding_left = 2131166117;
    public static int mtrl_btn_icon_padding = 2131166118;
    public static int mtrl_btn_inset = 2131166119;

    public static int mtrl_btn_letter_spacing = 2131166120;
    public static int mtrl_btn_max_width = 2131166121;
    public static int mtrl_btn_padding_bottom = 2131166122;
    public static int mtrl_btn_padding_left = 2131166123;
    public static int mtrl_btn_padding_right = 2131166124;
    public static int mtrl_btn_padding_top = 2131166125;
    public static int mtrl_btn_pressed_z = 2131166126;
    public static int mtrl_btn_snackbar_margin_horizontal = 2131166127;
    public static int mtrl_btn_stroke_size = 2131166128;
    public static int mtrl_btn_text_btn_icon_padding = 2131166129;
    public static int mtrl_btn_text_btn_padding_left = 2131166130;
    public static int mtrl_btn_text_btn_padding_right = 2131166131;
    public static int mtrl_btn_text_size = 2131166132;
    /**
     * This field closes the btn set at 2131166133, since "z" sorts after every other stem. The
     * other z entries are disabled_z at 2131166113, focused_z at 2131166115, hovered_z at
     * 2131166116 and pressed_z at 2131166126. Because they are spread over the set by spelling,
     * they cannot be walked as one contiguous run.
     */
    public static int mtrl_btn_z = 2131166133;
    /**
     * The calendar set spans 2131166134 to 2131166174, 41 fields, in spelling order.
     */
    public static int mtrl_calendar_action_confirm_button_min_width = 2131166134;
    public static int mtrl_calendar_action_height = 2131166135;
    public static int mtrl_calendar_action_padding = 2131166136;
    public static int mtrl_calendar_bottom_padding = 2131166137;
    public static int mtrl_calendar_content_padding = 2131166138;
    /**
     * Day and year entries share a shape but not a stride. Day holds corner, height,
     * horizontal_padding, today_stroke, vertical_padding and width, 2131166139 to 2131166144. Year
     * holds the same set without today_stroke, 2131166170 to 2131166174. So day width is 5 above
     * day corner but year width is 4 above year corner.
     */
    public static int mtrl_calendar_day_corner = 2131166139;
    public static int mtrl_calendar_day_height = 2131166140;

    public static int mtrl_calendar_day_horizontal_padding = 2131166141;
    public static int mtrl_calendar_day_today_stroke = 2131166142;
    public static int mtrl_calendar_day_vertical_padding = 2131166143;
    public static int mtrl_calendar_day_width = 2131166144;
    public static int mtrl_calendar_days_of_week_height = 2131166145;
    public static int mtrl_calendar_dialog_background_inset = 2131166146;

    /**
     * Each _fullscreen variant sits one above its base by the prefix rule: content_padding
     * 2131166147 and 2131166148, height 2131166150 and 2131166151, and title_baseline_to_top
     * 2131166168 and 2131166169.
     */
    public static int mtrl_calendar_header_content_padding = 2131166147;
    public static int mtrl_calendar_header_content_padding_fullscreen = 2131166148;

    public static int mtrl_calendar_header_divider_thickness = 2131166149;
    public static int mtrl_calendar_header_height = 2131166150;

    public static int mtrl_calendar_header_height_fullscreen = 2131166151;
    public static int mtrl_calendar_header_selection_line_height = 2131166152;

    public static int mtrl_calendar_header_text_padding = 2131166153;
    public static int mtrl_calendar_header_toggle_margin_bottom = 2131166154;
    public static int mtrl_calendar_header_toggle_margin_top = 2131166155;

    public static int mtrl_calendar_landscape_header_width = 2131166156;
    public static int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166157;

    public static int mtrl_calendar_month_horizontal_padding = 2131166158;

    public static int mtrl_calendar_month_vertical_padding = 2131166159;
    public static int mtrl_calendar_navigation_bottom_padding = 2131166160;
    public static int mtrl_calendar_navigation_height = 2131166161;
    public static int mtrl_calendar_navigation_top_padding = 2131166162;

    /**
     * selection_baseline_to_top_fullscreen, at 2131166163, comes before every selection_text entry
     * because 'b' precedes 't'. The text_baseline_to_bottom pair then follows at 2131166164 and
     * 2131166165.
     */
    public static int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166163;

    public static int mtrl_calendar_selection_text_baseline_to_bottom = 2131166164;

    public static int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166165;
    public static int mtrl_calendar_selection_text_baseline_to_top = 2131166166;
    public static int mtrl_calendar_text_input_padding_top = 2131166167;
    public static int mtrl_calendar_title_baseline_to_top = 2131166168;
    public static int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166169;

    public static int mtrl_calendar_year_corner = 2131166170;
    public static int mtrl_calendar_year_height = 2131166171;
    public static int mtrl_calendar_year_horizontal_padding = 2131166172;
    public static int mtrl_calendar_year_vertical_padding = 2131166173;
    public static int mtrl_calendar_year_width = 2131166174;
    public static int mtrl_card_checked_icon_margin = 2131166175;
    public static int mtrl_card_checked_icon_size = 2131166176;
    public static int mtrl_card_corner_radius = 2131166177;
    public static int mtrl_card_dragged_z = 2131166178;
    public static int mtrl_card_elevation = 2131166179;
    public static int mtrl_card_spacing = 2131166180;
    public static int mtrl_chip_pressed_translation_z = 2131166181;
    public static int mtrl_chip_text_size = 2131166182;
    /**
     * The exposed dropdown entries, 2131166183 to 2131166185, precede extended_fab because "expo"
     * and "exte" differ at 'p' against 't'.
     */
    public static int mtrl_exposed_dropdown_menu_popup_elevation = 2131166183;
    public static int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166184;
    public static int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166185;
    public static int mtrl_extended_fab_bottom_padding = 2131166186;
    public static int mtrl_extended_fab_disabled_elevation = 2131166187;

    public static int mtrl_extended_fab_disabled_translation_z = 2131166188;
    public static int mtrl_extended_fab_elevation = 2131166189;
    public static int mtrl_extended_fab_end_padding = 2131166190;

    /**
     * Each _icon padding variant sits one above its base: end_padding at 2131166190 and
     * end_padding_icon at 2131166191, and start_padding at 2131166196 and start_padding_icon at
     * 2131166197.
     */
    public static int mtrl_extended_fab_end_padding_icon = 2131166191;
    public static int mtrl_extended_fab_icon_size = 2131166192;
    public static int mtrl_extended_fab_icon_text_spacing = 2131166193;
    public static int mtrl_extended_fab_min_height = 2131166194;
    public static int mtrl_extended_fab_min_width = 2131166195;
    public static int mtrl_extended_fab_start_padding = 2131166196;
    public static int mtrl_extended_fab_start_padding_icon = 2131166197;
    public static int mtrl_extended_fab_top_padding = 2131166198;
    public static int mtrl_extended_fab_translation_z_base = 2131166199;
    public static int mtrl_extended_fab_translation_z_hovered_focused = 2131166200;

    public static int mtrl_extended_fab_translation_z_pressed = 2131166201;
    public static int mtrl_fab_elevation = 2131166202;
    /**
     * mtrl_fab_min_touch_target (2131166203) and mtrl_min_touch_target_size (2131166214) are
     * separate fields with different values.
     */
    public static int mtrl_fab_min_touch_target = 2131166203;
    public static int mtrl_fab_translation_z_hovered_focused = 2131166204;

    public static int mtrl_fab_translation_z_pressed = 2131166205;
    /**
     * The high ripple set (2131166206 to 2131166209) and the low ripple set (2131166210 to
     * 2131166213) list default, focused, hovered, pressed in the same order. So a state's low
     * entry is 4 above its high entry: pressed is 2131166209 and 2131166213.
     */
    public static int mtrl_high_ripple_default_alpha = 2131166206;
    public static int mtrl_high_ripple_focused_alpha = 2131166207;
    public static int mtrl_high_ripple_hovered_alpha = 2131166208;
    public static int mtrl_high_ripple_pressed_alpha = 2131166209;
    public static int mtrl_low_ripple_default_alpha = 2131166210;
    public static int mtrl_low_ripple_focused_alpha = 2131166211;
    public static int mtrl_low_ripple_hovered_alpha = 2131166212;
    public static int mtrl_low_ripple_pressed_alpha = 2131166213;
    public static int mtrl_min_touch_target_size = 2131166214;
    /**
     * The navigation entries from 2131166215 place bar_item entries before elevation and item
     * entries ('b' < 'e' < 'i'). item_shape_vertical_margin (2131166222) follows horizontal_margin
     * (2131166221) because 'h' precedes 'v'.
     */
    public static int mtrl_navigation_bar_item_default_icon_size = 2131166215;
    public static int mtrl_navigation_bar_item_default_margin = 2131166216;
    public static int mtrl_navigation_elevation = 2131166217;
    public static int mtrl_navigation_item_horizontal_padding = 2131166218;
    public static int mtrl_navigation_item_icon_padding = 2131166219;
    public static int mtrl_navigation_item_icon_size = 2131166220;
    public static int mtrl_navigation_item_shape_horizontal_margin = 2131166221;

    public static int mtrl_navigation_item_shape_vertical_margin = 2131166222;

    /**
     * The rail set runs 2131166223 to 2131166231. active_text_size leads, since 'a' is lowest, and
     * text_size closes it, so the two text sizes are 8 apart.
     */
    public static int mtrl_navigation_rail_active_text_size = 2131166223;

    public static int mtrl_navigation_rail_compact_width = 2131166224;
    public static int mtrl_navigation_rail_default_width = 2131166225;
    public static int mtrl_navigation_rail_elevation = 2131166226;
    public static int mtrl_navigation_rail_icon_margin = 2131166227;
    public static int mtrl_navigation_rail_icon_size = 2131166228;
    public static int mtrl_navigation_rail_margin = 2131166229;

    public static int mtrl_navigation_rail_text_bottom_margin = 2131166230;
    public static int mtrl_navigation_rail_text_size = 2131166231;
    /**
     * The circular suffixes sort as none, extra_small, medium, small, which is not size order.
     * inset and size use the same four suffixes with radius between them, so each size entry is 5
     * above the inset entry with the same suffix. For example, inset_medium is 2131166234 and
     * size_medium is 2131166239. The three track_thickness entries follow at 2131166241 to
     * 2131166243.
     */
    public static int mtrl_progress_circular_inset = 2131166232;
    public static int mtrl_progress_circular_inset_extra_small = 2131166233;

    public static int mtrl_progress_circular_inset_medium = 2131166234;

    public static int mtrl_progress_circular_inset_small = 2131166235;
    public static int mtrl_progress_circular_radius = 2131166236;
    public static int mtrl_progress_circular_size = 2131166237;
    public static int mtrl_progress_circular_size_extra_small = 2131166238;

    public static int mtrl_progress_circular_size_medium = 2131166239;
    public static int mtrl_progress_circular_size_small = 2131166240;

    public static int mtrl_progress_circular_track_thickness_extra_small = 2131166241;

    public static int mtrl_progress_circular_track_thickness_medium = 2131166242;
    public static int mtrl_progress_circular_track_thickness_small = 2131166243;

    /**
     * Both fields sort after every circular name, since "circular", "indicator" and "track" start
     * with 'c', 'i' and 't'. The unsuffixed track thickness is therefore at 2131166245, away from
     * the circular track thickness entries.
     */
    public static int mtrl_progress_indicator_full_rounded_corner_radius = 2131166244;
    public static int mtrl_progress_track_thickness = 2131166245;

    /**
     * The three component corner sizes run large, medium, small, 2131166246 to 2131166248, in
     * spelling order.
     */
    public static int mtrl_shape_corner_size_large_component = 2131166246;
    public static int mtrl_shape_corner_size_medium_component = 2131166247;
    public static int mtrl_shape_corner_size_small_component = 2131166248;
    /**
     * The slider set, 2131166249 to 2131166259, orders halo, label, thumb, tick, track and widget
     * entries by spelling. "thumb" precedes "tick" ('h' < 'i'), which precedes "track" ('i' <
     * 'r').
     */
    public static int mtrl_slider_halo_radius = 2131166249;
    public static int mtrl_slider_label_padding = 2131166250;
    public static int mtrl_slider_label_radius = 2131166251;
    public static int mtrl_slider_label_square_side = 2131166252;
    public static int mtrl_slider_thumb_elevation = 2131166253;
    public static int mtrl_slider_thumb_radius = 2131166254;
    public static int mtrl_slider_tick_min_spacing = 2131166255;
    public static int mtrl_slider_tick_radius = 2131166256;
    public static int mtrl_slider_track_height = 2131166257;
    public static int mtrl_slider_track_side_padding = 2131166258;
    public static int mtrl_slider_widget_height = 2131166259;
    /**
     * The snackbar entries run 2131166260 to 2131166265. The two background entries are adjacent,
     * corner_radius before overlay_color_alpha ('c' before 'o').
     */
    public static int mtrl_snackbar_action_text_color_alpha = 2131166260;
    public static int mtrl_snackbar_background_corner_radius = 2131166261;
    public static int mtrl_snackbar_background_overlay_color_alpha = 2131166262;
    public static int mtrl_snackbar_margin = 2131166263;
    public static int mtrl_snackbar_message_margin_horizontal = 2131166264;
    public static int mtrl_snackbar_padding_horizontal = 2131166265;
    /**
     * In the switch set, 2131166266 to 2131166271, thumb_icon_size (2131166268) precedes
     * thumb_size (2131166269) because 'i' precedes 's'.
     */
    public static int mtrl_switch_text_padding = 2131166266;
    public static int mtrl_switch_thumb_elevation = 2131166267;
    public static int mtrl_switch_thumb_icon_size = 2131166268;
    public static int mtrl_switch_thumb_size = 2131166269;
    public static int mtrl_switch_track_height = 2131166270;
    public static int mtrl_switch_track_width = 2131166271;

    /**
     * The textinput set runs 2131166272 to 2131166280. corner_radius_medium precedes
     * corner_radius_small, and stroke_width_default precedes stroke_width_focused, both by
     * spelling.
     */
    public static int mtrl_textinput_box_corner_radius_medium = 2131166272;
    public static int mtrl_textinput_box_corner_radius_small = 2131166273;
    public static int mtrl_textinput_box_label_cutout_padding = 2131166274;
    public static int mtrl_textinput_box_stroke_width_default = 2131166275;
    public static int mtrl_textinput_box_stroke_width_focused = 2131166276;
    public static int mtrl_textinput_counter_margin_start = 2131166277;
    public static int mtrl_textinput_end_icon_margin_start = 2131166278;
    public static int mtrl_textinput_outline_box_expanded_padding = 2131166279;
    public static int mtrl_textinput_start_icon_margin_end = 2131166280;
    public static int mtrl_toolbar_default_height = 2131166281;
    /**
     * Uppercase letters inside a name compare below both lowercase letters and the underscore. So
     * minHeight (2131166284) precedes minWidth (2131166285) because 'H' precedes 'W'. The tooltip
     * set as a whole follows toolbar_default_height (2131166281) because "toolb" precedes "toolt".
     */
    public static int mtrl_tooltip_arrowSize = 2131166282;
    public static int mtrl_tooltip_cornerSize = 2131166283;
    public static int mtrl_tooltip_minHeight = 2131166284;
    public static int mtrl_tooltip_minWidth = 2131166285;
    public static int mtrl_tooltip_padding = 2131166286;
    /**
     * The highest value, 2131166287, is 1021 above the first field's 2131165266. So value minus
     * 2131165266 lies between 0 and 1021 for every field in the class. It is also 16317360 below
     * Integer.MAX_VALUE.
     */
    public static int mtrl_transition_shared_axis_slide_distance = 2131166287;

}
