/*
 * Stand-in for the Gson copy bundled in the JMessage IM SDK; hands on to the served Gson.
 */
package cn.jmessage.support.google.gson;

public class Gson {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
