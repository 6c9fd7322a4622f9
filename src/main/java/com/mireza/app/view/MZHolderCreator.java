/*
 * Makes the holder for each banner page.
 */
package com.mireza.app.view;

public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
