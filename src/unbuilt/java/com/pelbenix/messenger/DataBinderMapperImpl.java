/*
 * Picks the generated data-binding class for an Android layout. A static table turns each layout
 * resource id from LayoutResources into a local number from 1 to 86. The two getDataBinder
 * overloads switch on that number, check the root view's tag against the marker string expected
 * for the layout, and construct the matching binding on the inflated views. collectDependencies
 * gives the framework one more mapper, from the androidx base adapters library, to consult
 * alongside this one. getLayoutId and convertBrIdToString do the remaining lookups: a tag string
 * to a layout id, and a BR id to its name, through the LayoutNameIdMap and BrIdNames tables. The
 * static initializer fills the table once, at class load, before any of these methods can run.
 */
package com.pelbenix.messenger;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.legacy.components.CustomMaterialButton;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.legacy.view.CustomWebview;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentAppLockBinding;
import unnamed.FragmentGalleryVideoEditorBinding;
import unnamed.FragmentPrivacySettingsBinding;
import unnamed.ItemAttachmentTypeBinding;
import unnamed.LayoutNameIdMap;
import unnamed.FragmentAppLockLandBinding;
import unnamed.RowSettingsSpinnerItemBinding;
import unnamed.SeekBarColorPickerBinding;
import unnamed.FragmentSessionsSettingsBinding;
import unnamed.ItemContactsSeparatorBinding;
import unnamed.LayoutDialogTagsBinding;
import unnamed.FragmentAppearanceSettingsBinding;
import unnamed.FragmentGroupCallRestrictionSelectorSettingsBinding;
import unnamed.RowBlackListBinding;
import unnamed.RowSettingsSwitchBinding;
import unnamed.FragmentSettingsBinding2;
import unnamed.ItemCountryBinding;
import unnamed.CustomViewCustomCheckboxBinding;
import unnamed.FragmentAttachmentBottomsheetBinding;
import unnamed.FragmentKidsManagementBinding;
import unnamed.RowCategoriesListBinding;
import unnamed.RowSettingsTitleBinding;
import unnamed.FragmentVideoEditorBinding;
import unnamed.ItemEmojiBinding;
import unnamed.CustomViewCustomNumericalCheckboxBinding;
import unnamed.DialogLoadingBinding;
import unnamed.FragmentBlackListBinding;
import unnamed.FragmentLanguageSettingsBinding;
import unnamed.RowContactsListBinding;
import unnamed.RowSettingsToggleBinding;
import unnamed.LayoutSquarelyTextViewBinding;
import unnamed.FragmentVideoFilterBinding;
import unnamed.ActivityAddContactBinding;
import unnamed.RowConvListBsBinding;
import unnamed.QrBarcodeCaptureBinding;
import unnamed.LayoutResources;
import unnamed.DialogUpdateAppBinding;
import unnamed.FragmentCallSettingsBinding;
import unnamed.FragmentMarketFragmentBinding;
import unnamed.FragmentWebviewBinding;
import unnamed.ActivityCacheSettingBinding;
import unnamed.RowCustomerListBinding;
import unnamed.AdapterStickerMaskEmojiPackBinding;
import unnamed.ItemMediaPickerTypeCameraBinding;
import unnamed.FragmentCategoriesSettingsBinding;
import unnamed.FragmentMyCategoriesBinding;
import unnamed.ActivityChangeBackgroundBinding;
import unnamed.RowFolderListBinding;
import unnamed.ItemMediaPickerTypeMediaBinding;
import unnamed.FragmentCategoryDetailsBinding;
import unnamed.LogUtil;
import unnamed.FragmentNotificationSettingsBinding;
import unnamed.RowPhotoFilterBinding;
import unnamed.ItemMediaPickerTypeNopermissionBinding;
import unnamed.RowPinnedConversationsBinding;
import unnamed.BottomSheetNewStickerMaskEmojiBinding;
import unnamed.FragmentContactsWhiteListBinding;
import unnamed.FragmentPhotoCropperBinding;
import unnamed.ActivityEnterPassBinding;
import unnamed.NativeBannerBinding;
import unnamed.Preconditions;
import unnamed.CustomViewColorChoiceDialogBinding;
import unnamed.RowSelectConversationListBinding;
import unnamed.FragmentDoodleBinding;
import unnamed.FragmentPhotoEditorBinding;
import unnamed.AddTextDialogBinding;
import unnamed.ItemStickerMaskBinding;
import unnamed.CountryPickerBinding;
import unnamed.CustomViewInputDialogBinding;
import unnamed.ActivityManageThemesBinding;
import unnamed.RowSessionItemBinding;
import unnamed.ItemStickerPopupBinding;
import unnamed.FragmentExoplayerBinding;
import unnamed.FragmentPhotoFilterBinding;
import unnamed.CustomViewMultiChoiceDialogBinding;
import unnamed.RowSettingsDetailItemBinding;
import unnamed.ItemThemeColorBinding;
import unnamed.MentionRowHashtagBinding;
import unnamed.FragmentForwardNewBinding;
import unnamed.FragmentPhotoPainterBinding;
import unnamed.CustomViewSingleChoiceDialogBinding;
import unnamed.MentionRowMentionBinding;
import unnamed.ActivityPasscodeLockBinding;
import unnamed.RowSettingsItemBinding;
import unnamed.ChannelUtils;
import unnamed.GroupCallStatusBarBinding;
import unnamed.FragmentGalleryImageEditorBinding;
import unnamed.FragmentPrivacySelectorSettingsBinding;
import unnamed.VideoProgressBinding;
import unnamed.FragmentAddCategoryBinding;
import unnamed.RowSettingsItemMultiBinding;
import unnamed.BrIdNames;
import unnamed.AttachmentToolbarItemBinding;

/**
 * Instances hold no fields of their own; all lookup state is static, so any number of instances
 * behave the same. Every override is final, and each method works only from its arguments and the
 * static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the LAYOUT_ constants below. The initial capacity
   * of 86 matches the 86 entries the static initializer puts. The field is public and the array is
   * mutable, so any put made elsewhere changes which layout ids getDataBinder accepts.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(86);

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a key it lacks, and
   * getDataBinder treats only values above 0 as known layouts. Adding a layout takes three edits
   * kept in step: a new positive constant, a put in the static block and a case in the switch.
   */
  private static final int LAYOUT_ACTIVITYADDCONTACT = 1;

  private static final int LAYOUT_ACTIVITYCACHESETTING = 2;

  private static final int LAYOUT_ACTIVITYCHANGEBACKGROUND = 3;

  private static final int LAYOUT_ACTIVITYENTERPASS = 4;

  private static final int LAYOUT_ACTIVITYMANAGETHEMES = 5;

  private static final int LAYOUT_ACTIVITYPASSCODELOCK = 6;

  private static final int LAYOUT_ADAPTERSTICKERMASKEMOJIPACK = 7;

  private static final int LAYOUT_ADDTEXTDIALOG = 8;

  private static final int LAYOUT_ATTACHMENTTOOLBARITEM = 9;

  private static final int LAYOUT_BOTTOMSHEETNEWSTICKERMASKEMOJI = 10;

  private static final int LAYOUT_COUNTRYPICKER = 11;

  private static final int LAYOUT_CUSTOMVIEWCOLORCHOICEDIALOG = 12;

  private static final int LAYOUT_CUSTOMVIEWINPUTDIALOG = 13;

  private static final int LAYOUT_CUSTOMVIEWMULTICHOICEDIALOG = 14;

  private static final int LAYOUT_CUSTOMVIEWSINGLECHOICEDIALOG = 15;

  /**
   * One of four layouts that the View array overload of getDataBinder also handles. On the
   * single-view path its binding is built by wrapping the lone root in a one-element array,
   * because its binding class takes a View array.
   */
  private static final int LAYOUT_CUSTOMVIEWCUSTOMCHECKBOX = 16;

  /**
   * Like the plain checkbox layout above, this one is handled by both getDataBinder overloads, and
   * its binding constructor takes the component first and a View array second.
   */
  private static final int LAYOUT_CUSTOMVIEWCUSTOMNUMERICALCHECKBOX = 17;

  private static final int LAYOUT_DIALOGLOADING = 18;

  private static final int LAYOUT_DIALOGUPDATEAPP = 19;

  private static final int LAYOUT_FRAGMENTADDCATEGORY = 20;

  /**
   * The portrait and landscape variants of fragment_app_lock share this one local id. The root
   * view's tag, not this number, decides between FragmentAppLockBinding and
   * FragmentAppLockLandBinding.
   */
  private static final int LAYOUT_FRAGMENTAPPLOCK = 21;

  private static final int LAYOUT_FRAGMENTAPPEARANCESETTINGS = 22;

  private static final int LAYOUT_FRAGMENTATTACHMENTBOTTOMSHEET = 23;

  private static final int LAYOUT_FRAGMENTBLACKLIST = 24;

  private static final int LAYOUT_FRAGMENTCALLSETTINGS = 25;

  private static final int LAYOUT_FRAGMENTCATEGORIESSETTINGS = 26;

  private static final int LAYOUT_FRAGMENTCATEGORYDETAILS = 27;

  private static final int LAYOUT_FRAGMENTCONTACTSWHITELIST = 28;

  private static final int LAYOUT_FRAGMENTDOODLE = 29;

  private static final int LAYOUT_FRAGMENTEXOPLAYER = 30;

  private static final int LAYOUT_FRAGMENTFORWARDNEW = 31;

  private static final int LAYOUT_FRAGMENTGALLERYIMAGEEDITOR = 32;

  private static final int LAYOUT_FRAGMENTGALLERYVIDEOEDITOR = 33;

  private static final int LAYOUT_FRAGMENTGROUPCALLRESTRICTIONSELECTORSETTINGS = 34;

  private static final int LAYOUT_FRAGMENTKIDSMANAGEMENT = 35;

  private static final int LAYOUT_FRAGMENTLANGUAGESETTINGS = 36;

  /**
   * The case for this layout is the only one that builds its binding inline from
   * ViewDataBinding.mapBindings with explicit casts, rather than through a two-argument
   * constructor. Changes to its XML therefore touch this file.
   */
  private static final int LAYOUT_FRAGMENTMARKETFRAGMENT = 37;

  private static final int LAYOUT_FRAGMENTMYCATEGORIES = 38;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONSETTINGS = 39;

  private static final int LAYOUT_FRAGMENTPHOTOCROPPER = 40;

  private static final int LAYOUT_FRAGMENTPHOTOEDITOR = 41;

  private static final int LAYOUT_FRAGMENTPHOTOFILTER = 42;

  private static final int LAYOUT_FRAGMENTPHOTOPAINTER = 43;

  private static final int LAYOUT_FRAGMENTPRIVACYSELECTORSETTINGS = 44;

  private static final int LAYOUT_FRAGMENTPRIVACYSETTINGS = 45;

  private static final int LAYOUT_FRAGMENTSESSIONSSETTINGS = 46;

  /**
   * Bound by a class named FragmentSettingsBinding2, so a search for the layout name alone will
   * not lead to the class this case constructs.
   */
  private static final int LAYOUT_FRAGMENTSETTINGS = 47;

  private static final int LAYOUT_FRAGMENTVIDEOEDITOR = 48;

  private static final int LAYOUT_FRAGMENTVIDEOFILTER = 49;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 50;

  private static final int LAYOUT_GROUPCALLSTATUSBAR = 51;

  private static final int LAYOUT_ITEMATTACHMENTTYPE = 52;

  private static final int LAYOUT_ITEMCONTACTSSEPARATOR = 53;

  private static final int LAYOUT_ITEMCOUNTRY = 54;

  private static final int LAYOUT_ITEMEMOJI = 55;

  private static final int LAYOUT_ITEMMEDIAPICKERTYPECAMERA = 56;

  private static final int LAYOUT_ITEMMEDIAPICKERTYPEMEDIA = 57;

  private static final int LAYOUT_ITEMMEDIAPICKERTYPENOPERMISSION = 58;

  private static final int LAYOUT_ITEMSTICKERMASK = 59;

  private static final int LAYOUT_ITEMSTICKERPOPUP = 60;

  private static final int LAYOUT_ITEMTHEMECOLOR = 61;

  /**
   * The local constant's name follows the layout name, but the case constructs
   * SeekBarColorPickerBinding. The layout is also handled by the View array overload.
   */
  private static final int LAYOUT_LAYOUTCUSTOMCOLORPICKERSEEKBAR = 62;

  private static final int LAYOUT_LAYOUTDIALOGTAGS = 63;

  /**
   * The fourth layout served by both getDataBinder overloads. Its binding receives the root
   * wrapped in an array on the single-view path.
   */
  private static final int LAYOUT_LAYOUTSQUARELYTEXTVIEW = 64;

  /**
   * The spelling follows the layout resource mention_row_hashtah, while the class constructed for
   * it is MentionRowHashtagBinding. A rename must keep the resource name, the tag string and this
   * constant in agreement.
   */
  private static final int LAYOUT_MENTIONROWHASHTAH = 65;

  private static final int LAYOUT_MENTIONROWMENTION = 66;

  private static final int LAYOUT_NATIVEBANNER = 67;

  private static final int LAYOUT_QRBARCODECAPTURE = 68;

  private static final int LAYOUT_ROWBLACKLIST = 69;

  private static final int LAYOUT_ROWCATEGORIESLIST = 70;

  private static final int LAYOUT_ROWCONTACTSLIST = 71;

  private static final int LAYOUT_ROWCONVLISTBS = 72;

  private static final int LAYOUT_ROWCUSTOMERLIST = 73;

  private static final int LAYOUT_ROWFOLDERLIST = 74;

  private static final int LAYOUT_ROWPHOTOFILTER = 75;

  private static final int LAYOUT_ROWPINNEDCONVERSATIONS = 76;

  private static final int LAYOUT_ROWSELECTCONVERSATIONLIST = 77;

  private static final int LAYOUT_ROWSESSIONITEM = 78;

  private static final int LAYOUT_ROWSETTINGSDETAILITEM = 79;

  private static final int LAYOUT_ROWSETTINGSITEM = 80;

  private static final int LAYOUT_ROWSETTINGSITEMMULTI = 81;

  private static final int LAYOUT_ROWSETTINGSSPINNERITEM = 82;

  private static final int LAYOUT_ROWSETTINGSSWITCH = 83;

  private static final int LAYOUT_ROWSETTINGSTITLE = 84;

  private static final int LAYOUT_ROWSETTINGSTOGGLE = 85;

  /**
   * The highest local id. It equals the capacity passed to INTERNAL_LAYOUT_ID_LOOKUP, so one more
   * layout only makes the sparse array grow on its first extra put.
   */
  private static final int LAYOUT_VIDEOPROGRESS = 86;

  static {
    // Runs once, when the class is initialized, so the table is complete before any getDataBinder
    // call. SparseIntArray.put replaces an existing key, so two LayoutResources fields with the
    // same value would leave only the later mapping. The order of the puts does not affect
    // lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.activity_add_contact, LAYOUT_ACTIVITYADDCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.activity_cache_setting, LAYOUT_ACTIVITYCACHESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.activity_change_background, LAYOUT_ACTIVITYCHANGEBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.activity_enter_pass, LAYOUT_ACTIVITYENTERPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.activity_manage_themes, LAYOUT_ACTIVITYMANAGETHEMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.activity_passcode_lock, LAYOUT_ACTIVITYPASSCODELOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.adapter_sticker_mask_emoji_pack, LAYOUT_ADAPTERSTICKERMASKEMOJIPACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.add_text_dialog, LAYOUT_ADDTEXTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.attachment_toolbar_item, LAYOUT_ATTACHMENTTOOLBARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.bottom_sheet_new_sticker_mask_emoji, LAYOUT_BOTTOMSHEETNEWSTICKERMASKEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.country_picker, LAYOUT_COUNTRYPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.custom_view_color_choice_dialog, LAYOUT_CUSTOMVIEWCOLORCHOICEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.custom_view_input_dialog, LAYOUT_CUSTOMVIEWINPUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.custom_view_multi_choice_dialog, LAYOUT_CUSTOMVIEWMULTICHOICEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.custom_view_single_choice_dialog, LAYOUT_CUSTOMVIEWSINGLECHOICEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.customview_custom_checkbox, LAYOUT_CUSTOMVIEWCUSTOMCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.customview_custom_numerical_checkbox, LAYOUT_CUSTOMVIEWCUSTOMNUMERICALCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.dialog_update_app, LAYOUT_DIALOGUPDATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_add_category, LAYOUT_FRAGMENTADDCATEGORY);
    // Android gives a layout's orientation variants the same resource id, so this single entry
    // covers both fragment_app_lock files. getDataBinder tells them apart by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_app_lock, LAYOUT_FRAGMENTAPPLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_appearance_settings, LAYOUT_FRAGMENTAPPEARANCESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_attachment_bottomsheet, LAYOUT_FRAGMENTATTACHMENTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_black_list, LAYOUT_FRAGMENTBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_call_settings, LAYOUT_FRAGMENTCALLSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_categories_settings, LAYOUT_FRAGMENTCATEGORIESSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_category_details, LAYOUT_FRAGMENTCATEGORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_contacts_white_list, LAYOUT_FRAGMENTCONTACTSWHITELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_doodle, LAYOUT_FRAGMENTDOODLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_exoplayer, LAYOUT_FRAGMENTEXOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_forward_new, LAYOUT_FRAGMENTFORWARDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_gallery_image_editor, LAYOUT_FRAGMENTGALLERYIMAGEEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_gallery_video_editor, LAYOUT_FRAGMENTGALLERYVIDEOEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_group_call_restriction_selector_settings, LAYOUT_FRAGMENTGROUPCALLRESTRICTIONSELECTORSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_kids_management, LAYOUT_FRAGMENTKIDSMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_language_settings, LAYOUT_FRAGMENTLANGUAGESETTINGS);
    // Maps to local id 37, whose case builds its binding inline. The resource name has no
    // underscore between market and fragment, and the tag string in that case matches it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_marketfragment, LAYOUT_FRAGMENTMARKETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_my_categories, LAYOUT_FRAGMENTMYCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_notification_settings, LAYOUT_FRAGMENTNOTIFICATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_photo_cropper, LAYOUT_FRAGMENTPHOTOCROPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_photo_editor, LAYOUT_FRAGMENTPHOTOEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_photo_filter, LAYOUT_FRAGMENTPHOTOFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_photo_painter, LAYOUT_FRAGMENTPHOTOPAINTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_privacy_selector_settings, LAYOUT_FRAGMENTPRIVACYSELECTORSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_privacy_settings, LAYOUT_FRAGMENTPRIVACYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_sessions_settings, LAYOUT_FRAGMENTSESSIONSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_video_editor, LAYOUT_FRAGMENTVIDEOEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_video_filter, LAYOUT_FRAGMENTVIDEOFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    // Entries from here through video_progress run in the same order as the LAYOUT_ constants.
    // Constant 51 onwards belongs to item, row and other non-screen layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.group_call_status_bar, LAYOUT_GROUPCALLSTATUSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.item_attachment_type, LAYOUT_ITEMATTACHMENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.item_contacts_separator, LAYOUT_ITEMCONTACTSSEPARATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.item_country, LAYOUT_ITEMCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.item_emoji, LAYOUT_ITEMEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.item_media_picker_type_camera, LAYOUT_ITEMMEDIAPICKERTYPECAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.item_media_picker_type_media, LAYOUT_ITEMMEDIAPICKERTYPEMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.item_media_picker_type_nopermission, LAYOUT_ITEMMEDIAPICKERTYPENOPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.item_sticker_mask, LAYOUT_ITEMSTICKERMASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.item_sticker_popup, LAYOUT_ITEMSTICKERPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.item_theme_color, LAYOUT_ITEMTHEMECOLOR);
    // This layout and layout_squarely_text_view are the two entries in this group that also appear
    // in the View array overload's switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.layout_custom_color_picker_seek_bar, LAYOUT_LAYOUTCUSTOMCOLORPICKERSEEKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.layout_dialog_tags, LAYOUT_LAYOUTDIALOGTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.layout_squarely_text_view, LAYOUT_LAYOUTSQUARELYTEXTVIEW);
    // Registers the resource as spelled, mention_row_hashtah. The case checks the tag
    // "layout/mention_row_hashtah_0" with the same spelling.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.mention_row_hashtah, LAYOUT_MENTIONROWHASHTAH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.mention_row_mention, LAYOUT_MENTIONROWMENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.native_banner, LAYOUT_NATIVEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.qr_barcode_capture, LAYOUT_QRBARCODECAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.row_black_list, LAYOUT_ROWBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.row_categories_list, LAYOUT_ROWCATEGORIESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.row_contacts_list, LAYOUT_ROWCONTACTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.row_conv_listbs, LAYOUT_ROWCONVLISTBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.row_customer_list, LAYOUT_ROWCUSTOMERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.row_folder_list, LAYOUT_ROWFOLDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.row_photo_filter, LAYOUT_ROWPHOTOFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.row_pinned_conversations, LAYOUT_ROWPINNEDCONVERSATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.row_select_conversation_list, LAYOUT_ROWSELECTCONVERSATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.row_session_item, LAYOUT_ROWSESSIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.row_settings_detail_item, LAYOUT_ROWSETTINGSDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.row_settings_item, LAYOUT_ROWSETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.row_settings_item_multi, LAYOUT_ROWSETTINGSITEMMULTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.row_settings_spinner_item, LAYOUT_ROWSETTINGSSPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.row_settings_switch, LAYOUT_ROWSETTINGSSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.row_settings_title, LAYOUT_ROWSETTINGSTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.row_settings_toggle, LAYOUT_ROWSETTINGSTOGGLE);
    // Final put. With it the table holds exactly the 86 ids 1 through 86, one per constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.video_progress, LAYOUT_VIDEOPROGRESS);
  }

  /**
   * Returns a new one-element list on each call. The framework consults the mappers it returns as
   * well as this one, so layouts bound by the base adapters library resolve without entries here.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because this class shares the simple name DataBinderMapperImpl with the
    // dependency it creates.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles layouts inflated with a single root view. The resource id becomes a local id, the
   * root's tag is read and must be non-null, and a per-layout case compares the tag with its
   * expected marker before constructing the binding. It returns null for an unregistered layout id
   * or a missing tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key. For example, LayoutResources.fragment_doodle
    // yields 29 and leads to the doodle case, while an id from another module's layout yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 skips the switch and the method returns null, so a layout this table does not
    // know is left to other mappers, such as the one from collectDependencies.
    if(localizedLayoutId > 0) {
      // The tag is the marker the data binding compiler places on a layout's root, in the form
      // "layout/<name>_0" or "layout-land/<name>_0". Only the root's tag is read; child views are
      // not examined here.
      final Object tag = view.getTag();
      // Without a tag the layout variant cannot be confirmed. The method logs through LogUtil and
      // returns null rather than building a binding on a view it cannot check.
      if(tag == null) {
        LogUtil.error("view must have a tag");
        return null;
      }
      // Each case accepts exactly the tag strings it compares, so a view inflated from a different
      // layout that happens to share the id fails the check. The switch has no default; a local id
      // without a case falls out and returns null at the end.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDCONTACT: {
          // equals is called on the literal, so the tag can be any Object and only an identical
          // String matches. Example: "layout/activity_add_contact_0" builds
          // ActivityAddContactBinding, while "layout/activity_add_contact_1" or an Integer tag
          // goes to the failure below.
          if ("layout/activity_add_contact_0".equals(tag)) {
            return new ActivityAddContactBinding(view, component);
          }
          // On a mismatch the received tag and the fixed text are combined by ChannelUtils.join
          // and passed to Preconditions.fail. If that call returns, the caller receives null.
          // Every case below ends with the same pair of statements.
          Preconditions.fail(ChannelUtils.join(tag, "The tag for activity_add_contact is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ACTIVITYCACHESETTING: {
          if ("layout/activity_cache_setting_0".equals(tag)) {
            return new ActivityCacheSettingBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for activity_cache_setting is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ACTIVITYCHANGEBACKGROUND: {
          if ("layout/activity_change_background_0".equals(tag)) {
            return new ActivityChangeBackgroundBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for activity_change_background is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ACTIVITYENTERPASS: {
          if ("layout/activity_enter_pass_0".equals(tag)) {
            return new ActivityEnterPassBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for activity_enter_pass is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ACTIVITYMANAGETHEMES: {
          if ("layout/activity_manage_themes_0".equals(tag)) {
            return new ActivityManageThemesBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for activity_manage_themes is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ACTIVITYPASSCODELOCK: {
          if ("layout/activity_passcode_lock_0".equals(tag)) {
            return new ActivityPasscodeLockBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for activity_passcode_lock is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ADAPTERSTICKERMASKEMOJIPACK: {
          if ("layout/adapter_sticker_mask_emoji_pack_0".equals(tag)) {
            return new AdapterStickerMaskEmojiPackBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for adapter_sticker_mask_emoji_pack is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ADDTEXTDIALOG: {
          if ("layout/add_text_dialog_0".equals(tag)) {
            // Built with the two-argument form, view first and component second, as are most
            // layouts. The four array layouts reverse the order, putting the component first.
            return new AddTextDialogBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for add_text_dialog is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ATTACHMENTTOOLBARITEM: {
          if ("layout/attachment_toolbar_item_0".equals(tag)) {
            return new AttachmentToolbarItemBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for attachment_toolbar_item is invalid. Received: "));
          return null;
        }
        case  LAYOUT_BOTTOMSHEETNEWSTICKERMASKEMOJI: {
          if ("layout/bottom_sheet_new_sticker_mask_emoji_0".equals(tag)) {
            return new BottomSheetNewStickerMaskEmojiBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for bottom_sheet_new_sticker_mask_emoji is invalid. Received: "));
          return null;
        }
        case  LAYOUT_COUNTRYPICKER: {
          if ("layout/country_picker_0".equals(tag)) {
            return new CountryPickerBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for country_picker is invalid. Received: "));
          return null;
        }
        case  LAYOUT_CUSTOMVIEWCOLORCHOICEDIALOG: {
          if ("layout/custom_view_color_choice_dialog_0".equals(tag)) {
            return new CustomViewColorChoiceDialogBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for custom_view_color_choice_dialog is invalid. Received: "));
          return null;
        }
        case  LAYOUT_CUSTOMVIEWINPUTDIALOG: {
          if ("layout/custom_view_input_dialog_0".equals(tag)) {
            return new CustomViewInputDialogBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for custom_view_input_dialog is invalid. Received: "));
          return null;
        }
        case  LAYOUT_CUSTOMVIEWMULTICHOICEDIALOG: {
          if ("layout/custom_view_multi_choice_dialog_0".equals(tag)) {
            return new CustomViewMultiChoiceDialogBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for custom_view_multi_choice_dialog is invalid. Received: "));
          return null;
        }
        case  LAYOUT_CUSTOMVIEWSINGLECHOICEDIALOG: {
          if ("layout/custom_view_single_choice_dialog_0".equals(tag)) {
            return new CustomViewSingleChoiceDialogBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for custom_view_single_choice_dialog is invalid. Received: "));
          return null;
        }
        case  LAYOUT_CUSTOMVIEWCUSTOMCHECKBOX: {
          if ("layout/customview_custom_checkbox_0".equals(tag)) {
            // This binding class takes a View array, so the single root is wrapped in a new
            // one-element array. The result matches what the View array overload would build when
            // called with the same single view.
            return new CustomViewCustomCheckboxBinding(component, new View[]{view});
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for customview_custom_checkbox is invalid. Received: "));
          return null;
        }
        case  LAYOUT_CUSTOMVIEWCUSTOMNUMERICALCHECKBOX: {
          if ("layout/customview_custom_numerical_checkbox_0".equals(tag)) {
            // Same wrapping as the plain checkbox case. Both constructor shapes are reached for
            // this layout, with one root here and one or more roots in the array overload.
            return new CustomViewCustomNumericalCheckboxBinding(component, new View[]{view});
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for customview_custom_numerical_checkbox is invalid. Received: "));
          return null;
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for dialog_loading is invalid. Received: "));
          return null;
        }
        case  LAYOUT_DIALOGUPDATEAPP: {
          if ("layout/dialog_update_app_0".equals(tag)) {
            return new DialogUpdateAppBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for dialog_update_app is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTADDCATEGORY: {
          if ("layout/fragment_add_category_0".equals(tag)) {
            return new FragmentAddCategoryBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_add_category is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTAPPLOCK: {
          // The landscape tag is tested first. Both tests are exact matches on distinct strings,
          // so their order never changes which class is built. A "layout-land/fragment_app_lock_0"
          // tag yields FragmentAppLockLandBinding.
          if ("layout-land/fragment_app_lock_0".equals(tag)) {
            return new FragmentAppLockLandBinding(view, component);
          }
          // The portrait variant. A tag matching neither string, such as one with a different
          // orientation folder, reaches the failure below even though the local id was valid.
          if ("layout/fragment_app_lock_0".equals(tag)) {
            return new FragmentAppLockBinding(view, component);
          }
          // The failure message names only fragment_app_lock, whichever variant was expected,
          // since both variants share this case.
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_app_lock is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTAPPEARANCESETTINGS: {
          if ("layout/fragment_appearance_settings_0".equals(tag)) {
            return new FragmentAppearanceSettingsBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_appearance_settings is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTATTACHMENTBOTTOMSHEET: {
          if ("layout/fragment_attachment_bottomsheet_0".equals(tag)) {
            return new FragmentAttachmentBottomsheetBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_attachment_bottomsheet is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTBLACKLIST: {
          if ("layout/fragment_black_list_0".equals(tag)) {
            return new FragmentBlackListBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_black_list is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTCALLSETTINGS: {
          if ("layout/fragment_call_settings_0".equals(tag)) {
            return new FragmentCallSettingsBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_call_settings is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTCATEGORIESSETTINGS: {
          if ("layout/fragment_categories_settings_0".equals(tag)) {
            return new FragmentCategoriesSettingsBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_categories_settings is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTCATEGORYDETAILS: {
          if ("layout/fragment_category_details_0".equals(tag)) {
            return new FragmentCategoryDetailsBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_category_details is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTCONTACTSWHITELIST: {
          if ("layout/fragment_contacts_white_list_0".equals(tag)) {
            return new FragmentContactsWhiteListBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_contacts_white_list is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTDOODLE: {
          if ("layout/fragment_doodle_0".equals(tag)) {
            return new FragmentDoodleBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_doodle is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTEXOPLAYER: {
          if ("layout/fragment_exoplayer_0".equals(tag)) {
            return new FragmentExoplayerBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_exoplayer is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTFORWARDNEW: {
          if ("layout/fragment_forward_new_0".equals(tag)) {
            return new FragmentForwardNewBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_forward_new is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTGALLERYIMAGEEDITOR: {
          if ("layout/fragment_gallery_image_editor_0".equals(tag)) {
            return new FragmentGalleryImageEditorBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_gallery_image_editor is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTGALLERYVIDEOEDITOR: {
          if ("layout/fragment_gallery_video_editor_0".equals(tag)) {
            return new FragmentGalleryVideoEditorBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_gallery_video_editor is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTGROUPCALLRESTRICTIONSELECTORSETTINGS: {
          if ("layout/fragment_group_call_restriction_selector_settings_0".equals(tag)) {
            return new FragmentGroupCallRestrictionSelectorSettingsBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_group_call_restriction_selector_settings is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTKIDSMANAGEMENT: {
          if ("layout/fragment_kids_management_0".equals(tag)) {
            return new FragmentKidsManagementBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_kids_management is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTLANGUAGESETTINGS: {
          if ("layout/fragment_language_settings_0".equals(tag)) {
            return new FragmentLanguageSettingsBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_language_settings is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTMARKETFRAGMENT: {
          // The tag check works as in the other cases; only the construction after a match
          // differs.
          if ("layout/fragment_marketfragment_0".equals(tag)) {
            // mapBindings walks the tree under view and fills a 14-slot array with the views this
            // binding refers to. null means no included layouts are tracked, and viewsWithIds
            // lists views located by their id. The length of 14 must exceed the highest index read
            // below, 13.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 14, null,
                FragmentMarketFragmentBinding.viewsWithIds);
            // Slots are passed in the constructor's parameter order, not index order. Slot 12 goes
            // first as a CustomMaterialButton, and slot 0 goes ninth as a LinearLayout. A view of
            // another type in any slot throws ClassCastException here, so the XML, the indices and
            // the casts must change together.
            FragmentMarketFragmentBinding binding = new FragmentMarketFragmentBinding(component, view,
                (CustomMaterialButton) bindings[12], (FrameLayout) bindings[13], (ImageView) bindings[4],
                (FrameLayout) bindings[1], (ImageView) bindings[5], (TextView) bindings[3],
                (ImageView) bindings[2], (LinearLayout) bindings[9], (LinearLayout) bindings[0],
                (ProgressCircular) bindings[8], (CustomWebview) bindings[7], (FrameLayout) bindings[6],
                (CustomTextView) bindings[10], (CustomTextView) bindings[11]);
            // -1L sets all 64 bits of the flags, so every dirty bit the binding tests reads as
            // changed. Its first evaluation therefore refreshes every bound value instead of none.
            binding.dirtyFlags = -1L;
            // Removes the marker tag from rootLayout once it has served to select this case.
            binding.rootLayout.setTag(null);
            // Links this binding to the root view, which lets the framework find the existing
            // binding from the view instead of creating a second one.
            binding.setRootTag(view);
            // Called last, after the flags and tags are set, so the rebind it requests starts from
            // a fully marked binding.
            binding.invalidateAll();
            return binding;
          }
          // The failure path is the same as in the other cases. No mapBindings work is done unless
          // the tag has matched.
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_marketfragment is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTMYCATEGORIES: {
          if ("layout/fragment_my_categories_0".equals(tag)) {
            return new FragmentMyCategoriesBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_my_categories is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONSETTINGS: {
          if ("layout/fragment_notification_settings_0".equals(tag)) {
            return new FragmentNotificationSettingsBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_notification_settings is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTPHOTOCROPPER: {
          if ("layout/fragment_photo_cropper_0".equals(tag)) {
            return new FragmentPhotoCropperBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_photo_cropper is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTPHOTOEDITOR: {
          if ("layout/fragment_photo_editor_0".equals(tag)) {
            return new FragmentPhotoEditorBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_photo_editor is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTPHOTOFILTER: {
          if ("layout/fragment_photo_filter_0".equals(tag)) {
            return new FragmentPhotoFilterBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_photo_filter is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTPHOTOPAINTER: {
          if ("layout/fragment_photo_painter_0".equals(tag)) {
            return new FragmentPhotoPainterBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_photo_painter is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTPRIVACYSELECTORSETTINGS: {
          if ("layout/fragment_privacy_selector_settings_0".equals(tag)) {
            return new FragmentPrivacySelectorSettingsBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_privacy_selector_settings is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTPRIVACYSETTINGS: {
          if ("layout/fragment_privacy_settings_0".equals(tag)) {
            return new FragmentPrivacySettingsBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_privacy_settings is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTSESSIONSSETTINGS: {
          if ("layout/fragment_sessions_settings_0".equals(tag)) {
            return new FragmentSessionsSettingsBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_sessions_settings is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            // The only case whose binding class carries a numeric suffix. The tag and message use
            // the layout name fragment_settings.
            return new FragmentSettingsBinding2(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_settings is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTVIDEOEDITOR: {
          if ("layout/fragment_video_editor_0".equals(tag)) {
            return new FragmentVideoEditorBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_video_editor is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTVIDEOFILTER: {
          if ("layout/fragment_video_filter_0".equals(tag)) {
            return new FragmentVideoFilterBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_video_filter is invalid. Received: "));
          return null;
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for fragment_webview is invalid. Received: "));
          return null;
        }
        case  LAYOUT_GROUPCALLSTATUSBAR: {
          if ("layout/group_call_status_bar_0".equals(tag)) {
            return new GroupCallStatusBarBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for group_call_status_bar is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ITEMATTACHMENTTYPE: {
          if ("layout/item_attachment_type_0".equals(tag)) {
            return new ItemAttachmentTypeBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for item_attachment_type is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ITEMCONTACTSSEPARATOR: {
          if ("layout/item_contacts_separator_0".equals(tag)) {
            return new ItemContactsSeparatorBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for item_contacts_separator is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ITEMCOUNTRY: {
          if ("layout/item_country_0".equals(tag)) {
            return new ItemCountryBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for item_country is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ITEMEMOJI: {
          if ("layout/item_emoji_0".equals(tag)) {
            return new ItemEmojiBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for item_emoji is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ITEMMEDIAPICKERTYPECAMERA: {
          if ("layout/item_media_picker_type_camera_0".equals(tag)) {
            return new ItemMediaPickerTypeCameraBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for item_media_picker_type_camera is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ITEMMEDIAPICKERTYPEMEDIA: {
          if ("layout/item_media_picker_type_media_0".equals(tag)) {
            return new ItemMediaPickerTypeMediaBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for item_media_picker_type_media is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ITEMMEDIAPICKERTYPENOPERMISSION: {
          if ("layout/item_media_picker_type_nopermission_0".equals(tag)) {
            return new ItemMediaPickerTypeNopermissionBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for item_media_picker_type_nopermission is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ITEMSTICKERMASK: {
          if ("layout/item_sticker_mask_0".equals(tag)) {
            return new ItemStickerMaskBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for item_sticker_mask is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ITEMSTICKERPOPUP: {
          if ("layout/item_sticker_popup_0".equals(tag)) {
            return new ItemStickerPopupBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for item_sticker_popup is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ITEMTHEMECOLOR: {
          if ("layout/item_theme_color_0".equals(tag)) {
            return new ItemThemeColorBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for item_theme_color is invalid. Received: "));
          return null;
        }
        case  LAYOUT_LAYOUTCUSTOMCOLORPICKERSEEKBAR: {
          if ("layout/layout_custom_color_picker_seek_bar_0".equals(tag)) {
            // Wrapped in a one-element array like the checkbox layouts, and built as
            // SeekBarColorPickerBinding, whose name differs from the layout name.
            return new SeekBarColorPickerBinding(component, new View[]{view});
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for layout_custom_color_picker_seek_bar is invalid. Received: "));
          return null;
        }
        case  LAYOUT_LAYOUTDIALOGTAGS: {
          if ("layout/layout_dialog_tags_0".equals(tag)) {
            return new LayoutDialogTagsBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for layout_dialog_tags is invalid. Received: "));
          return null;
        }
        case  LAYOUT_LAYOUTSQUARELYTEXTVIEW: {
          if ("layout/layout_squarely_text_view_0".equals(tag)) {
            // Uses the same array wrapping. A tag check failure reports layout_squarely_text_view
            // in its message.
            return new LayoutSquarelyTextViewBinding(component, new View[]{view});
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for layout_squarely_text_view is invalid. Received: "));
          return null;
        }
        case  LAYOUT_MENTIONROWHASHTAH: {
          if ("layout/mention_row_hashtah_0".equals(tag)) {
            // The tag literal uses the resource spelling hashtah, while the class is spelled
            // hashtag. Both must stay exactly as the layout file and generated class are named.
            return new MentionRowHashtagBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for mention_row_hashtah is invalid. Received: "));
          return null;
        }
        case  LAYOUT_MENTIONROWMENTION: {
          if ("layout/mention_row_mention_0".equals(tag)) {
            return new MentionRowMentionBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for mention_row_mention is invalid. Received: "));
          return null;
        }
        case  LAYOUT_NATIVEBANNER: {
          if ("layout/native_banner_0".equals(tag)) {
            // A plain case with no special construction. A tag mismatch here reports
            // native_banner.
            return new NativeBannerBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for native_banner is invalid. Received: "));
          return null;
        }
        case  LAYOUT_QRBARCODECAPTURE: {
          if ("layout/qr_barcode_capture_0".equals(tag)) {
            return new QrBarcodeCaptureBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for qr_barcode_capture is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ROWBLACKLIST: {
          if ("layout/row_black_list_0".equals(tag)) {
            return new RowBlackListBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for row_black_list is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ROWCATEGORIESLIST: {
          if ("layout/row_categories_list_0".equals(tag)) {
            return new RowCategoriesListBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for row_categories_list is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ROWCONTACTSLIST: {
          if ("layout/row_contacts_list_0".equals(tag)) {
            return new RowContactsListBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for row_contacts_list is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ROWCONVLISTBS: {
          if ("layout/row_conv_listbs_0".equals(tag)) {
            return new RowConvListBsBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for row_conv_listbs is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ROWCUSTOMERLIST: {
          if ("layout/row_customer_list_0".equals(tag)) {
            return new RowCustomerListBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for row_customer_list is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ROWFOLDERLIST: {
          if ("layout/row_folder_list_0".equals(tag)) {
            return new RowFolderListBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for row_folder_list is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ROWPHOTOFILTER: {
          if ("layout/row_photo_filter_0".equals(tag)) {
            return new RowPhotoFilterBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for row_photo_filter is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ROWPINNEDCONVERSATIONS: {
          if ("layout/row_pinned_conversations_0".equals(tag)) {
            return new RowPinnedConversationsBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for row_pinned_conversations is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ROWSELECTCONVERSATIONLIST: {
          if ("layout/row_select_conversation_list_0".equals(tag)) {
            return new RowSelectConversationListBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for row_select_conversation_list is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ROWSESSIONITEM: {
          if ("layout/row_session_item_0".equals(tag)) {
            return new RowSessionItemBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for row_session_item is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ROWSETTINGSDETAILITEM: {
          if ("layout/row_settings_detail_item_0".equals(tag)) {
            return new RowSettingsDetailItemBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for row_settings_detail_item is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ROWSETTINGSITEM: {
          if ("layout/row_settings_item_0".equals(tag)) {
            return new RowSettingsItemBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for row_settings_item is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ROWSETTINGSITEMMULTI: {
          if ("layout/row_settings_item_multi_0".equals(tag)) {
            return new RowSettingsItemMultiBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for row_settings_item_multi is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ROWSETTINGSSPINNERITEM: {
          if ("layout/row_settings_spinner_item_0".equals(tag)) {
            return new RowSettingsSpinnerItemBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for row_settings_spinner_item is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ROWSETTINGSSWITCH: {
          if ("layout/row_settings_switch_0".equals(tag)) {
            return new RowSettingsSwitchBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for row_settings_switch is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ROWSETTINGSTITLE: {
          if ("layout/row_settings_title_0".equals(tag)) {
            return new RowSettingsTitleBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for row_settings_title is invalid. Received: "));
          return null;
        }
        case  LAYOUT_ROWSETTINGSTOGGLE: {
          if ("layout/row_settings_toggle_0".equals(tag)) {
            // Local id 85. Like its neighbours it has only a portrait tag, so a landscape tag for
            // this layout fails.
            return new RowSettingsToggleBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for row_settings_toggle is invalid. Received: "));
          return null;
        }
        case  LAYOUT_VIDEOPROGRESS: {
          if ("layout/video_progress_0".equals(tag)) {
            // The last case, local id 86. The same constructor shape applies as for most layouts
            // in this switch.
            return new VideoProgressBinding(view, component);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for video_progress is invalid. Received: "));
          return null;
        }
      }
    }
    // Reached for a layout id the table lacks. A known id with a bad tag returns inside its case
    // instead, after Preconditions.fail.
    return null;
  }

  /**
   * Handles layouts whose inflation yields several sibling root views. Only four layouts have
   * cases here. Any other registered id falls out of the switch, so fragment_doodle with a correct
   * tag still yields null from this overload.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read. An empty array would otherwise throw
    // ArrayIndexOutOfBoundsException, and a null array would throw NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same rule that 0 means unknown as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. The other views in the array reach the binding
      // constructor without any tag check.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a null tag is logged and answered with null.
      if(tag == null) {
        LogUtil.error("view must have a tag");
        return null;
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CUSTOMVIEWCUSTOMCHECKBOX: {
          if ("layout/customview_custom_checkbox_0".equals(tag)) {
            // The array is passed on as received, with its length unchanged. A one-element array
            // here produces the same kind of binding as the wrapped single view in the other
            // overload.
            return new CustomViewCustomCheckboxBinding(component, views);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for customview_custom_checkbox is invalid. Received: "));
          return null;
        }
        case  LAYOUT_CUSTOMVIEWCUSTOMNUMERICALCHECKBOX: {
          if ("layout/customview_custom_numerical_checkbox_0".equals(tag)) {
            // The failure below uses the same message text as the single-view case for this
            // layout, so a logged failure does not reveal which overload ran.
            return new CustomViewCustomNumericalCheckboxBinding(component, views);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for customview_custom_numerical_checkbox is invalid. Received: "));
          return null;
        }
        case  LAYOUT_LAYOUTCUSTOMCOLORPICKERSEEKBAR: {
          if ("layout/layout_custom_color_picker_seek_bar_0".equals(tag)) {
            // Built as SeekBarColorPickerBinding, matching the class used on the single-view path.
            return new SeekBarColorPickerBinding(component, views);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for layout_custom_color_picker_seek_bar is invalid. Received: "));
          return null;
        }
        case  LAYOUT_LAYOUTSQUARELYTEXTVIEW: {
          if ("layout/layout_squarely_text_view_0".equals(tag)) {
            // The last of the four array layouts. Any additional merge layout needs a case here as
            // well as in the single-view switch.
            return new LayoutSquarelyTextViewBinding(component, views);
          }
          Preconditions.fail(ChannelUtils.join(tag, "The tag for layout_squarely_text_view is invalid. Received: "));
          return null;
        }
      }
    }
    // Reached both for unregistered ids and for registered ids that have no case in this overload.
    return null;
  }

  /**
   * Maps a layout tag string to its layout id through LayoutNameIdMap.ids, not through
   * INTERNAL_LAYOUT_ID_LOOKUP. The value 0 stands for not found, both for a null tag and for a tag
   * missing from the map.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Returns before the map lookup, so the map is never queried with a null key.
    if (tag == null) {
      return 0;
    }
    // The cast assumes the map stores Integer values. A different value type would throw
    // ClassCastException here.
    Integer tmpVal = (Integer) LayoutNameIdMap.ids.get(tag);
    // A null result becomes 0 before unboxing, which would otherwise throw NullPointerException.
    // Example: an unknown tag gives null and then 0, while a known tag returns its stored id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name recorded for a BR id in BrIdNames.names, with no fallback value.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // The result of the lookup is cast to String and returned unchanged. If the lookup yields null
    // for an id, the method returns null.
    String tmpVal = (String) BrIdNames.names.get(localId);
    return tmpVal;
  }
}
