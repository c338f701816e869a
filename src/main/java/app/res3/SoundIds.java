/*
 * Eight compile-time int constants named after sounds, with consecutive values 2131623936 through
 * 2131623943 in field order.
 */
package app.res3;

public final class SoundIds {
    public static final int beep = 2131623936;
    public static final int boy = 2131623937;
    public static final int door = 2131623938;
    public static final int door_open = 2131623939;
    public static final int female = 2131623940;
    public static final int girl = 2131623941;
    public static final int male = 2131623942;
    public static final int new_msg = 2131623943;
}
