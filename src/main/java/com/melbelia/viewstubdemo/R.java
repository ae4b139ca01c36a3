package com.melbelia.viewstubdemo;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int dark_background=0x7f040003;
        public static final int dark_foreground1=0x7f040005;
        public static final int foreground1=0x7f040001;
        public static final int light_background=0x7f040002;
        public static final int light_foreground1=0x7f040004;
        public static final int title_background=0x7f040000;
    }
    public static final class dimen {
        public static final int text_size_large=0x7f050003;
        public static final int text_size_medium=0x7f050002;
        public static final int text_size_small=0x7f050001;
        public static final int title_height=0x7f050000;
    }
    public static final class drawable {
        public static final int alert=0x7f020000;
        public static final int alert_land=0x7f020001;
        public static final int android__logo_froyo=0x7f020002;
        public static final int android_eclair_logo=0x7f020003;
        public static final int android_gingerbread_logo=0x7f020004;
        public static final int android_honeycomb_logo=0x7f020005;
        public static final int android_ics_logo=0x7f020006;
        public static final int android_jellybean_logo=0x7f020007;
        public static final int app_icon=0x7f020008;
        public static final int arrow_down=0x7f020009;
        public static final int attrs=0x7f02000a;
        public static final int bottom_selector=0x7f02000b;
        public static final int button_spin=0x7f02000c;
        public static final int buttonspin_click=0x7f02000d;
        public static final int download=0x7f02000e;
        public static final int effect=0x7f02000f;
        public static final int elastique=0x7f020010;
        public static final int elastique_new=0x7f020011;
        public static final int email_icon=0x7f020012;
        public static final int facebook=0x7f020013;
        public static final int freetrail=0x7f020014;
        public static final int ic_feedback=0x7f020015;
        public static final int ic_home=0x7f020016;
        public static final int ic_launcher=0x7f020017;
        public static final int icon=0x7f020018;
        public static final int im=0x7f020019;
        public static final int interdeter=0x7f02001a;
        public static final int interdeter_land=0x7f02001b;
        public static final int key=0x7f02001c;
        public static final int key_new=0x7f02001d;
        public static final int linkedin=0x7f02001e;
        public static final int loud=0x7f02001f;
        public static final int loud_new=0x7f020020;
        public static final int mail=0x7f020021;
        public static final int minus=0x7f020022;
        public static final int minus_cli=0x7f020023;
        public static final int music_bar=0x7f020024;
        public static final int myspace=0x7f020025;
        public static final int pause=0x7f020026;
        public static final int pitch=0x7f020027;
        public static final int play=0x7f020028;
        public static final int player=0x7f020029;
        public static final int plus=0x7f02002a;
        public static final int plus22=0x7f02002b;
        public static final int plus_cli=0x7f02002c;
        public static final int point=0x7f02002d;
        public static final int progress_drawable=0x7f02002e;
        public static final int progress_drawable_land=0x7f02002f;
        public static final int progress_vertical=0x7f020030;
        public static final int push_icon=0x7f020031;
        public static final int reverb=0x7f020032;
        public static final int reverb_new=0x7f020033;
        public static final int seek_thumb=0x7f020034;
        public static final int seek_thumb_normal=0x7f020035;
        public static final int seek_thumb_normal_wide=0x7f020036;
        public static final int seek_thumb_pressed=0x7f020037;
        public static final int seek_thumb_pressed_wide=0x7f020038;
        public static final int seek_thumb_selected=0x7f020039;
        public static final int seek_thumb_selected_wide=0x7f02003a;
        public static final int seek_thumb_wide=0x7f02003b;
        public static final int seekbar=0x7f02003c;
        public static final int seekbar_land=0x7f02003d;
        public static final int speaker_pause=0x7f02003e;
        public static final int speaker_stop=0x7f02003f;
        public static final int speakerplay=0x7f020040;
        public static final int spin_click=0x7f020041;
        public static final int squared_box=0x7f020042;
        public static final int stop=0x7f020043;
        public static final int tempo=0x7f020044;
        public static final int tempo_new=0x7f020045;
        public static final int three_dot=0x7f020046;
        public static final int three_doto=0x7f020047;
        public static final int thumb_drawable=0x7f020048;
        public static final int top=0x7f020049;
        public static final int twitter=0x7f02004a;
        public static final int up=0x7f02004b;
        public static final int upload=0x7f02004c;
        public static final int upload_n=0x7f02004d;
    }
    public static final class id {
        public static final int Begin_Seconds=0x7f09000d;
        public static final int CC_dropdown=0x7f090006;
        public static final int End_seconds=0x7f090010;
        public static final int ImageView01=0x7f090063;
        public static final int RelativeLayout01=0x7f090062;
        public static final int ScrollView01=0x7f09007b;
        public static final int ScrollView1=0x7f090044;
        public static final int ScrollView11=0x7f090067;
        public static final int Share=0x7f09005f;
        public static final int TextView01=0x7f090064;
        public static final int TextView02=0x7f090065;
        public static final int add=0x7f09001a;
        public static final int add2=0x7f09001f;
        public static final int add3=0x7f090024;
        public static final int add4=0x7f090029;
        public static final int add5=0x7f090030;
        public static final int beat=0x7f09006f;
        public static final int btnFeedback=0x7f090043;
        public static final int btnHome=0x7f09003f;
        public static final int buttonOnBottom=0x7f090078;
        public static final int buttonSend=0x7f09003d;
        public static final int check_it=0x7f090060;
        public static final int clicks_per_bar=0x7f090068;
        public static final int country_table=0x7f090072;
        public static final int display=0x7f090017;
        public static final int display2=0x7f09001e;
        public static final int display3=0x7f090023;
        public static final int display4=0x7f090028;
        public static final int display5=0x7f09002d;
        public static final int editText1=0x7f09004d;
        public static final int editText2=0x7f09004e;
        public static final int editText3=0x7f09004f;
        public static final int editText4=0x7f090050;
        public static final int editText5=0x7f090051;
        public static final int editTextDialogUserInput=0x7f090074;
        public static final int editTextMessage=0x7f09003c;
        public static final int editTextSubject=0x7f09003a;
        public static final int face=0x7f090055;
        public static final int find_key=0x7f090013;
        public static final int header=0x7f090001;
        public static final int help_button1=0x7f090046;
        public static final int help_button2=0x7f090047;
        public static final int help_button3=0x7f090048;
        public static final int help_button4=0x7f090049;
        public static final int help_button5=0x7f09004a;
        public static final int help_button6=0x7f09004b;
        public static final int help_icon=0x7f090042;
        public static final int help_page_intro=0x7f090045;
        public static final int imageView=0x7f090037;
        public static final int imageView1=0x7f090052;
        public static final int layout_root=0x7f090073;
        public static final int linear=0x7f090066;
        public static final int linearLayout=0x7f090014;
        public static final int linearLayout1=0x7f09004c;
        public static final int ll_country=0x7f090070;
        public static final int mail=0x7f090053;
        public static final int main_btn_eclair=0x7f090057;
        public static final int main_btn_froyo=0x7f090058;
        public static final int main_btn_gingerbread=0x7f090059;
        public static final int main_btn_honeycomb=0x7f09005a;
        public static final int main_btn_ics=0x7f09005b;
        public static final int main_btn_jellybean=0x7f09005c;
        public static final int option1=0x7f09007d;
        public static final int option2=0x7f09007e;
        public static final int overall_tempo=0x7f090069;
        public static final int overall_tempo_straight=0x7f09006a;
        public static final int panelIconLeft=0x7f09003e;
        public static final int panelIconRight=0x7f090041;
        public static final int path=0x7f090036;
        public static final int percent=0x7f090019;
        public static final int playpause=0x7f09005e;
        public static final int quit=0x7f09005d;
        public static final int recharge_cc=0x7f090004;
        public static final int recharge_cc2=0x7f090035;
        public static final int relativeLayout1=0x7f090003;
        public static final int relativeLayout10=0x7f090026;
        public static final int relativeLayout11=0x7f09002b;
        public static final int relativeLayout2=0x7f09000b;
        public static final int relativeLayout3=0x7f090012;
        public static final int relativeLayout4=0x7f090007;
        public static final int relativeLayout5=0x7f09002f;
        public static final int relativeLayout6=0x7f090033;
        public static final int relativeLayout7=0x7f090015;
        public static final int relativeLayout8=0x7f09001c;
        public static final int relativeLayout9=0x7f090021;
        public static final int rl_country_heading=0x7f09006b;
        public static final int root_note=0x7f090076;
        public static final int rowtext=0x7f090075;
        public static final int sample=0x7f090009;
        public static final int sample_music=0x7f090008;
        public static final int save=0x7f090079;
        public static final int seekBar1=0x7f090016;
        public static final int seekBar2=0x7f09001d;
        public static final int seekBar3=0x7f090022;
        public static final int seekBar4=0x7f090027;
        public static final int seekBar5=0x7f09002c;
        public static final int share=0x7f09007a;
        public static final int song_name=0x7f090071;
        public static final int state=0x7f090061;
        public static final int sub=0x7f09001b;
        public static final int sub2=0x7f090020;
        public static final int sub3=0x7f090025;
        public static final int sub4=0x7f09002a;
        public static final int sub5=0x7f090031;
        public static final int tableRow1=0x7f090002;
        public static final int tableRow2=0x7f09000a;
        public static final int tableRow3=0x7f09000f;
        public static final int tableRow4=0x7f090018;
        public static final int tableRow5=0x7f09002e;
        public static final int tableRow6=0x7f090032;
        public static final int textView=0x7f090038;
        public static final int textView1=0x7f09000e;
        public static final int textView2=0x7f090005;
        public static final int textView3=0x7f09000c;
        public static final int textView4=0x7f090011;
        public static final int textView5=0x7f090034;
        public static final int textViewMessage=0x7f09003b;
        public static final int textViewSubject=0x7f090039;
        public static final int time=0x7f09006e;
        public static final int topapps=0x7f090056;
        public static final int topic_text=0x7f09007c;
        public static final int tunning_freq=0x7f090077;
        public static final int tv_11=0x7f09006c;
        public static final int tv_12=0x7f09006d;
        public static final int twit=0x7f090054;
        public static final int txtHeading=0x7f090040;
        public static final int vsHeader=0x7f090000;
    }
    public static final class layout {
        public static final int activity_eclair=0x7f030000;
        public static final int activity_feedback=0x7f030001;
        public static final int activity_froyo=0x7f030002;
        public static final int activity_gingerbread=0x7f030003;
        public static final int activity_honeycomb=0x7f030004;
        public static final int activity_ics=0x7f030005;
        public static final int activity_jellybean=0x7f030006;
        public static final int activity_main=0x7f030007;
        public static final int airpush_notify=0x7f030008;
        public static final int email=0x7f030009;
        public static final int header=0x7f03000a;
        public static final int help=0x7f03000b;
        public static final int land_jelly=0x7f03000c;
        public static final int main=0x7f03000d;
        public static final int mediaplayer=0x7f03000e;
        public static final int my_log=0x7f03000f;
        public static final int outpu=0x7f030010;
        public static final int output=0x7f030011;
        public static final int prompts=0x7f030012;
        public static final int row=0x7f030013;
        public static final int scale_output=0x7f030014;
        public static final int topic=0x7f030015;
    }
    public static final class menu {
        public static final int men=0x7f080000;
    }
    public static final class string {
        public static final int EclairActivityTitle=0x7f06001b;
        public static final int FeedbackActivityTitle=0x7f06001a;
        public static final int FroyoActivityTitle=0x7f06001c;
        public static final int GingerbreadActivityTitle=0x7f06001d;
        public static final int HomeActivityTitle=0x7f060019;
        public static final int HoneycombActivityTitle=0x7f06001e;
        public static final int ICSActivityTitle=0x7f06001f;
        public static final int JellyBeanActivityTitle=0x7f060020;
        public static final int about_help_topics=0x7f060001;
        public static final int app_name=0x7f060017;
        public static final int hello=0x7f060016;
        public static final int help_page_intro=0x7f060002;
        public static final int help_page_intro_html=0x7f060003;
        public static final int help_text_section1=0x7f060005;
        public static final int help_text_section2=0x7f060008;
        public static final int help_text_section3=0x7f06000b;
        public static final int help_text_section4=0x7f06000e;
        public static final int help_text_section5=0x7f060011;
        public static final int help_text_section6=0x7f060014;
        public static final int help_title_section1=0x7f060004;
        public static final int help_title_section2=0x7f060007;
        public static final int help_title_section3=0x7f06000a;
        public static final int help_title_section4=0x7f06000d;
        public static final int help_title_section5=0x7f060010;
        public static final int help_title_section6=0x7f060013;
        public static final int no_help_available=0x7f060000;
        public static final int topic1_name=0x7f060022;
        public static final int topic1_text=0x7f060023;
        public static final int topic_activity_label=0x7f060021;
        public static final int topic_section1=0x7f060006;
        public static final int topic_section2=0x7f060009;
        public static final int topic_section3=0x7f06000c;
        public static final int topic_section4=0x7f06000f;
        public static final int topic_section5=0x7f060012;
        public static final int topic_section6=0x7f060015;
        public static final int txtDemo=0x7f060018;
    }
    public static final class style {
        public static final int HelpButton=0x7f070003;
        public static final int HelpButton_Dark=0x7f070004;
        public static final int HomeButton=0x7f070001;
        public static final int Theme=0x7f070002;
        public static final int heading_text=0x7f070000;
    }
    public static final class styleable {
        /** Attributes that can be used with a ProgressBar. */
        public static final int[] ProgressBar = {
            0x0101011f, 0x01010120, 0x01010136, 0x01010137,
            0x01010138, 0x0101013c, 0x0101013f, 0x01010140
        };
        public static final int ProgressBar_android_max = 2;
        public static final int ProgressBar_android_maxHeight = 1;
        public static final int ProgressBar_android_maxWidth = 0;
        public static final int ProgressBar_android_minHeight = 7;
        public static final int ProgressBar_android_minWidth = 6;
        public static final int ProgressBar_android_progress = 3;
        public static final int ProgressBar_android_progressDrawable = 5;
        public static final int ProgressBar_android_secondaryProgress = 4;
        /** Attributes that can be used with a SeekBar. */
        public static final int[] SeekBar = {
            0x01010142, 0x01010143
        };
        public static final int SeekBar_android_thumb = 0;
        public static final int SeekBar_android_thumbOffset = 1;
        /** Attributes that can be used with a Theme. */
        public static final int[] Theme = {
            0x01010033
        };
        public static final int Theme_android_disabledAlpha = 0;
    };
}
