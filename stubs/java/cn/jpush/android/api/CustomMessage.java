/*
 * Stand-in for the JPush push service SDK (cn.jpush.android), which is not served. There is no
 * push service here: nothing is registered with a server and no message ever arrives. Only what
 * the app calls is present, and it does nothing beyond keeping the local state it reads back.
 */
package cn.jpush.android.api;

public class CustomMessage {
}
