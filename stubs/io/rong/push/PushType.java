/*
 * Stand-in for the RongCloud push SDK's push channels (its own channel only here).
 */
package io.rong.push;

public enum PushType {
    RONG
}
