/*
 * Inspector record with its id, name, municipio, user name, inspector type and password, all set
 * once in the constructor and read through getters. There are no setters.
 */
package com.example.itsystems.projectsicoamovil.Models;

import androidx.annotation.Keep;

@Keep
public class Inspectores {
    public Inspectores (Integer idInspector, String nombre, Integer idMunicipio, String usuario, Integer idTipoInspector, String password){
        IdInspector = idInspector;
        Nombre = nombre;
        this.idMunicipio = idMunicipio;
        Usuario = usuario;
        IdTipoInspector = idTipoInspector;
        // The password String is stored exactly as passed, and this class applies no
        // transformation to it.
        Password = password;
    }
    private Integer IdInspector;
    private String Nombre;
    private Integer idMunicipio;
    private String Usuario;
    private Integer IdTipoInspector;
    private String Password;
    public Integer GetIdInspector() {
        return IdInspector;
    }
    public Integer GetIdTipoInspector() {
        return IdTipoInspector;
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

    public Integer GetidMunicipio() {
        return idMunicipio;
    }
}
