/*
 * Plain holder that MainActivity fills from a tapped row and hands to DetailActivity through
 * sData.
 */
package com.vallatia.ikilagu;

/**
 * One song: its title and its track number, 1 through 20, the numbers putarLagu knows.
 */
public class DataModel {
    public String name;
    public int id_;

    public DataModel(String name, int id_) {
        this.name = name;
        this.id_ = id_;
    }
}
