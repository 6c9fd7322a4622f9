/*
 * Makes the holder for a banner page, told the pager position it is made for.
 */
package com.mireza.app.view;

public interface MZHolderCreatorWithP<VH extends MZViewHolder> {

    VH createViewHolder(int position);
}
