/*
 * Holds the server's base address as one shared string constant.
 */
package com.dralatix.addonss.data.api;

public class ConstantsApi {
    public static final String BASE_URL = "https://addons-host.example/";
}
