/*
 * Stand-in for the RongCloud IM kit's listener handed to message providers (no events here).
 */
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
}
