/*
 * Marks the row holding the grid of the shop's other products; the row carries no data of its own.
 */
package com.mireza.app.model.malldetail;

public class MallProListMember {
}
