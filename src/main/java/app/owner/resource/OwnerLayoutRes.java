/*
 * Lists layout resource ids as static ints copied from the generated R class. Each field reads
 * R.layout by name, so deleting or renaming a layout XML file stops this class from compiling.
 * That shows every entry that depends on the file in one place.
 */
package app.owner.resource;

/** Layout ids, each the generated R field of the same name. */
public final class OwnerLayoutRes {

    /**
     * A layout id becomes views only when it is passed to setContentView or
     * LayoutInflater.inflate; holding it here costs nothing until then.
     */
    public static final int address_map_activity = cn.raltero.uhome.R.layout.address_map_activity;
    public static final int approve_success_activity = cn.raltero.uhome.R.layout.approve_success_activity;
    public static final int artificial_approve_activity = cn.raltero.uhome.R.layout.artificial_approve_activity;
    public static final int change_phone_activity = cn.raltero.uhome.R.layout.change_phone_activity;
    /**
     * common_bch_page_with_lv and common_page_with_lv are two different layouts; PayLayouts
     * exposes only the second.
     */
    public static final int common_bch_page_with_lv = cn.raltero.uhome.R.layout.common_bch_page_with_lv;
    /**
     * The same R.layout.common_page_with_lv field backs PayLayouts.common_page_with_lv. Both
     * classes hand out one id, so a change to that layout file reaches both modules.
     */
    public static final int common_page_with_lv = cn.raltero.uhome.R.layout.common_page_with_lv;
    public static final int elberel_activity = cn.raltero.uhome.R.layout.elberel_activity;
    public static final int face_recognition_activity = cn.raltero.uhome.R.layout.face_recognition_activity;
    public static final int house_hold_apply_check_layout = cn.raltero.uhome.R.layout.house_hold_apply_check_layout;
    public static final int house_manage_item = cn.raltero.uhome.R.layout.house_manage_item;
    public static final int house_member_bch_item = cn.raltero.uhome.R.layout.house_member_bch_item;
    public static final int house_member_header = cn.raltero.uhome.R.layout.house_member_header;
    public static final int house_member_item = cn.raltero.uhome.R.layout.house_member_item;
    public static final int house_member_manage_activity = cn.raltero.uhome.R.layout.house_member_manage_activity;
    public static final int im_contact_detail = cn.raltero.uhome.R.layout.im_contact_detail;
    public static final int im_conversation = cn.raltero.uhome.R.layout.im_conversation;
    public static final int input_phone_activity = cn.raltero.uhome.R.layout.input_phone_activity;
    public static final int jump_map_popup = cn.raltero.uhome.R.layout.jump_map_popup;
    public static final int line_view = cn.raltero.uhome.R.layout.line_view;
    public static final int numeric_manage_activity = cn.raltero.uhome.R.layout.numeric_manage_activity;
    public static final int owner_add_address = cn.raltero.uhome.R.layout.owner_add_address;
    public static final int owner_choose_profession = cn.raltero.uhome.R.layout.owner_choose_profession;
    public static final int owner_gender_selection = cn.raltero.uhome.R.layout.owner_gender_selection;
    public static final int owner_info = cn.raltero.uhome.R.layout.owner_info;
    public static final int owner_info_edit = cn.raltero.uhome.R.layout.owner_info_edit;
    public static final int owner_winning_notice_activity = cn.raltero.uhome.R.layout.owner_winning_notice_activity;
    /**
     * perfect_gender and owner_gender_selection are separate layout fields, so changing one layout
     * file leaves the other id's views as they were.
     */
    public static final int perfect_gender = cn.raltero.uhome.R.layout.perfect_gender;
    public static final int perfect_personal_information = cn.raltero.uhome.R.layout.perfect_personal_information;
    public static final int resident_approve_activity = cn.raltero.uhome.R.layout.resident_approve_activity;
    public static final int submit_approve_activity = cn.raltero.uhome.R.layout.submit_approve_activity;
    public static final int suggest = cn.raltero.uhome.R.layout.suggest;
    public static final int suggest_detail = cn.raltero.uhome.R.layout.suggest_detail;
    public static final int suggest_detail_item = cn.raltero.uhome.R.layout.suggest_detail_item;
    /**
     * From here down the entries are not in alphabetical order. A new field can go anywhere,
     * because the order of these initializers has no effect on the values.
     */
    public static final int owner_address_list_item = cn.raltero.uhome.R.layout.owner_address_list_item;
    public static final int owner_selecte_address_list_item = cn.raltero.uhome.R.layout.owner_selecte_address_list_item;
    public static final int owner_house_item = cn.raltero.uhome.R.layout.owner_house_item;
    /**
     * owner_choose_profession_child and owner_choose_profession_group sit apart from
     * owner_choose_profession higher up; the three are separate layouts with separate ids.
     */
    public static final int owner_choose_profession_child = cn.raltero.uhome.R.layout.owner_choose_profession_child;
    public static final int owner_choose_profession_group = cn.raltero.uhome.R.layout.owner_choose_profession_group;
    public static final int suggest_item = cn.raltero.uhome.R.layout.suggest_item;
    public static final int common_dialog_bch = cn.raltero.uhome.R.layout.common_dialog_bch;
    public static final int phone_verfy_fail_dialog = cn.raltero.uhome.R.layout.phone_verfy_fail_dialog;
    public static final int verification_code_dialog = cn.raltero.uhome.R.layout.verification_code_dialog;
}
