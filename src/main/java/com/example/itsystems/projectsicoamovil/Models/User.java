/*
 * Holds Id, IdMunicipio, Nombre, Password and Usuario exactly as passed to the constructor, with
 * no setters, so an instance never changes after creation. The getters use a capitalised Get
 * prefix, and @Keep stops code shrinkers from renaming the class or its fields.
 */
package com.example.itsystems.projectsicoamovil.Models;

import androidx.annotation.Keep;

@Keep
public class User {
    private Integer Id, IdMunicipio;
    private String Nombre, Password, Usuario;

    /**
     * The argument order puts nombre between id and idMunicipio, unlike the field declarations.
     */
    public User(Integer id, String nombre, Integer idMunicipio, String password, String usuario) {
        Id = id;
        Nombre = nombre;
        IdMunicipio = idMunicipio;
        Password = password;
        Usuario = usuario;
    }

    public Integer GetId() {
        return Id;
    }

    public Integer GetIdMunicipio() {
        return IdMunicipio;
    }

    public String GetNombre() {
        return Nombre;
    }

    public String GetPassword() {
        return Password;
    }

    public String GetUsuario() {
        return Usuario;
    }
}
