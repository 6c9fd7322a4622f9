/*
 * Stand-in for the JMessage IM SDK's new-message event. No IM server reaches this device, so
 * nothing posts it.
 */
package cn.jpush.im.android.api.event;

public class MessageEvent {
}
