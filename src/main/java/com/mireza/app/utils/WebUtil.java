/*
 * Wraps an HTML fragment, such as a product memo, in a page whose viewport follows the device
 * width and whose images shrink to fit it.
 */
package com.mireza.app.utils;

public class WebUtil {

    public static String getHtmlData(String bodyHtml) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important; height:auto !important;} body{margin:0; word-wrap:break-word;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + bodyHtml + "</body></html>";
    }
}
