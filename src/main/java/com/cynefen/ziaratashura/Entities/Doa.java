/*
 * Plain data holder for one prayer record. Setters fill every field, but getters exist only for
 * the table name, name, dark icon and verse count, so id, description and light icon can be
 * written but not read back through this class. Because it is Serializable, a filled instance can
 * travel whole as an Intent extra.
 */
package com.cynefen.ziaratashura.Entities;

import java.io.Serializable;

/**
 * One prayer of tbl_doa. It is Serializable so it can be passed to VersesActivity in an Intent.
 */
public class Doa implements Serializable {
    /**
     * Fields start at 0 or an empty string, so an instance that no setter has touched still
     * returns non-null values from its getters.
     */
    private int id = 0;
    private String tblname = "";
    private String name = "";
    private String des = "";
    private String light_ico = "";
    private String dark_ico = "";
    private int count_verses = 0;

    public void setId(int id){
        this.id = id;
    }

    public void setTblname(String tblname){
        this.tblname = tblname;
    }
    public String getTblname(){
        return  this.tblname;
    }

    public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return  this.name;
    }

    public void setDes(String des){
        this.des = des;
    }

    public void setLight_ico(String light_ico){
        this.light_ico = light_ico;
    }

    public void setDark_ico(String dark_ico){
        this.dark_ico = dark_ico;
    }
    public String getDark_ico(){
        return  this.dark_ico;
    }

    public void setCount_verses(int count_verses){
        this.count_verses = count_verses;
    }
    public int getCount_verses(){
        return  this.count_verses;
    }
}
