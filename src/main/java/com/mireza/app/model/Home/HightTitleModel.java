/*
 * Marks the section heading row above the high-quality videos; it carries no data.
 */
package com.mireza.app.model.Home;

public class HightTitleModel {
}
