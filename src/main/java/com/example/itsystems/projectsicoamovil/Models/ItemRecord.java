/*
 * Holds an item's id, name and description; the id arrives as an int, so getId never returns null.
 */
package com.example.itsystems.projectsicoamovil.Models;

public class  ItemRecord {
    private Integer id;
    private String name, description;


    public ItemRecord(int id, String name, String description) {
       this.id = id;
       this.name = name;
       this.description = description;
   }

    public Integer getId() {
        return id;
    }

}
