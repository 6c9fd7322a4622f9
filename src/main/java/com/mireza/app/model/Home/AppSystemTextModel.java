/*
 * Weekly-star row of the home list: the links it shows.
 */
package com.mireza.app.model.Home;

import java.util.List;

public class AppSystemTextModel {
    public List<AppSystemTextInfo> textLinkList;
}
