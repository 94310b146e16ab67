package unknown.anddev.rider.trigger;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int btn_01a=0x7f020000;
        public static final int btn_01h=0x7f020001;
        public static final int btn_02a=0x7f020002;
        public static final int btn_02h=0x7f020003;
        public static final int btn_03a=0x7f020004;
        public static final int btn_03h=0x7f020005;
        public static final int btn_04a=0x7f020006;
        public static final int btn_04h=0x7f020007;
        public static final int btn_04m=0x7f020008;
        public static final int btn_05a=0x7f020009;
        public static final int btn_05h=0x7f02000a;
        public static final int btn_06a=0x7f02000b;
        public static final int btn_06h=0x7f02000c;
        public static final int icon=0x7f02000d;
    }
    public static final class id {
        public static final int btn_cancel=0x7f050008;
        public static final int button1=0x7f050001;
        public static final int button2=0x7f050004;
        public static final int button3=0x7f050007;
        public static final int button4=0x7f050002;
        public static final int button5=0x7f050005;
        public static final int linearLayout1=0x7f050000;
        public static final int linearLayout2=0x7f050003;
        public static final int linearLayout3=0x7f050006;
        public static final int linearLayout4=0x7f050009;
        public static final int linearLayout5=0x7f05000a;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int trigger_beltslot_flip=0x7f040000;
        public static final int trigger_beltslot_hold=0x7f040001;
        public static final int trigger_beltslot_off=0x7f040002;
        public static final int trigger_beltslot_slot=0x7f040003;
        public static final int trigger_magnum_shot=0x7f040004;
        public static final int trigger_maximum_0ff=0x7f040005;
        public static final int trigger_maximum_charge=0x7f040006;
        public static final int trigger_maximum_hold=0x7f040007;
        public static final int trigger_maximum_shot=0x7f040008;
        public static final int trigger_maximum_slot=0x7f040009;
        public static final int trigger_sound=0x7f04000a;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
    }
}
