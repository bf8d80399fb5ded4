/*
 * Plain serializable holder for one verse record: an int id, two text fields ar and fa, an int
 * start and a sound string, each read and written through its own getter and setter pair, with no
 * checks on the values.
 */
package com.cynefen.ziaratashura.Entities;

import java.io.Serializable;

public class Verse implements Serializable {
    /**
     * Every field starts at 0 or an empty string, so a field never set reads back as that default
     * rather than null.
     */
    private int id = 0;
    private String ar = "";
    private String fa = "";
    private int start = 0;
    private String sound = "";

    public void setId(int id){
        this.id = id;
    }
    public int getId(){
        return  this.id;
    }

    public void setAr(String ar){
        this.ar = ar;
    }
    public String getAr(){
        return  this.ar;
    }

    public void setFa (String fa){
        this.fa = fa;
    }
    public  String getFa(){
        return  this.fa;
    }

    public void setStart(int start){
        this.start = start;
    }
    public  int getStart(){
        return  this.start;
    }

    public void setSound(String sound){
        this.sound = sound;
    }
    public  String getSound(){
        return  this.sound;
    }
}
