package com.example.itsystems.projectsicoamovil.Models;

import java.io.Serializable;

/**
 * A receipt handed between screens by its id.
 */
public class Huerta implements Serializable {
    /**
     * The only state, set once in the constructor, so it stays as it was sent.
     */
    private final int id;

    public Huerta(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
