/*
 * Holds two shared string constants plus public total, free, value and suffix fields, with no
 * logic of its own.
 */
package dev.smart.whousemywifi.models;

public class BienChung {
    public static final String IP_DETAI = "IP_DETAI" ;
    public static final String MyPREFERENCES = "WhoUseMyWiFi" ;

    public long total ;
    public long free ;
    public float value ;
    public String suffix ;
}
