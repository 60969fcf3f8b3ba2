package com.mellerel.tdrone;

/**
 * Holds menu resource ids for MenuInflater.inflate. The type byte is 0x0C, so main is 2131492864 =
 * 0x7F0C0000.
 */
public final class R$menu {
    public static final int main = 2131492864;
    public static final int vehicle_high_preformance_menu = 2131492865;
    public static final int vehicle_maintenance_menu = 2131492866;
    public static final int vehicle_menu = 2131492867;
    public static final int vehicle_purpose_menu = 2131492868;

    public R$menu() {
    }
}
