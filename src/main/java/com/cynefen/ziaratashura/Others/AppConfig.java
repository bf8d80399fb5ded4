package com.cynefen.ziaratashura.Others;

/**
 * These strings must match the table names in the database, and since they are not final, any code
 * can reassign them.
 */
public class AppConfig {

    //db table names
    public static String tbl_esteghase = "tbl_esteghase";
    public static String tbl_joshankabir = "tbl_joshankabir";
    public static String tbl_tavassol = "tbl_tavassol";

    // db flag names
    public static String flag_doa = "doa";

}
