/*
 * Marks the shop-team row of the home list; the row shows fixed texts and carries no data.
 */
package com.mireza.app.model.Home;

public class AppShopTeamModel {
}
