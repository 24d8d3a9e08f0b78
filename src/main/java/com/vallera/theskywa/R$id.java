package com.vallera.theskywa;

/**
 * Each field is an Android resource id of type id, laid out as 0xPPTTEEEE: PP is the package byte,
 * TT the resource type and EEEE the entry index. Every value here starts with 0x7f0b, so only the
 * low 16 bits tell entries apart, and each entry must stay distinct within the class. The fields
 * are static final ints with constant initialisers, so javac copies the number into every class
 * that reads them. A changed value only takes effect in callers that are compiled again.
 */
public final class R$id
{
    /**
     * Worked example: 0x7f0b0087 splits into package 0x7f, type 0x0b and entry 0x0087, which is
     * entry 135 of this type. View.findViewById returns null when no view in the searched
     * hierarchy carries the id, so an id that no inflated layout assigns gives null rather than an
     * exception.
     */
    public static final int AudioBitrateView = 0x7f0b0087;
    /**
     * Fields are listed by name, not by value: this entry is 0x0085 while the line above is
     * 0x0087. Moving lines changes nothing, and file order says nothing about neighbouring ids.
     */
    public static final int AudioFormatView = 0x7f0b0085;
    public static final int AudioFrequencyView = 0x7f0b0086;
    /**
     * ButtonNext (0x0097) and NotifButtonNext (0x00bf) are separate ids, so a check against one
     * never matches a view tagged with the other.
     */
    public static final int ButtonNext = 0x7f0b0097;
    public static final int ButtonOnEq = 0x7f0b0066;
    public static final int ButtonPlayPause = 0x7f0b0074;
    public static final int ButtonPresetEq = 0x7f0b0067;
    public static final int ButtonPrev = 0x7f0b0095;
    public static final int ButtonResetEq = 0x7f0b0068;
    public static final int ButtonStop = 0x7f0b0096;
    public static final int EQView = 0x7f0b008d;
    /**
     * Java names are case-sensitive, so LL here (entry 0x004a) and ll further down (entry 0x00c2)
     * are two separate ids. Swapping one spelling for the other still compiles but finds a
     * different view.
     */
    public static final int LL = 0x7f0b004a;
    public static final int LengthSongView = 0x7f0b0076;
    public static final int ListInformation = 0x7f0b0099;
    public static final int MuteView = 0x7f0b0092;
    public static final int NameSongView = 0x7f0b0075;
    public static final int NameSongViewTemp = 0x7f0b0084;
    public static final int NotifButtonExit = 0x7f0b00be;
    public static final int NotifButtonNext = 0x7f0b00bf;
    public static final int NotifButtonPlayPause = 0x7f0b00c0;
    public static final int NotifButtonPrev = 0x7f0b00c1;
    public static final int NotifListInformation = 0x7f0b00c6;
    public static final int PauseBackView = 0x7f0b0089;
    public static final int PlayBackView = 0x7f0b0088;
    /**
     * RL1 (entry 0x0082) and rl1 (entry 0x0055) differ only in case and are likewise unrelated
     * ids.
     */
    public static final int RL1 = 0x7f0b0082;
    public static final int RL2 = 0x7f0b0094;
    public static final int RatingSong = 0x7f0b0080;
    public static final int RelativeLayout1 = 0x7f0b005e;
    public static final int RepeatView = 0x7f0b0090;
    public static final int STView = 0x7f0b008c;
    public static final int SettPanel = 0x7f0b008e;
    public static final int ShuffleView = 0x7f0b008f;
    public static final int StopBackView = 0x7f0b008a;
    public static final int TimeView = 0x7f0b008b;
    public static final int VolumeBar = 0x7f0b0093;
    /**
     * The abs__ fields share the same 0x7f0b type space as the rest. Their entry indexes are
     * interleaved with the others, so no range of values is set aside for this prefix.
     */
    public static final int abs__action_bar = 0x7f0b002d;
    public static final int abs__action_bar_container = 0x7f0b002c;
    public static final int abs__action_bar_subtitle = 0x7f0b001e;
    public static final int abs__action_bar_title = 0x7f0b001d;
    public static final int abs__action_context_bar = 0x7f0b002e;
    public static final int abs__action_menu_divider = 0x7f0b0002;
    public static final int abs__action_menu_presenter = 0x7f0b0003;
    public static final int abs__action_mode_bar = 0x7f0b0032;
    public static final int abs__action_mode_bar_stub = 0x7f0b0031;
    public static final int abs__action_mode_close_button = 0x7f0b0021;
    public static final int abs__activity_chooser_view_content = 0x7f0b0022;
    public static final int abs__checkbox = 0x7f0b0029;
    public static final int abs__content = 0x7f0b002f;
    public static final int abs__default_activity_button = 0x7f0b0025;
    public static final int abs__expand_activities_button = 0x7f0b0023;
    /**
     * abs__home holds entry 0x0000, the lowest index of this type, and abs__up (0x0001) follows
     * it. A zero entry index is still a usable id because the package and type bytes are non-zero.
     */
    public static final int abs__home = 0x7f0b0000;
    public static final int abs__icon = 0x7f0b0027;
    public static final int abs__image = 0x7f0b0024;
    public static final int abs__imageButton = 0x7f0b001f;
    public static final int abs__list_item = 0x7f0b0026;
    public static final int abs__progress_circular = 0x7f0b0004;
    public static final int abs__progress_horizontal = 0x7f0b0005;
    public static final int abs__radio = 0x7f0b002a;
    public static final int abs__search_badge = 0x7f0b0035;
    public static final int abs__search_bar = 0x7f0b0034;
    public static final int abs__search_button = 0x7f0b0036;
    public static final int abs__search_close_btn = 0x7f0b003b;
    public static final int abs__search_edit_frame = 0x7f0b0037;
    public static final int abs__search_go_btn = 0x7f0b003d;
    public static final int abs__search_mag_icon = 0x7f0b0038;
    public static final int abs__search_plate = 0x7f0b0039;
    public static final int abs__search_src_text = 0x7f0b003a;
    public static final int abs__search_voice_btn = 0x7f0b003e;
    public static final int abs__shortcut = 0x7f0b002b;
    public static final int abs__split_action_bar = 0x7f0b0030;
    public static final int abs__submit_area = 0x7f0b003c;
    public static final int abs__textButton = 0x7f0b0020;
    public static final int abs__title = 0x7f0b0028;
    public static final int abs__up = 0x7f0b0001;
    public static final int action_add_open_files = 0x7f0b00ff;
    public static final int action_add_open_mypls = 0x7f0b00ee;
    public static final int action_add_open_pls = 0x7f0b00fe;
    public static final int action_add_url = 0x7f0b00fd;
    public static final int action_clear_history = 0x7f0b00e7;
    public static final int action_clear_mypls = 0x7f0b00ef;
    public static final int action_clear_pls = 0x7f0b0106;
    public static final int action_export = 0x7f0b0105;
    public static final int action_import = 0x7f0b0104;
    public static final int action_loadfile_eq_presets = 0x7f0b00f7;
    public static final int action_my_pls = 0x7f0b0103;
    public static final int action_mysearch = 0x7f0b00ed;
    public static final int action_mysearch_history = 0x7f0b00e6;
    public static final int action_save = 0x7f0b00f1;
    public static final int action_save_as = 0x7f0b00f2;
    public static final int action_save_eq_presets = 0x7f0b00f5;
    public static final int action_save_to_file = 0x7f0b00e9;
    public static final int action_savefile_eq_presets = 0x7f0b00f6;
    public static final int action_search = 0x7f0b00fc;
    /**
     * action_settings has entry 0x0108, the highest in this class. Entries span 0x0000 to 0x0108,
     * which is 265 index values, matching the 265 fields declared here.
     */
    public static final int action_settings = 0x7f0b0108;
    public static final int action_sort_history = 0x7f0b00e8;
    public static final int action_sort_mypls = 0x7f0b00f0;
    public static final int action_sort_pls = 0x7f0b0102;
    public static final int addButton = 0x7f0b00ab;
    public static final int add_tag_to_history = 0x7f0b0100;
    public static final int app_author = 0x7f0b00cf;
    public static final int artist_track = 0x7f0b00c3;
    public static final int ascButton = 0x7f0b00ca;
    public static final int buttonCT = 0x7f0b00c8;
    public static final int buttonCancel = 0x7f0b0045;
    public static final int buttonCloseFilter = 0x7f0b007b;
    public static final int buttonHome = 0x7f0b00a4;
    public static final int buttonHomeGenres = 0x7f0b0072;
    public static final int buttonOK = 0x7f0b0044;
    public static final int buttonRestore = 0x7f0b0049;
    public static final int buttonTryGetName = 0x7f0b00d5;
    public static final int buttonUA = 0x7f0b004e;
    public static final int buttonUAAdd = 0x7f0b0046;
    public static final int buttonUADelete = 0x7f0b0048;
    public static final int buttonUAEdit = 0x7f0b0047;
    public static final int buttonUp = 0x7f0b00a3;
    public static final int buttonUpGenres = 0x7f0b0071;
    public static final int buttondropmenu = 0x7f0b0059;
    public static final int buttondropmenuagents = 0x7f0b00e1;
    public static final int buttongenre = 0x7f0b00dc;
    public static final int cancelButton = 0x7f0b0054;
    public static final int cb = 0x7f0b0058;
    public static final int cb1 = 0x7f0b00ad;
    public static final int chart_container = 0x7f0b009a;
    public static final int check_available_update = 0x7f0b00f9;
    public static final int clearButton = 0x7f0b0053;
    public static final int clearButtonGenre = 0x7f0b00db;
    public static final int clearButtonName = 0x7f0b00d4;
    public static final int clearButtonURL = 0x7f0b00d8;
    public static final int clickRemove = 0x7f0b0010;
    public static final int close_history = 0x7f0b00ea;
    public static final int close_mypls = 0x7f0b00f3;
    public static final int custom_user_agent = 0x7f0b00e0;
    public static final int descButton = 0x7f0b00c9;
    public static final int disableHome = 0x7f0b000a;
    public static final int downpanel = 0x7f0b0073;
    public static final int editFileName = 0x7f0b00a7;
    public static final int editFilter = 0x7f0b007c;
    public static final int editFilterG = 0x7f0b009b;
    public static final int editName = 0x7f0b004b;
    public static final int editString = 0x7f0b004c;
    public static final int edit_query = 0x7f0b0033;
    public static final int email_remark = 0x7f0b00bb;
    public static final int email_send = 0x7f0b00bd;
    public static final int email_subjects = 0x7f0b00ba;
    public static final int eq = 0x7f0b006d;
    public static final int eq0 = 0x7f0b0063;
    public static final int eq6 = 0x7f0b00b4;
    public static final int eq_name = 0x7f0b0052;
    public static final int eqlist = 0x7f0b0069;
    public static final int exit = 0x7f0b00f8;
    public static final int exportButton = 0x7f0b009f;
    public static final int fileNameView = 0x7f0b00a6;
    public static final int firslineTime = 0x7f0b007e;
    public static final int firslineTrack = 0x7f0b005b;
    public static final int flingRemove = 0x7f0b0011;
    public static final int foldericon = 0x7f0b00a9;
    public static final int heq = 0x7f0b006b;
    public static final int heq0 = 0x7f0b0061;
    public static final int homeAsUp = 0x7f0b000b;
    public static final int homeupgenrespanel = 0x7f0b0070;
    public static final int homeuppanel = 0x7f0b00a2;
    public static final int icon_dialog = 0x7f0b0017;
    public static final int importButton = 0x7f0b009e;
    public static final int infopanel = 0x7f0b0098;
    public static final int lcdpanel = 0x7f0b0083;
    public static final int line1 = 0x7f0b006e;
    public static final int listMode = 0x7f0b0007;
    public static final int listeqpresets = 0x7f0b005d;
    public static final int listfiles = 0x7f0b00a8;
    public static final int listgenres = 0x7f0b0077;
    public static final int listsortby = 0x7f0b00cb;
    public static final int listvisualization = 0x7f0b00e2;
    public static final int ll = 0x7f0b00c2;
    public static final int ll1 = 0x7f0b0060;
    public static final int llb = 0x7f0b00c5;
    public static final int lldown = 0x7f0b0019;
    public static final int lldown2 = 0x7f0b00a5;
    public static final int llup = 0x7f0b0016;
    public static final int load = 0x7f0b00ce;
    public static final int loadProgress = 0x7f0b006a;
    public static final int logo = 0x7f0b00cd;
    public static final int lvGenres = 0x7f0b009c;
    public static final int mainrl = 0x7f0b0015;
    public static final int menu_add_my = 0x7f0b00ec;
    public static final int menu_copy_my = 0x7f0b00e4;
    public static final int menu_delete = 0x7f0b00fa;
    public static final int menu_delete_my = 0x7f0b00e3;
    public static final int menu_edit = 0x7f0b00fb;
    public static final int menu_edit_my = 0x7f0b00eb;
    public static final int menu_search_my = 0x7f0b00e5;
    public static final int message_text = 0x7f0b00bc;
    public static final int nameURL = 0x7f0b00c4;
    public static final int namegenres = 0x7f0b009d;
    public static final int normal = 0x7f0b0008;
    public static final int ntext = 0x7f0b003f;
    public static final int okButton = 0x7f0b001b;
    public static final int onDown = 0x7f0b0012;
    public static final int onLongPress = 0x7f0b0013;
    public static final int onMove = 0x7f0b0014;
    public static final int openButton = 0x7f0b00ac;
    public static final int open_history = 0x7f0b0101;
    public static final int panelbuttons = 0x7f0b0091;
    public static final int pathLine = 0x7f0b00a1;
    public static final int plscb = 0x7f0b00d1;
    public static final int plstv = 0x7f0b00d2;
    public static final int qa_add = 0x7f0b00b0;
    public static final int qa_assign = 0x7f0b00b5;
    public static final int qa_copy = 0x7f0b00b9;
    public static final int qa_delete = 0x7f0b00b2;
    public static final int qa_delete_all = 0x7f0b00b6;
    public static final int qa_deletes = 0x7f0b00b7;
    public static final int qa_edit = 0x7f0b00b1;
    public static final int qa_find = 0x7f0b00b8;
    public static final int qa_play = 0x7f0b00af;
    public static final int qa_useragent = 0x7f0b00b3;
    public static final int queueicon = 0x7f0b0057;
    public static final int queueiconrl = 0x7f0b0056;
    public static final int queuesongs = 0x7f0b007d;
    public static final int restoreButton = 0x7f0b005c;
    public static final int rl = 0x7f0b00a0;
    public static final int rl1 = 0x7f0b0055;
    public static final int rl11 = 0x7f0b005a;
    public static final int rldown = 0x7f0b0064;
    public static final int rlpls = 0x7f0b00d0;
    public static final int rltop = 0x7f0b005f;
    public static final int rlview = 0x7f0b00cc;
    public static final int rowtext = 0x7f0b00aa;
    public static final int scroller = 0x7f0b0050;
    public static final int secondlineAlbum = 0x7f0b007f;
    public static final int secondlineArtist = 0x7f0b0078;
    public static final int seekBar1 = 0x7f0b0043;
    public static final int settings = 0x7f0b00f4;
    public static final int showCustom = 0x7f0b000c;
    public static final int showHome = 0x7f0b000d;
    public static final int showTitle = 0x7f0b000e;
    public static final int streamInfo = 0x7f0b00df;
    public static final int stream_genre = 0x7f0b00da;
    public static final int stream_name = 0x7f0b00d3;
    public static final int stream_rating = 0x7f0b00de;
    public static final int stream_url = 0x7f0b00d7;
    public static final int tabMode = 0x7f0b0009;
    public static final int tableRow1 = 0x7f0b0065;
    public static final int text_author = 0x7f0b001a;
    public static final int text_licence = 0x7f0b001c;
    public static final int threeGenreTrack = 0x7f0b0081;
    public static final int threeInfoTrack = 0x7f0b0079;
    public static final int timepicker = 0x7f0b00c7;
    public static final int title_dialog = 0x7f0b0018;
    public static final int title_line = 0x7f0b004f;
    public static final int tl1 = 0x7f0b00ae;
    public static final int tv1 = 0x7f0b0051;
    public static final int tv2 = 0x7f0b00d6;
    public static final int tv3 = 0x7f0b00d9;
    public static final int tv4 = 0x7f0b00dd;
    public static final int uppanel = 0x7f0b007a;
    public static final int useLogo = 0x7f0b000f;
    public static final int valueTV = 0x7f0b0042;
    public static final int valueTVE = 0x7f0b0041;
    public static final int valueUA = 0x7f0b004d;
    public static final int veq = 0x7f0b006c;
    public static final int veq0 = 0x7f0b0062;
    public static final int visualization = 0x7f0b0107;
    public static final int vtext = 0x7f0b0040;
    public static final int warning = 0x7f0b006f;
    /**
     * This is an id entry (0x0006), not the layout size constant of the same name,
     * ViewGroup.LayoutParams.WRAP_CONTENT, which is -2. The two values are unrelated.
     */
    public static final int wrap_content = 0x7f0b0006;
}
